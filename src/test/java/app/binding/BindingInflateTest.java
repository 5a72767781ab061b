/*
 * Inflates generated view bindings under the app theme and checks their roots and included-layout
 * bindings. Then asserts that separately declared id, attribute and dimension constants equal
 * their R values, so any drift between them fails here.
 */
package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.ContextThemeWrapper;

import com.calrelor.photographer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {

    @Test
    public void activityLayoutInflatesThroughItsBindingAndPinnedIdsKeepTheirValues() {
        Application application = RuntimeEnvironment.getApplication();
        // The theme wrapper lets themed attributes in the layouts resolve during inflation.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(application, R.style.AppTheme));

        ActivityEventDetailBinding detail = ActivityEventDetailBinding.inflate(inflater);
        // The binding's root must be its coordinatorLayout field.
        assertSame(detail.coordinatorLayout, detail.getRoot());
        // the assignment list binds its two included layouts through their own bindings
        AssignmentBinding list = AssignmentBinding.inflate(inflater, null, false);
        // Re-binding the included view must return that same view as the root.
        assertSame(list.renewBanner, RenewMessageBinding.bind(list.renewBanner).getRoot());
        assertNotNull(PaymentSummaryBinding.bind(list.paymentSummary).textTotalCost);

        assertEquals(app.res.ViewIds.amPM, R.id.amPM);
        assertEquals(app.res.ViewIds.customerEmail, R.id.customerEmail);
        assertEquals(app.res.ViewIds.tv_viewApayment, R.id.tv_viewApayment);
        assertEquals(app.res2.ResourceIds.resourceId, R.id.resourceId);
        assertEquals(resid.ResourceAttrs.attr, R.attr.resourceAttr);
        assertEquals(resid.ResourceValues.value, R.dimen.resourceValue);
    }
}
