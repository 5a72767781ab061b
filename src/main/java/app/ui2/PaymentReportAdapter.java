/*
 * Lists customers' payment entries under one of three filters, "Due", "Received" or "Total". The
 * filter chooses which amount field is shown and which of the call icon, message icon and date
 * appear. The message icon builds a reminder image and text and shares them; the call icon dials
 * the customer. Both icons first check whether the plan has expired and, if it has, show a renew
 * dialog instead. Storage and call permissions are checked and requested through a shared helper
 * that the constructor points at this context.
 */
package app.ui2;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calrelor.photographer.R;
import com.calrelor.photographer.activities.HomeActivity;
import com.calrelor.photographer.utility.customfonts.CustomTextQuestrial;

import app.listeners.PlanRenewListener;
import app.model2.AssignmentStore;
import app.ui.AppHelper;
import app.ui.AppUtils;
import app.ui.PrefsHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class PaymentReportAdapter extends RecyclerView.Adapter<PaymentReportAdapter.PaymentReportViewHolder> {

    private Context context;
    List<HashMap<String, Object>> reports = new ArrayList<>();
    /**
     * The currency is read once, in the constructor; later preference changes do not reach an
     * existing adapter.
     */
    String filterType, currency;
    PrefsHelper settings = PrefsHelper.getInstance();
    AppHelper permissions = AppHelper.getInstance();
    /**
     * Holds the most recently shown renew dialog so that onRenewClicked can dismiss it.
     */
    Dialog dialog;
    PlanRenewListener listener;


    public PaymentReportAdapter(Context context, List<HashMap<String, Object>> reports, String filterType) {
        this.context = context;
        this.reports = reports;
        // init must run before the getString call on the next line.
        settings.init(context);
        currency = settings.getString(AppUtils.currencyKey);
        // Sets the context that the shared permission helper uses for its checks and requests.
        permissions.setContext(context);
        this.filterType = filterType;


    }


    /**
     * Builds a dialog with no title from the plan-expiry layout, fills its message from the static
     * expiry date in HomeActivity, and wires up the renew button. Each call creates a new dialog
     * and overwrites the field.
     */
    private void showRenewDialog()
    {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_plan_expire);
        Button renewButton= dialog.findViewById(R.id.btn_renew);
        CustomTextQuestrial messageText= dialog.findViewById(R.id.txt_msg);
        String msg="Your Lensbrook Professional plan has expired on "+ HomeActivity.planExpiryDate +". Please renew to continue enjoying Professional Plan benefits";
        messageText.setText(msg);

        renewButton.setOnClickListener(v -> onRenewClicked(v));


        dialog.show();

    }

    private void onRenewClicked(View view) {
        // The cast happens at click time, so a context that does not implement PlanRenewListener
        // throws ClassCastException here.
        listener = (PlanRenewListener) context;
        // Notifies the host first, then closes the dialog.
        listener.onUpgradeClicked();
        dialog.dismiss();
    }

    @Override
    public PaymentReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_payment_report, parent, false);
        return new PaymentReportViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return reports.size();
    }


    @Override
    public void onBindViewHolder(PaymentReportViewHolder holder, final int position) {
        HashMap<String, Object> map = reports.get(position);

        holder.name.setText(String.valueOf(map.get(AssignmentStore.customerNameKey)));


        String assignmentDate = String.valueOf(map.get(AssignmentStore.assignmentDateTimeKey));
        // The assignment date is stored as a millisecond string; a non-numeric value throws
        // NumberFormatException during bind.
        long assignmentDateLong = Long.parseLong(assignmentDate);
        // This unboxing cast throws NullPointerException if the map has no flag under this key.
        boolean oldAssignment = (boolean) map.get(AssignmentStore.oldAssignmentKey);


        // Matching is exact and case-sensitive against the three filter strings.
        if (filterType.equals("Due")) {
            holder.amount.setText(String.valueOf(map.get(AssignmentStore.dueAmountKey)));
            holder.callIcon.setVisibility(View.VISIBLE);
            holder.messageIcon.setVisibility(View.VISIBLE);
            holder.assignmentDate.setVisibility(View.GONE);
            // The tag records whether messaging is allowed, and the click handler reads it. It is
            // reset to "On" on every bind before the check below may switch it to "Off".
            holder.messageIcon.setTag("On");

            // Messaging is switched off only when the stored plan id differs from the paid plan id
            // and the assignment is old. For example, an old assignment on any non-paid plan gets
            // tag "Off" and a grey icon, while on the paid plan the icon stays on regardless of
            // age.
            if(!settings.getString(AppUtils.planIdKey).equals(settings.getString(AppUtils.paidPlanIdKey)) && oldAssignment)
            {
                holder.messageIcon.setTag("Off");
                holder.messageIcon.setVisibility(View.VISIBLE);
                holder.messageIcon.setImageResource(R.drawable.ic_message_off);
                holder.messageIcon.setColorFilter(ContextCompat.getColor(context,R.color.dark_grey), android.graphics.PorterDuff.Mode.SRC_IN);

            }
            else{
                holder.messageIcon.setVisibility(View.VISIBLE);
            }
        } else if (filterType.equals("Received")) {
            holder.amount.setText(String.valueOf(map.get(AssignmentStore.receivedAmountKey)));
            holder.callIcon.setVisibility(View.VISIBLE);
            holder.messageIcon.setVisibility(View.GONE);
            holder.assignmentDate.setVisibility(View.GONE);

        }
        // This is a separate if, but filterType holds a single value, so at most one of the three
        // branches runs.
        if (filterType.equals("Total")) {
            holder.amount.setText(String.valueOf(map.get(AssignmentStore.totalAmountKey)));
            holder.callIcon.setVisibility(View.GONE);
            holder.messageIcon.setVisibility(View.GONE);
            holder.assignmentDate.setVisibility(View.VISIBLE);

        }



        // Currency, assignment type and date text are set for every filter; the date is filled
        // even when its view is hidden.
        holder.currencySymbol.setText(currency);
        holder.assignmentType.setText(String.valueOf(map.get(AssignmentStore.assignmentNameKey)));
        holder.assignmentDate.setText(AppUtils.formatDateFromMillis(assignmentDateLong));


        // Listeners are reattached on every bind and capture this row's map.
        holder.messageIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String messageTag = v.getTag().toString();

                             // The expiry check comes first, so an expired plan shows the renew
                             // dialog whatever the tag says. With an active plan and tag "Off", a
                             // tap does nothing.
                             if(HomeActivity.isPlanExpired())
                {
                    showRenewDialog();
                }
                else if (messageTag.equals("On")) {

                    // Storage permission is requested only below API 33 (TIRAMISU); on newer
                    // versions the array stays null.
                    String[] permission = null;
                    int androidVersion = android.os.Build.VERSION.SDK_INT;
                    if (androidVersion < android.os.Build.VERSION_CODES.TIRAMISU) {

                        permission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    }

                    // Prompts only below API 33 and only when storage access is missing; on API 33
                    // and above, the right-hand check is false and the share path runs.
                    if (!permissions.hasPermissions(permission) && androidVersion < android.os.Build.VERSION_CODES.TIRAMISU) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setMessage("We need storage permission to generate reminder image");
                        builder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Request code 1 lets the host's permission-result callback tell
                                // this storage request apart from the call request, which uses 2.
                                permissions.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                            }
                        });
                        // Declining does nothing, and granting does not resume the share; the user
                        // must tap the icon again.
                        builder.setNegativeButton("No Thanks", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        builder.show();
                    } else {
                        // The text and the image are both built from the same row map and
                        // currency. The image also varies with whether the stored plan is the paid
                        // one.
                        String shareText = AppUtils.buildPaymentReminderMessage(map, currency);

                        boolean paidPlan = settings.getString(AppUtils.planIdKey).equals(settings.getString(AppUtils.paidPlanIdKey));
                        Bitmap bitmap = AppUtils.createPaymentReminderBitmap(context, map, currency, paidPlan);


                        try {
                            // Saves the bitmap to the shared image store under "IMG_" followed by
                            // the current time in milliseconds. insertImage returns the content
                            // URI as a string, or null on failure; Uri.parse then throws, and the
                            // catch below reports the error.
                            Uri url = Uri.parse(MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "IMG_" + Calendar.getInstance().getTimeInMillis(), null));

                            Intent share = new Intent();
                            share.setAction(Intent.ACTION_SEND);
                            share.putExtra(Intent.EXTRA_TEXT, shareText);
                            // Lets the receiving app open the saved image through its content URI.
                            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            share.putExtra(Intent.EXTRA_STREAM, url);
                            share.setType("image/*");
                            // The chooser lets the user pick an app; the reminder text and the
                            // image are sent together in one intent.
                            context.startActivity(Intent.createChooser(share, "Share Using...."));

                        } catch (Exception e) {
                            // Any failure while saving or sharing is shown to the user as the
                            // exception text in a toast.
                            Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
                        }


                    }


                }

            }
        });



        holder.callIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                           // The same expiry gate as the message icon uses.
                           if(HomeActivity.isPlanExpired())
                {
                    showRenewDialog();
                }
                else {
                    if (permissions.hasPermissions(new String[]{Manifest.permission.CALL_PHONE})) {
                        // ACTION_CALL places the call directly, without the dialler's confirmation
                        // step, which is why CALL_PHONE must be granted first.
                        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + map.get(AssignmentStore.customerMobileKey)));
                        context.startActivity(callIntent);
                    } else {
                        // Request code 2. The call does not start after the permission is granted;
                        // the user taps again.
                        permissions.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 2);
                    }
                }

            }
        });


        // Only the last row hides its divider, and INVISIBLE keeps the row's height unchanged.
        // Other rows set VISIBLE explicitly, which resets recycled rows; with 5 reports, only
        // position 4 hides it.
        int lastPosition = reports.size() - 1;
        if (position == lastPosition) {
            holder.divider.setVisibility(View.INVISIBLE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }


    }

    public class PaymentReportViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView amount;
        TextView currencySymbol;
        TextView assignmentType;
        ImageView messageIcon;
        ImageView callIcon;
        View divider;
        TextView assignmentDate;
        RelativeLayout block;

        public PaymentReportViewHolder(View view) {
            super(view);
            name = (TextView) view.findViewById(R.id.text_customer_name);
            amount = (TextView) view.findViewById(R.id.text_report_amount);
            currencySymbol = (TextView) view.findViewById(R.id.text_currency_symbol);
            assignmentType = (TextView) view.findViewById(R.id.text_assignment_type);
            messageIcon = (ImageView) view.findViewById(R.id.image_message);
            callIcon = (ImageView) view.findViewById(R.id.image_call);
            divider = (View) view.findViewById(R.id.layout_divider);
            assignmentDate = (TextView) view.findViewById(R.id.text_assignment_date);
            block = (RelativeLayout) view.findViewById(R.id.layout_block);

        }
    }


}
