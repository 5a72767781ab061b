package app.binding;

import android.view.LayoutInflater;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;
import com.calrelor.photographer.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import java.lang.reflect.*;

@RunWith(RobolectricTestRunner.class)
public class TmpAllLayoutsTest {
    @Test
    public void all() throws Exception {
        ContextThemeWrapper ctx = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inf = LayoutInflater.from(ctx);
        StringBuilder fails = new StringBuilder();
        for (Field f : R.layout.class.getFields()) {
            if (f.getName().startsWith("abc_") || f.getName().startsWith("mtrl") || f.getName().startsWith("design_") || f.getName().startsWith("material_") || f.getName().startsWith("notification") || f.getName().startsWith("select_dialog") || f.getName().startsWith("support_") || f.getName().startsWith("custom_dialog") || f.getName().startsWith("text_view") || f.getName().startsWith("test_") || f.getName().startsWith("ime_") || f.getName().startsWith("fragment_") && false) {}
            java.io.File x = new java.io.File("src/main/res/layout/" + f.getName() + ".xml");
            if (!x.exists()) continue;
            try { inf.inflate(f.getInt(null), new FrameLayout(ctx), false); } catch (Throwable t) { Throwable c = t; while (c.getCause()!=null) c=c.getCause(); fails.append(f.getName()).append(": ").append(c).append('\n'); }
        }
        java.io.File dir = new java.io.File("src/main/java/app/binding");
        for (String n : dir.list()) {
            Class<?> k = Class.forName("app.binding." + n.replace(".java", ""));
            Method m = null;
            for (Method mm : k.getMethods()) if ((mm.getName().equals("inflate") || mm.getName().equals("inflateWithParent")) && mm.getParameterCount() == 3) m = mm;
            if (m == null) continue;
            try { m.invoke(null, inf, new FrameLayout(ctx), false); } catch (Throwable t) { Throwable c = t; while (c.getCause()!=null) c=c.getCause(); fails.append(n).append(": ").append(c).append('\n'); }
        }
        System.out.println("FAILS:\n" + fails);
    }
}
