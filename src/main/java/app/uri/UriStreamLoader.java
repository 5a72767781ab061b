package app.uri;

import a1.h_2;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import g1.n_2;
import g1.o_2;
import g1.r_2;

import j1.k0_2;

import java.io.InputStream;

public class UriStreamLoader implements n_2<Uri, InputStream> {

    private final Context appContext;

    public UriStreamLoader(@NonNull Context context) {
        // Keeps the application context, so the loader does not hold a reference to a
        // shorter-lived context.
        this.appContext = context.getApplicationContext();
    }

    // True only when the frame option is present and set to -1
    private boolean hasNoTimeLimit(@NonNull h_2 options) {
        final Long value = options.c(k0_2.d);
        // The null check must come first, because comparing a null Long with -1 unboxes it and
        // throws NullPointerException.
        return value != null && value == -1;
    }

    @Override
    public n_2.a_2<InputStream> a(@NonNull Uri uri, int width, int height, @NonNull h_2 options) {
        if (b1.b_2.d(width, height) && hasNoTimeLimit(options)) {
            return new n_2.a_2<>(new u1.b_2(uri), b1.c_2.g(appContext, uri));
        }

        // Callers get null whenever either check fails and must handle it.
        return null;

    }

    @Override
    public boolean b(@NonNull Uri uri) {

        return b1.b_2.c(uri);
    }

    public static class UriStreamLoaderFactory implements o_2<Uri, InputStream> {
        private final Context context;

        public UriStreamLoaderFactory(Context context) {
            this.context = context;
        }

        @Override
        public n_2<Uri, InputStream> a(r_2 multiFactory) {
            return new UriStreamLoader(this.context);
        }
    }


}
