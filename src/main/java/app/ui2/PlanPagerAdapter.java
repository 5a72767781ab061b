/*
 * Builds one ViewPager page per plan from a list of plan maps. Each page shows the price, a
 * feature list and a choose button. The constructor reads the default currency symbol from
 * preferences. instantiateItem styles the page as free or paid by comparing the plan id with the
 * stored free-plan id, and marks the user's current plan as Active or Renew. Each page view is
 * added to the container and returned as its own key, which isViewFromObject matches and
 * destroyItem removes.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.calrelor.photographer.R;
import com.calrelor.photographer.activities.ActivityContactUs;
import com.calrelor.photographer.activities.HomeActivity;

import app.listeners.PlanListener;
import app.model2.PlanStore;
import app.ui.AppUtils;
import app.ui.PrefsHelper;

import java.util.HashMap;
import java.util.List;

public class PlanPagerAdapter extends PagerAdapter {
    Context context;
    String currency;
    List<HashMap<String,Object>> plans;
    PlanListener planListener;
    PrefsHelper settings= PrefsHelper.getInstance();

    public PlanPagerAdapter(Context context, List<HashMap<String,Object>> plans, PlanListener planListener) {
        this.context=context;
        this.plans=plans;
        settings.init(context);
        // Used as the fallback symbol. instantiateItem overwrites this field whenever a plan's
        // currency code has a known symbol, so a later plan with an unknown code shows the last
        // matched symbol.
        currency=settings.getString(AppUtils.currencyKey);
        this.planListener=planListener;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {

        String planName= String.valueOf(plans.get(position).get(PlanStore.planNameKey));
        // Only the first two pages get the plan name as their title. The others fall back to
        // PagerAdapter, which gives null.
        if(position ==0 || position ==1 ) {
            return planName;
        }
        else
            return super.getPageTitle(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public int getCount() {
        return plans.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        HashMap<String,Object> plan=plans.get(position);
        // The values are read through String.valueOf, so a missing key becomes the text "null"
        // rather than null. For example, a missing description gives "null", which is not empty,
        // so the offer text is shown.
        List features= (List) plan.get(PlanStore.featureKey);
        String currencyCode=String.valueOf(plan.get(PlanStore.currencyKey));
        String planId=String.valueOf(plan.get(PlanStore.idKey));
        String planName=String.valueOf(plan.get(PlanStore.planNameKey));
        String planDescription=String.valueOf(plan.get(PlanStore.planDescriptionKey));
        String monthlyAmount=String.valueOf(plan.get(PlanStore.monthlyAmountKey));
        String monthlyDiscountedAmount=String.valueOf(plan.get(PlanStore.monthlyDiscountedAmountKey));
        String finalAmount=String.valueOf(plan.get(PlanStore.finalAmountKey));

        if (AppUtils.getCurrencySymbols().containsKey(currencyCode)) {
            currency = AppUtils.getCurrencySymbols().get(currencyCode);
        }

        View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_plan, container, false);

        TextView billedAnualy = (TextView) itemView.findViewById(R.id.text_billed_anually);
        TextView offer = (TextView) itemView.findViewById(R.id.text_offer);
        TextView termsText = (TextView) itemView.findViewById(R.id.text_terms_of_service);
        TextView actualPrice = (TextView) itemView.findViewById(R.id.text_actual_price);
        TextView discountedPrice = (TextView) itemView.findViewById(R.id.text_discounted_price);
        TextView periodText = (TextView) itemView.findViewById(R.id.text_discounted_price_currency);
        TextView choosePlan = (TextView) itemView.findViewById(R.id.text_choose_plan);
        ConstraintLayout backLayout = (ConstraintLayout) itemView.findViewById(R.id.layout_plan_back);
        RecyclerView recyclerViewFeatures=(RecyclerView) itemView.findViewById(R.id.recycler_plan_features);
        recyclerViewFeatures.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        billedAnualy.setText("Billed Annually");

        // A plan counts as free only when its id matches the free-plan id saved in preferences.
        // That page gets the white background, "Forever"/"Free" pricing and no billing or terms
        // text.
        if(planId.equals(settings.getString(AppUtils.freePlanIdKey))){
            backLayout.setBackgroundResource(R.drawable.bg_white);
            choosePlan.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            choosePlan.setText("Go "+planName);
            discountedPrice.setTextColor(context.getResources().getColor(R.color.black));
            periodText.setVisibility(View.GONE);
            actualPrice.setVisibility(View.VISIBLE);
            actualPrice.setTextColor(context.getResources().getColor(R.color.text_color_dark));
            FeatureAdapter featureAdapter=new FeatureAdapter(context,features,planId);
            recyclerViewFeatures.setAdapter(featureAdapter);
            actualPrice.setText("Forever");
            discountedPrice.setText("Free");
            billedAnualy.setVisibility(View.INVISIBLE);
            termsText.setVisibility(View.INVISIBLE);
            // If the free plan is the user's current plan, the button reads "Active", and the
            // click handler then only shows a toast.
            if(settings.getString(AppUtils.planIdKey).equals(planId)){
                choosePlan.setText("Active");
            }

        }else {
            backLayout.setBackgroundResource(R.drawable.bg_gradient);
            choosePlan.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            choosePlan.setText("Go "+planName+"!");
            actualPrice.setVisibility(View.VISIBLE);
            // ORs in the strike-through flag so the crossed-out original price keeps its existing
            // paint flags.
            actualPrice.setPaintFlags(actualPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            FeatureAdapter featureAdapter=new FeatureAdapter(context,features,planId);
            recyclerViewFeatures.setAdapter(featureAdapter);

            // Equal discounted and final amounts are shown as a yearly price. For example, "499"
            // and "499" give "/Year", while "49" and "588" give "/Month" with the monthly amount
            // struck through.
            if(monthlyDiscountedAmount.equals(finalAmount)) {
                periodText.setText("/Year");
                actualPrice.setText(currency + " " + monthlyAmount + " /Year");
                billedAnualy.setVisibility(View.INVISIBLE);
            }else {
                periodText.setText("/Month");
                actualPrice.setText(currency + " " + monthlyAmount + " /Month");
            }
            // The symbol is joined without a space, as in "$49", while the struck-through price
            // above uses spaces, as in "$ 59 /Year".
            discountedPrice.setText(currency + monthlyDiscountedAmount);

            billedAnualy.setVisibility(View.VISIBLE);
            termsText.setVisibility(View.VISIBLE);
            termsText.setTextColor(context.getResources().getColor(R.color.icon_color));
            actualPrice.setTextColor(context.getResources().getColor(R.color.lite_grey));
        if(!planDescription.equals("")){
            offer.setText(planDescription);
            offer.setVisibility(View.VISIBLE);
        }
         if(settings.getString(AppUtils.planIdKey).equals(planId)){
                // The current paid plan shows "Renew" when HomeActivity reports it expired, and
                // this also sets HomeActivity's static expired flag. Otherwise it shows "Active".
                if(settings.getString(AppUtils.planIdKey).equals(planId) && HomeActivity.isPlanExpired() ){
                    choosePlan.setText("Renew");
                    HomeActivity.expiredPlanFlag=true;
                }else
                 choosePlan.setText("Active");
            }
        }

        choosePlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The decision rests on the button's text when it is clicked. "Active" shows a
                // toast. Any other label, including "Renew", passes the position and plan map to
                // the listener.
                if(!choosePlan.getText().toString().equals("Active"))
                    planListener.onPlanSelected(position,plan);
                else
                    Toast.makeText(context,"Plan already active!", Toast.LENGTH_SHORT).show();
            }
        });
        termsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens ActivityContactUs with the terms page address and title passed as the
                // "Url" and "Title" extras.
                context.startActivity(new Intent(context, ActivityContactUs.class).putExtra("Url","http://studio.example/wp-content/uploads/2019/12/Terms.html").putExtra("Title","Terms Of Use"));

            }
        });

        // The page must be attached to the container before returning, because the returned view
        // is the key that ViewPager later hands back to destroyItem.
        container.addView(itemView);
        return itemView;
    }
}
