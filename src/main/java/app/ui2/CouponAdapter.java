/*
 * Lists coupons, each an OrderItem, with an APPLY button, using PlanStore's shared session to know
 * whether a coupon is already applied. Binding fills the code, description and end date, then
 * styles the button from session.couponApplied. A click forwards the coupon to a
 * CouponSelectionListener only while nothing is applied; otherwise a toast is shown. The listener
 * is expected to change the session state, and rows pick it up on their next bind.
 */
package app.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.CouponSelectionListener;
import app.model2.OrderItem;
import app.model2.PlanStore;
import app.ui.AppUtils;

import com.calrelor.photographer.R;

import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponViewHolder> {

    Context context;
    List<OrderItem> coupons;
    CouponSelectionListener listener;
    /**
     * Shared PlanStore instance, read on every bind and every click so buttons follow the current
     * applied state.
     */
    PlanStore session = PlanStore.getInstance();

    public CouponAdapter(Context context, List<OrderItem> coupons, CouponSelectionListener listener){
        this.context = context;
        this.coupons = coupons;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CouponViewHolder holder, int position) {
        OrderItem coupon = coupons.get(position);
        // The name is shown as the coupon code and also serves as the key compared against the
        // applied coupon.
        holder.couponCodeText.setText(coupon.getName());
        holder.descriptionText.setText(coupon.getTitle());
        holder.validityText.setText(AppUtils.formatDateFromMillis(coupon.getEndDate()));

        // When couponApplied is set, getAppliedCoupon() must be non-null. A coupon whose name equals
        // that plan's name reads "APPLIED", and every button turns grey.
        if(session.couponApplied){
            if(session.getAppliedCoupon().getName().equals(coupon.getName())){
                holder.useCodeText.setText("APPLIED");
            }else{
                holder.useCodeText.setText("APPLY");
            }
            // While any coupon is applied, every button text is grey, including the row marked
            // APPLIED.
            holder.useCodeText.setTextColor(context.getResources().getColor(R.color.text_color_grey));
        }else{
            holder.useCodeText.setText("APPLY");
            // With nothing applied, every button reads APPLY in the primary colour.
            holder.useCodeText.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }

        holder.useCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // couponApplied is read at click time. A coupon is passed on only while it is false;
                // otherwise a toast asks to remove the applied one first.
                if(!session.couponApplied){
                    // The coupon is read from the list at click time, using the position captured
                    // at bind.
                    listener.onCouponSelected(coupons.get(position));
                }else{
                    Toast.makeText(context,"Remove Applied Coupon!",Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @NonNull
    @Override
    public CouponAdapter.CouponViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_coupon, parent, false);
        return new CouponViewHolder(v);
    }

    public class CouponViewHolder extends RecyclerView.ViewHolder {

        TextView couponCodeText;
        TextView descriptionText;
        TextView validityText;
        TextView useCodeText;

        public CouponViewHolder(@NonNull View itemView) {
            super(itemView);

            couponCodeText = itemView.findViewById(R.id.text_couponcode);
            descriptionText = itemView.findViewById(R.id.text_description);
            validityText = itemView.findViewById(R.id.text_validity_date);
            useCodeText = itemView.findViewById(R.id.text_use_code);
        }
    }
}
