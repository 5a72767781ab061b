/*
 * Shows exactly three pages that compare free and paid plan limits, titled by position as
 * "Assignments", "Assignment Notes" and "Leads". Every page shows both plan names read from stored
 * preferences, with the same colours. Each page view is inflated, added to the pager and returned
 * as its own key, which isViewFromObject and destroyItem rely on.
 */
package app.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.calrelor.photographer.R;

import app.ui.AppUtils;
import app.ui.PrefsHelper;

public class PlanLimitAdapter extends PagerAdapter {
    private Context context;
    PrefsHelper settings = PrefsHelper.getInstance();


    public PlanLimitAdapter(Context context) {
        this.context = context;
        settings.init(context);
    }

    @Override
    public int getCount() {
        // Fixed at three, matching the three titled positions in instantiateItem; a fourth page
        // would get no title.
        return 3;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_limit, container, false);
        TextView title = view.findViewById(R.id.text_title);
        TextView freePlanName = view.findViewById(R.id.text_free_plan_name);
        TextView paidPlanName = view.findViewById(R.id.text_paid_plan_name);
        TextView freePlanLimit = view.findViewById(R.id.text_free_limit);
        TextView paidPlanLimit = view.findViewById(R.id.text_paid_limit);

        // Every page gets the same colours and plan names; only the title text changes with
        // position.
        title.setTextColor(context.getResources().getColor(R.color.white));
        // The names reflect what is stored in preferences at the moment the page is built.
        paidPlanName.setText(settings.getString(AppUtils.paidPlanNameKey));
        freePlanName.setText(settings.getString(AppUtils.freePlanNameKey));
        freePlanName.setTextColor(context.getResources().getColor(R.color.dark_grey));
        paidPlanName.setTextColor(context.getResources().getColor(R.color.dark_grey));


        // Only positions 0 to 2 occur, because getCount returns 3.
        if (position == 0) {
            title.setText("Assignments");
        } else if (position == 1) {
            title.setText("Assignment Notes");
        } else if (position == 2) {
            title.setText("Leads");
        }


        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem returned as this page's key.
        container.removeView((View) object);
    }

}
