/*
 * Shows assignments as rows with date, customer, payment state and a note button, optionally with
 * a month header and function cards; each assignment is a map keyed by AssignmentStore constants.
 * The context must implement EventActionListener, which receives clicks on the row, note,
 * add-payment button and each function card together with the adapter's role. The context must
 * also implement PlanRenewListener once the renew button is used. PrefsHelper's plan ids decide
 * whether notes of old assignments are open. HomeActivity's expiry check decides whether payment
 * and locked-note taps show the renew dialog.
 */
package app.ui2;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.EventActionListener;
import app.listeners.PlanRenewListener;
import app.ui.AppUtils;
import app.ui.PlanDialogs;
import app.ui.PrefsHelper;
import app.model2.AssignmentStore;

import com.calrelor.photographer.R;
import com.calrelor.photographer.activities.HomeActivity;
import com.calrelor.photographer.utility.customfonts.CustomTextQuestrial;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EventListAdapter extends RecyclerView.Adapter<EventListAdapter.EventViewHolder> {

    private Context context;
    PlanRenewListener listener;
    List<HashMap<String,Object>> events = new ArrayList<>();
    String role;
    EventActionListener actionListener;
    boolean showSubItems;
    /**
     * init(context) is called in the constructor, before any bind reads plan ids from this helper.
     */
    PrefsHelper session = PrefsHelper.getInstance();
    /**
     * Month headers are drawn only when this is exactly "All".
     */
    String filterType;
    /**
     * Kept in a field so onRenewClicked can dismiss the dialog that showRenewDialog opened.
     */
    Dialog renewDialog;

    public EventListAdapter(Context context, List<HashMap<String,Object>> events,String role,String filterType,boolean showSubItems){

        this.context = context;
        this.events = events;
        this.role = role;
        this.actionListener = (EventActionListener)context;
        this.showSubItems = showSubItems;
        this.session.init(context);
        this.filterType = filterType;
    }

    /**
     * Builds a new title-less dialog on each call, fills the message with
     * HomeActivity.planExpiryDate and routes the renew button to onRenewClicked.
     */
    private void showRenewDialog() {
        renewDialog = new Dialog(context);
        renewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        renewDialog.setContentView(R.layout.dialog_plan_expire);
        Button btnRenew = renewDialog.findViewById(R.id.btn_renew);
        CustomTextQuestrial txtMsg = renewDialog.findViewById(R.id.txt_msg);
        txtMsg.setText("Your Calrelor Professional plan has expired on "+ HomeActivity.planExpiryDate+". Please renew to continue enjoying Professional Plan benefits");
        btnRenew.setOnClickListener(v -> onRenewClicked(v));
        renewDialog.show();
    }

    private void onRenewClicked(View view) {
        // The context is cast to PlanRenewListener only when renew is tapped, so a context lacking
        // it fails at this point rather than at construction.
        listener = (PlanRenewListener)context;
        listener.onUpgradeClicked();
        renewDialog.dismiss();
    }

    @NonNull
    @Override
    public EventViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_event_list,parent,false);
        return new EventViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a recycled holder comes
        // back only to the same position. The grey text colours set further down are never reset
        // in this method.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull EventViewHolder holder, int position) {
        final HashMap<String,Object> event = events.get(position);
        // oldAssignmentKey must hold a Boolean, and assignmentDateTimeKey a whole number.
        // String.valueOf lets that number be stored as a Long or a String, but anything else makes
        // parseLong throw.
        boolean isOldAssignment = (boolean) event.get(AssignmentStore.oldAssignmentKey);
        long assignmentDatetime = Long.parseLong(String.valueOf(event.get(AssignmentStore.assignmentDateTimeKey)));

        if(filterType.equals("All")){
            // The month header is shown only on the first event of each month
            String shortMonthName = AppUtils.getMonthShortName(assignmentDatetime);
            int year = AppUtils.getYear(assignmentDatetime);
            // The list is sorted by date, so an event opens its month unless the one before it is in
            // the same month of the same year; a row bound again gets the same answer.
            long previousDatetime = position == 0 ? 0 : Long.parseLong(String.valueOf(events.get(position - 1).get(AssignmentStore.assignmentDateTimeKey)));
            // The month name is joined to the year, so the same month in two different years gives
            // different strings and starts a new header. At position 0 the previous value of 0 is
            // never compared, because position > 0 short-circuits.
            if(position > 0 && (shortMonthName + year).equals(AppUtils.getMonthShortName(previousDatetime) + AppUtils.getYear(previousDatetime))){
                holder.monthNameLayout.setVisibility(View.GONE);
                holder.monthNameText.setVisibility(View.GONE);
                holder.orangeLineView.setVisibility(View.GONE);
            }else{
                holder.monthNameLayout.setVisibility(View.VISIBLE);
                holder.monthNameText.setVisibility(View.VISIBLE);
                holder.monthNameText.setText(""+shortMonthName+" "+year);
            }

            // In the All view the grey divider is hidden but keeps its space.
            holder.greyLineView.setVisibility(View.INVISIBLE);
        }else{
            // Outside the All filter no month header appears.
            holder.monthNameLayout.setVisibility(View.GONE);
        }

        // An empty note shows a primary-coloured icon on a white circle, and a note with text
        // inverts this. A missing note becomes "null" and counts as a note.
        if(String.valueOf(event.get(AssignmentStore.assignmentNoteKey)).equals("")){
            holder.noteImage.setBackgroundResource(R.drawable.circle_white);
            holder.noteImage.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
        }else{
            holder.noteImage.setColorFilter(ContextCompat.getColor(context, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
            holder.noteImage.setBackgroundResource(R.drawable.circle_primary);

        }

        holder.eventNameText.setText(String.valueOf(event.get(AssignmentStore.assignmentNameKey)));
        holder.eventAddressText.setText(String.valueOf(event.get(AssignmentStore.assignmentAddressKey)));
        holder.customerNameText.setText(String.valueOf(event.get(AssignmentStore.customerNameKey)));

        String date = AppUtils.getDayOfMonth(assignmentDatetime);
        holder.eventDateText.setText(date);
        holder.eventMonthText.setText(AppUtils.getMonthShortName(assignmentDatetime));
        holder.eventDayText.setText(AppUtils.getWeekdayShortName(assignmentDatetime));
        holder.eventTimeText.setText(AppUtils.formatTimeOfDay(assignmentDatetime));
        holder.timeFormatText.setText(AppUtils.getAmPm(assignmentDatetime));

        // The add-payment styling is reset on every bind before the amount check.
        holder.addPaymentText.setBackgroundResource(R.drawable.curve_colorwhite);
        holder.addPaymentText.setTextColor(context.getResources().getColor(R.color.colorPrimary));

        holder.paymentLayout.setVisibility(View.GONE);
        // This is an exact string match, so "0.0" counts as non-zero. A priced assignment shows its
        // due and received amounts instead of the add-payment button.
        if(String.valueOf(event.get(AssignmentStore.totalAmountKey)).equals("0")){
            holder.addPaymentText.setVisibility(View.VISIBLE);
        }else{
            holder.addPaymentText.setVisibility(View.GONE);
            holder.paymentLayout.setVisibility(View.VISIBLE);
            holder.dueText.setText(String.valueOf(event.get(AssignmentStore.dueAmountKey)));
            holder.receivedText.setText(String.valueOf(event.get(AssignmentStore.receivedAmountKey)));
        }

        // Notes of old assignments are locked unless the paid plan is active
        holder.noteImage.setTag("On");
        // The tag on the note icon carries the lock state to the click handler below: "On" opens
        // the note, and "Off" leads to the plan dialogs. A row is locked only when the plan id
        // differs from the paid plan id and the assignment is old. Locking also greys the icon,
        // overriding the note colours set above.
        if(!session.getString(AppUtils.planIdKey).equals(session.getString(AppUtils.paidPlanIdKey))){
            if(isOldAssignment){
                holder.noteImage.setTag("Off");
                holder.noteImage.setBackgroundResource(R.drawable.circle_white);
                holder.noteImage.setColorFilter(ContextCompat.getColor(context, R.color.dark_grey), android.graphics.PorterDuff.Mode.SRC_IN);
            }
        }
        holder.noteImage.setVisibility(View.VISIBLE);

        holder.addPaymentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expiry is checked at click time, so a plan that expires after binding still gets
                // the renew dialog.
                if (HomeActivity.isPlanExpired()) {
                    showRenewDialog();
                }else {
                    actionListener.onAddPaymentClicked(event, role);
                }
            }
        });

        holder.containerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                actionListener.onEventClicked(event, role);
            }
        });

        // Events not on or before today have their date, name and time text greyed; this method
        // never sets these colours back.
        if(!AppUtils.isOnOrBeforeToday(assignmentDatetime)){
            int grayColor = context.getResources().getColor(R.color.text_color_grey);
            holder.eventMonthText.setTextColor(grayColor);
            holder.eventDayText.setTextColor(grayColor);
            holder.eventDateText.setTextColor(grayColor);
            holder.eventNameText.setTextColor(grayColor);
            holder.eventTimeText.setTextColor(grayColor);
        }

        holder.noteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler reads the tag set during bind rather than repeating the plan check.
                if(v.getTag().toString().equals("On")){
                    actionListener.onNoteClicked(event, role);
                }else{
                    // A locked note under an expired plan offers renewal; under an active plan,
                    // PlanDialogs is set up with this context and shows its free-limit dialog.
                    if (HomeActivity.isPlanExpired()) {
                        showRenewDialog();
                    }else {
                        PlanDialogs planDialogs = PlanDialogs.getInstance();
                        planDialogs.setup(context);
                        planDialogs.showFreeLimit(1);
                    }
                }
            }
        });

        // Function cards are built only when showSubItems is set, and functionsKey must then hold
        // a non-null list.
        if(showSubItems){
            List<HashMap<String,Object>> functions = (List<HashMap<String,Object>>) event.get(AssignmentStore.functionsKey);
            // Old function rows are removed before new ones are added, also when the list is empty.
            holder.functionsLayout.removeAllViews();
            if(functions.size() > 0){
                for(int i = 0; i < functions.size(); i++){
                    HashMap<String, Object> function = functions.get(i);
                    // The card is inflated without a parent, so its root's layout parameters from
                    // XML are not applied before it is added to functionsLayout.
                    View functionsView = (LayoutInflater.from(context).inflate(R.layout.row_functions, null, false));
                    LinearLayout gapLayout = functionsView.findViewById(R.id.layout_gap);
                    TextView functionNameText = functionsView.findViewById(R.id.text_function_name);
                    TextView assignFunctionText = functionsView.findViewById(R.id.text_assign_function);
                    TextView functionDateText = functionsView.findViewById(R.id.text_function_date);
                    LinearLayout cardFunction = functionsView.findViewById(R.id.card_function);

                    // Only the first card shows the gap, separating the group from the row content
                    // above it.
                    if(i == 0){
                        gapLayout.setVisibility(View.VISIBLE);
                    }else{
                        gapLayout.setVisibility(View.GONE);
                    }

                    // The function time must be stored as a String, because this direct cast
                    // throws for a Long, unlike the String.valueOf used for the main row.
                    long functionDateTime = Long.parseLong((String)function.get(AssignmentStore.functionDateTimeKey));

                    functionNameText.setText((CharSequence)function.get(AssignmentStore.functionNameKey));
                    assignFunctionText.setText((CharSequence)function.get(AssignmentStore.assingToKey));
                    // Renders the date, a line break, then "At" followed by the time and the AM/PM
                    // marker.
                    functionDateText.setText(AppUtils.formatDateFromMillis(functionDateTime)+"\n At "+AppUtils.formatTime(functionDateTime)+" "+AppUtils.getAmPm(functionDateTime));

                    cardFunction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping any function card reports the parent event, exactly as a tap
                            // on the row does.
                            actionListener.onEventClicked(event, role);
                        }
                    });

                    holder.functionsLayout.addView(functionsView);
                }
            }
        }

    }

    /**
     * Holds the row's child views, looked up once per inflated row; functionsLayout is the
     * container refilled with function cards on each bind.
     */
    public class EventViewHolder extends RecyclerView.ViewHolder {

        ImageView noteImage;
        TextView eventMonthText;
        TextView eventDayText;
        TextView eventDateText;
        TextView eventNameText;
        TextView eventAddressText;
        TextView customerNameText;
        TextView eventTimeText;
        TextView timeFormatText;
        TextView addPaymentText;
        TextView monthNameText;
        ConstraintLayout containerLayout;
        ConstraintLayout paymentLayout;
        ConstraintLayout monthNameLayout;
        TextView receivedText;
        TextView dueText;
        View greyLineView;
        View orangeLineView;
        LinearLayout functionsLayout;

        public EventViewHolder(@NonNull View itemView) {
            super(itemView);
            noteImage = itemView.findViewById(R.id.image_note);
            eventNameText = itemView.findViewById(R.id.text_event_name);
            customerNameText = itemView.findViewById(R.id.text_customer_name);
            eventAddressText = itemView.findViewById(R.id.text_event_address);
            addPaymentText = itemView.findViewById(R.id.text_add_payment);
            eventDateText = itemView.findViewById(R.id.text_event_date);
            eventDayText = itemView.findViewById(R.id.text_event_day);
            eventMonthText = itemView.findViewById(R.id.text_event_month);
            eventTimeText = itemView.findViewById(R.id.text_event_time);
            timeFormatText = itemView.findViewById(R.id.text_time_format);
            containerLayout = itemView.findViewById(R.id.layout_container);
            paymentLayout = itemView.findViewById(R.id.layout_payment);
            receivedText = itemView.findViewById(R.id.text_received);
            dueText = itemView.findViewById(R.id.text_due);
            monthNameText = itemView.findViewById(R.id.text_month_name);
            greyLineView = itemView.findViewById(R.id.layout_grey_line);
            orangeLineView = itemView.findViewById(R.id.layout_orange);
            monthNameLayout = itemView.findViewById(R.id.layout_month_name);
            functionsLayout = itemView.findViewById(R.id.layout_functions);
        }
    }
}
