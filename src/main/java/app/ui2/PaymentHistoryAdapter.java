/*
 * Renders past payments, each a map of strings. A row shows the plan name, the amount with its
 * currency, the order id, a date-and-time line, and a status label whose rounded background colour
 * depends on the status. The payment date is stored as epoch milliseconds in string form and is
 * parsed on every bind.
 */
package app.ui2;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrelor.photographer.R;

import app.model2.PlanStore;
import app.ui.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PaymentHistoryAdapter extends RecyclerView.Adapter<PaymentHistoryAdapter.PaymentViewHolder> {
    List<HashMap<String, String>> payments = new ArrayList<>();
    private Context context;

    public PaymentHistoryAdapter(Context context, List<HashMap<String, String>> payments) {
        this.context = context;
        this.payments = payments;
    }

    @Override
    public PaymentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_payment_history, parent, false);
        return new PaymentViewHolder(view);
    }


    @Override
    public void onBindViewHolder(PaymentViewHolder holder, final int position) {
        HashMap<String, String> map = payments.get(position);

        String orderedDate = map.get(PlanStore.paymentDateKey);
        // Long.parseLong throws NumberFormatException if the stored date is missing or is not a
        // plain integer string.
        long orderDateMillis = Long.parseLong(orderedDate);

        holder.planName.setText(map.get(PlanStore.orderPlanNameKey));
        // Amount and currency are joined by one space, so 500 with currency X displays as "500 X".
        holder.amount.setText(map.get(PlanStore.paymentAmountKey)+" "+map.get(PlanStore.orderCurrencyKey));
        holder.orderId.setText(map.get(PlanStore.paymentOrderIdKey));


        // Builds one line from the formatted date, a spaced "At", the time and the AM/PM marker,
        // all taken from the same millisecond value.
        holder.date.setText(AppUtils.formatDateFromMillis(orderDateMillis)+"  At  "+AppUtils.formatTime(orderDateMillis)+" "+AppUtils.getAmPm(orderDateMillis));

        String status = map.get(PlanStore.paymentStatusKey);
        holder.status.setText(status);
        GradientDrawable shape;
        // status must be non-null. The success status gives green, the failed status gives red,
        // and any other value gives yellow.
        if (status.equals(PlanStore.successStatus)) {
            // A fresh drawable is made on each bind, so rows never share one mutable background.
            shape = new GradientDrawable();
           shape.setColor(context.getResources().getColor(R.color.dark_green));

        }
        else if(status.equals(PlanStore.failedStatus)){
            shape = new GradientDrawable();
            shape.setColor(context.getResources().getColor(R.color.dark_red));
        }
        else{
            shape = new GradientDrawable();
            shape.setColor(context.getResources().getColor(R.color.dark_yellow));
        }
        // GradientDrawable takes the radius in pixels, not dp, so the corners look smaller on
        // denser screens.
        shape.setCornerRadius(10);

        holder.status.setBackground(shape);

    }

    @Override
    public int getItemCount() {
        return payments.size();
    }

    public class PaymentViewHolder extends RecyclerView.ViewHolder {
        TextView planName,amount, orderId,date,status;

        public PaymentViewHolder(View view) {
            super(view);
            planName = (TextView) view.findViewById(R.id.text_plan_name);
            amount = (TextView) view.findViewById(R.id.text_amount);
            orderId = (TextView) view.findViewById(R.id.text_order_id);
            date = (TextView) view.findViewById(R.id.text_date);
            status = (TextView) view.findViewById(R.id.text_status);

        }
    }


}
