/*
 * Shows the payment transactions of one assignment, one row per map with amount, date in epoch
 * milliseconds and note, and lets the user edit a payment or share a receipt for it. The
 * constructor reads the currency and plan ids from PrefsHelper and the oldAssignment flag from
 * extras. Binding uses these to decide, per row, whether sharing is enabled, and records the
 * choice in the message icon's tag. Sharing builds a text message and a receipt bitmap from extras
 * and the row, stores the image in MediaStore and opens a share chooser. Any edit or share tap
 * while HomeActivity.isPlanExpired() shows a renew dialog instead.
 */
package app.adapter;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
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
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import app.listener.TransactionListener;
import app.model2.AssignmentStore;
import app.ui.AppHelper;
import app.ui.AppUtils;
import app.ui.PrefsHelper;

public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.TransactionViewHolder> {
    private Context context;
    List<HashMap<String, String>> items = new ArrayList<>();
    PrefsHelper settings = PrefsHelper.getInstance();
    String currency = "";
    /**
     * The true default is always overwritten in the constructor from extras.
     */
    boolean oldAssignment = true;
    HashMap<String, Object> extras;
    TransactionListener listener;
    AppHelper permissions = AppHelper.getInstance();
    Dialog dialog;

    public TransactionAdapter(Context context, List<HashMap<String, String>> items, HashMap<String, Object> extras) {
        this.context = context;
        // Initialised with this context before the currency and plan ids are read through it.
        settings.init(context);
        this.extras = extras;
        currency = settings.getString(AppUtils.currencyKey);
        this.items = items;
        // The context must implement TransactionListener, or this cast throws ClassCastException;
        // onRenewClicked further needs it to be an Activity.
        listener = (TransactionListener) context;
        permissions.setContext(context);
        // extras must map oldAssignmentKey to a Boolean: a missing entry throws
        // NullPointerException on unboxing, and another type throws ClassCastException.
        oldAssignment = (boolean) this.extras.get(AssignmentStore.oldAssignmentKey);
    }

    @Override
    public TransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_transactions, parent, false);
        return new TransactionViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(TransactionViewHolder viewHolder, final int position) {
        final HashMap<String, String> item = items.get(position);

        viewHolder.textPayment.setText(item.get(AssignmentStore.receivedPaymentKey));
        // The received-date entry must be an epoch-millisecond string; non-numeric text throws
        // NumberFormatException while binding.
        viewHolder.textDate.setText(AppUtils.formatDateFromMillis(Long.parseLong(item.get(AssignmentStore.receivedDateKey))));

        // The delete icon is hidden on every bind in this list.
        viewHolder.imageDelete.setVisibility(View.GONE);
        // An empty note shows "--"; the note entry must be present, because equals is called on
        // it.
        if(item.get(AssignmentStore.paymentNoteKey).equals("")){
            viewHolder.textNote.setText("--");
        }else {viewHolder.textNote.setText(item.get(AssignmentStore.paymentNoteKey));}

        viewHolder.imageEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HomeActivity.isPlanExpired()) {
                    showExpiredDialog();
                } else {
                    // The row is read from items at click time, using the position captured at
                    // bind.
                    listener.onEditTransaction(items.get(position));
                }
            }
        });

        // The tag is reset to "On" on each bind because holders are recycled; the click handler
        // reads it to decide whether to share.
        viewHolder.imageMessage.setTag("On");
        // Sharing stays "On" when the stored plan id equals the paid plan id, or when oldAssignment
        // is false. Otherwise the row gets the "off" icon and tag.
        if(settings.getString(AppUtils.planIdKey).equals(settings.getString(AppUtils.paidPlanIdKey))
        || !oldAssignment){
        viewHolder.imageMessage.setVisibility(View.VISIBLE);}
        else {
            // An "Off" row does nothing on a message tap, apart from the expiry dialog, since the
            // handler acts only on "On".
            viewHolder.imageMessage.setTag("Off");
            viewHolder.imageMessage.setVisibility(View.VISIBLE);
            viewHolder.imageMessage.setImageResource(R.drawable.ic_message_off);
        }
        viewHolder.textCurrency.setText(currency);
        viewHolder.imageMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HomeActivity.isPlanExpired()) {
                    showExpiredDialog();
                } else {
                    if(v.getTag().toString().equals("On")){
                    // Storage permission is asked for only below API 33 (TIRAMISU); from 33 on
                    // this condition is false and sharing goes ahead without it.
                    if (!permissions.hasPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}) &&
                            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU){
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setMessage("We need storage permission to generate payment receipt.");
                        builder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Uses request code 1. The share is not retried here, so after
                                // granting, the user must tap again.
                                permissions.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                            }
                        });
                        builder.setNegativeButton("No Thanks", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        builder.show();
                    }else {
                        // Share the receipt image together with the payment message
                        String text = AppUtils.buildPaymentMessage(extras,item, currency);
                        // Repeats the plan-id comparison from binding and passes it to the bitmap
                        // builder; unlike the tag, it ignores oldAssignment.
                        boolean paidPlan = settings.getString(AppUtils.planIdKey).equals(settings.getString(AppUtils.paidPlanIdKey));
                        Bitmap image = AppUtils.createPaymentReceivedBitmap(context,extras, item, currency, paidPlan);
                        try {
                            // Writes the bitmap to the shared image store under a timestamped
                            // title such as "IMG_1700000000000" and returns its URI as a string.
                            String imagePath = MediaStore.Images.Media.insertImage(context.getContentResolver(), image, "IMG_" + Calendar.getInstance().getTimeInMillis(), null);
                            Intent share = new Intent();
                            share.setAction(Intent.ACTION_SEND);
                            share.putExtra(Intent.EXTRA_TEXT, text);
                            // The grant flags let the receiving app open the stored image URI.
                            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            share.putExtra(Intent.EXTRA_STREAM, Uri.parse(imagePath));
                            // The wildcard image type lists image-capable apps in the chooser, and
                            // the message travels as EXTRA_TEXT.
                            share.setType("image/*");
                            context.startActivity(Intent.createChooser(share, "Share Using...."));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }}
                }
            }
        });
    }

    public class TransactionViewHolder extends RecyclerView.ViewHolder {
        TextView textPayment, textDate, textNote, textCurrency;
        ImageView  imageEdit, imageDelete, imageMessage;

        public TransactionViewHolder(View itemView) {
            super(itemView);
            textPayment = (TextView) itemView.findViewById(R.id.text_received_payment);
            textDate = (TextView) itemView.findViewById(R.id.text_received_date);
            imageEdit = (ImageView) itemView.findViewById(R.id.image_edit_transaction);
            imageDelete = (ImageView) itemView.findViewById(R.id.image_delete_transaction);
            textNote=(TextView) itemView.findViewById(R.id.text_payment_note);
            textCurrency = (TextView) itemView.findViewById(R.id.text_currency);
            imageMessage = (ImageView) itemView.findViewById(R.id.image_transaction_message);
        }
    }

    /**
     * Same renew dialog as in EventListAdapter: a new untitled dialog on each call, stored in
     * dialog for onRenewClicked.
     */
    private void showExpiredDialog() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_plan_expire);

        Button btnRenew = dialog.findViewById(R.id.btn_renew);
        CustomTextQuestrial tvMessage = dialog.findViewById(R.id.txt_msg);
        tvMessage.setText("Your Lensmark Professional plan has expired on " + HomeActivity.planExpiryDate
                + ". Please renew to continue enjoying Professional Plan benefits");
        btnRenew.setOnClickListener(v -> onRenewClicked(v));
        dialog.show();
    }

    /**
     * Dismisses the dialog, sets HomeActivity.pendingCouponSheet, then finishes; the context must
     * be an Activity or the cast throws ClassCastException.
     */
    private void onRenewClicked(View view) {
        dialog.dismiss();
        HomeActivity.pendingCouponSheet = true;
        ((Activity) context).finish();
    }
}
