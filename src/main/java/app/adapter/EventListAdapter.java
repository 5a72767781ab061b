/*
 * Shows scheduled events in a RecyclerView, one row per map of string fields, and passes edit and
 * delete taps to the hosting context, which must implement EventActionListener. Binding parses the
 * stored date-time as epoch milliseconds and formats the date and the time from that one value.
 * Edit is gated by HomeActivity.isPlanExpired(). When the plan has expired, a renew dialog appears
 * instead, and its button sets HomeActivity.pendingCouponSheet and finishes the hosting activity.
 */
package app.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrelor.photographer.R;
import com.calrelor.photographer.activities.HomeActivity;
import com.calrelor.photographer.utility.customfonts.CustomTextQuestrial;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.listener.EventActionListener;
import app.model2.AssignmentStore;
import app.ui.AppUtils;

public class EventListAdapter extends RecyclerView.Adapter<EventListAdapter.EventViewHolder> {
    private Context context;
    /**
     * The caller's list is held as given, so outside changes show only after a notify call.
     */
    private List<HashMap<String, String>> items = new ArrayList<>();
    EventActionListener listener;
    /**
     * Holds the most recent expiry dialog so onRenewClicked can dismiss it; each showExpiredDialog
     * call replaces it.
     */
    Dialog dialog;

    public EventListAdapter(Context context, List<HashMap<String, String>> items) {
        this.context = context;
        this.items = items;
        // The context is cast to EventActionListener, so a context that does not implement it
        // throws ClassCastException here.
        listener = (EventActionListener) context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final EventViewHolder viewHolder, final int position) {
        final HashMap<String, String> item = items.get(position);
        // The date-time entry must be a decimal epoch-millisecond string such as "1700000000000";
        // a missing or non-numeric value makes Long.parseLong throw during binding.
        long dateTimeInMillis = Long.parseLong(item.get(AssignmentStore.functionDateTimeKey));

        viewHolder.textSubEvent.setText(item.get(AssignmentStore.functionNameKey));
        viewHolder.textContactName.setText(item.get(AssignmentStore.assingToKey));
        viewHolder.textDate.setText(AppUtils.formatDateFromMillis(dateTimeInMillis));
        // The time text and the AM/PM marker come from two helpers and are joined with a single
        // space.
        viewHolder.textTime.setText(AppUtils.formatTime(dateTimeInMillis)+" "+AppUtils.getAmPm(dateTimeInMillis));
        // The same row_sub_event layout is also inflated by SubEventAdapter; here the edit icon is
        // set visible on every bind.
        viewHolder.imageEdit.setVisibility(View.VISIBLE);

        viewHolder.imageEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expiry is checked at tap time rather than bind time, so a row bound before
                // expiry still blocks editing after it.
                if (HomeActivity.isPlanExpired()) {
                    showExpiredDialog();
                } else {
                    listener.onEditEvent(item);
                }
            }
        });

        viewHolder.imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion is fully delegated: items is not changed here, so the listener must
                // update the list and notify the adapter.
                listener.onDeleteEvent(item);
            }
        });

    }

    @Override
    public EventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sub_event, parent, false);
        return new EventViewHolder(view);
    }

    public class EventViewHolder extends RecyclerView.ViewHolder {
        TextView textSubEvent, textDate, textTime, textContactName;
        ImageView imageClose, imageEdit;

        public EventViewHolder(View itemView) {
            super(itemView);
            textSubEvent = (TextView) itemView.findViewById(R.id.text_sub_event);
            textDate = (TextView) itemView.findViewById(R.id.text_date);
            textTime = (TextView) itemView.findViewById(R.id.text_time);
            textContactName = (TextView) itemView.findViewById(R.id.text_contact_name);
            imageClose = (ImageView) itemView.findViewById(R.id.image_close_subevent);
            imageEdit = (ImageView) itemView.findViewById(R.id.image_edit_subevent);
        }
    }

    /**
     * Builds a new untitled dialog from dialog_plan_expire on each call and fills txt_msg with
     * HomeActivity.planExpiryDate.
     */
    private void showExpiredDialog() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_plan_expire);

        Button btnRenew = dialog.findViewById(R.id.btn_renew);
        // In that layout, txt_msg must be a CustomTextQuestrial, or the typed findViewById result
        // fails with ClassCastException.
        CustomTextQuestrial tvMessage = dialog.findViewById(R.id.txt_msg);
        tvMessage.setText("Your Lensmark Professional plan has expired on " + HomeActivity.planExpiryDate
                + ". Please renew to continue enjoying Professional Plan benefits");
        btnRenew.setOnClickListener(v -> onRenewClicked(v));
        dialog.show();
    }

    /**
     * Dismisses the dialog before its activity finishes, then sets the pending flag and finishes;
     * the context must be an Activity or the cast throws ClassCastException.
     */
    private void onRenewClicked(View view) {
        dialog.dismiss();
        HomeActivity.pendingCouponSheet = true;
        ((Activity) context).finish();
    }
}
