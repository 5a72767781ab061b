/*
 * Keeps one shared instance that builds the app's dialogs against whichever Context init last
 * received, so a screen must call init, setup or setContext before it shows anything. The progress
 * dialog is built once for each context and reused: showProgress creates it on first use and
 * updates its text, dismissProgress hides it, and switching context drops it. Sharing a receipt
 * takes two steps. showPendingPrompt asks the user, checks the storage permission where needed,
 * and then either calls resumePendingAction or requests the permission with request code 1.
 * resumePendingAction reads the pending receipt fields from AssignmentStore and the saved currency
 * and plan, draws a receipt image and hands it to a share chooser.
 */
package app.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import app.model2.AssignmentStore;
import app.ui2.PlanLimitAdapter;

import java.util.Calendar;
import java.util.HashMap;

/**
 * Shared dialogs: the progress dialog, plan-updated and rating prompts, the free-plan limit pages,
 * the store listing, and the prompt to share the receipt of a payment just added.
 */
public class PlanDialogs {

    /**
     * Created eagerly and shared by every screen, so the context and the progress dialog fields
     * belong to whoever called init last.
     */
    private static PlanDialogs instance = new PlanDialogs();
    /**
     * Every dialog is built with this context, so init must have set it before any show method
     * runs.
     */
    private Context context;
    /**
     * Built on first use by showProgress and reused while the context stays the same; progressText
     * is the message view inside it.
     */
    private Dialog progressDialog;
    private TextView progressText;

    public static PlanDialogs getInstance() {
        return instance;
    }

    /**
     * A Dialog belongs to the window of the context it was built with, so a different context
     * dismisses the old one and drops it for rebuilding. Calling again with the same context keeps
     * the dialog and whether it is showing.
     */
    public void init(Context context) {
        if (this.context != context) {
            dismissProgress();
            progressDialog = null;
        }
        this.context = context;
    }

    /**
     * Delegates to init, so the same context-switch rules apply; setContext below does the same.
     */
    public void setup(Context context) {
        init(context);
    }

    public void setContext(Context context) {
        init(context);
    }

    /**
     * The first call builds a window with no title that cannot be cancelled, with a spinner and a
     * text view side by side. Later calls only replace the text and show the dialog if it is
     * hidden, so repeated calls never stack dialogs.
     */
    public void showProgress(String message) {
        if (progressDialog == null) {
            progressDialog = new Dialog(context);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            LinearLayout layout = new LinearLayout(context);
            // Converts 24 density-independent pixels to pixels, truncated to int; at density 2.0
            // this gives 48 px of padding on each side.
            int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
            layout.setPadding(pad, pad, pad, pad);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.addView(new ProgressBar(context));
            progressText = new TextView(context);
            progressText.setPadding(pad, 0, 0, 0);
            layout.addView(progressText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            progressDialog.setContentView(layout);
            // Back cannot close it, so only dismissProgress or a context change through init
            // removes it.
            progressDialog.setCancelable(false);
        }
        progressText.setText(message);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    /**
     * Before the first showProgress there is no text view, so the call does nothing and shows
     * nothing.
     */
    public void setMessageText(String message) {
        if (progressText != null) {
            progressText.setText(message);
        }
    }

    /**
     * Does nothing when the dialog was never built or is already hidden.
     */
    public void dismissProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception ignored) {
            // The window of a finished activity is already gone.
        }
    }

    /** The free plan's limits, opened at a page: 0 assignments, 1 assignment notes, 2 leads. */
    public void showFreeLimit(int page) {
        // A new pager is built for every call, filled by PlanLimitAdapter and opened at the
        // requested page.
        ViewPager pager = new ViewPager(context);
        pager.setId(android.R.id.list);
        pager.setAdapter(new PlanLimitAdapter(context));
        pager.setCurrentItem(page);
        // A ViewPager does not size itself to its pages, so it gets a fixed 40% of the screen
        // height, e.g. 800 px on a display 2000 px tall.
        int height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.4);
        pager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        new AlertDialog.Builder(context)
                .setTitle("Free plan limit")
                .setView(pager)
                .setPositiveButton("OK", null)
                .show();
    }

    public void showPlanUpdatedDialog() {
        new AlertDialog.Builder(context)
                .setTitle("Plan updated")
                .setMessage("Your plan has been updated successfully.")
                .setPositiveButton("OK", null)
                .show();
    }

    /**
     * Rate now marks the review as given before it opens the listing, so the flag is set whichever
     * listing opens; Later changes nothing.
     */
    public void showRatingDialog() {
        new AlertDialog.Builder(context)
                .setTitle("Rate us")
                .setMessage("Enjoying the app? Please take a moment to rate it.")
                .setPositiveButton("Rate now", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PrefsHelper prefs = PrefsHelper.getInstance();
                        // Binds the preferences here as well, so the write works even when no
                        // screen has initialised PrefsHelper.
                        prefs.init(context);
                        prefs.putBoolean(AppUtils.reviewGivenKey, true);
                        openStoreListing();
                    }
                })
                .setNegativeButton("Later", null)
                .show();
    }

    /**
     * Tries the store app's market URI first and falls back to the web listing for the same
     * package when no activity handles it; if the fallback also fails, its exception is not caught
     * here.
     */
    public void openStoreListing() {
        String pkg = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
        }
    }

    /** After a payment was added (AssignmentStore.receiptPending), offers to share its receipt with the customer. */
    public void showPendingPrompt() {
        new AlertDialog.Builder(context)
                .setTitle("Payment received")
                .setMessage("Share the payment receipt with your customer?")
                .setPositiveButton("Share", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The write-storage permission is only asked for below API 33 (TIRAMISU);
                        // from API 33 on, storage is null.
                        String[] storage = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ? new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE} : null;
                        AppHelper permissions = AppHelper.getInstance();
                        permissions.setContext(context);
                        if (permissions.hasPermissions(storage)) {
                            resumePendingAction();
                        } else {
                            // Without the permission nothing is shared and receiptPending stays
                            // true.
                            permissions.requestPermissions(storage, 1);
                        }
                    }
                })
                .setNegativeButton("Not now", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Declining clears only the flag; the pending amount and date stay in the
                        // store.
                        AssignmentStore.getInstance().receiptPending = false;
                    }
                })
                .show();
    }

    /** Shares the receipt of the pending payment and clears it. */
    public void resumePendingAction() {
        // The flag is cleared first, so this receipt is not offered again even when the share
        // below fails.
        AssignmentStore store = AssignmentStore.getInstance();
        store.receiptPending = false;
        PrefsHelper prefs = PrefsHelper.getInstance();
        prefs.init(context);
        // Builds a single-payment map with the same amount and date keys a stored transaction
        // uses, so AppUtils formats it like any other payment.
        HashMap<String, String> payment = new HashMap<>();
        payment.put(AssignmentStore.receivedPaymentKey, store.pendingReceiptAmount);
        payment.put(AssignmentStore.receivedDateKey, String.valueOf(store.pendingReceiptDate));
        String currency = prefs.getString(AppUtils.currencyKey);
        // The receipt image is drawn as a paid-plan receipt only when the saved plan id matches
        // the saved paid plan id.
        boolean paidPlan = prefs.getString(AppUtils.planIdKey).equals(prefs.getString(AppUtils.paidPlanIdKey));
        // This is the assignment last put in AssignmentStore, e.g. by
        // ActivityEventDetail.showEvent.
        HashMap<String, Object> assignment = store.getAssignment();
        String text = AppUtils.buildPaymentMessage(assignment, payment, currency);
        Bitmap image = AppUtils.createPaymentReceivedBitmap(context, assignment, payment, currency, paidPlan);
        try {
            // insertImage stores the bitmap in the shared image collection under a title with a
            // timestamp and returns its URI as text. The share intent attaches that URI as
            // EXTRA_STREAM alongside the message text. Any exception in this block, including one
            // from storing the image, is shown as a toast and nothing is shared.
            String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), image, "IMG_" + Calendar.getInstance().getTimeInMillis(), null);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_TEXT, text);
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
            share.setType("image/*");
            context.startActivity(Intent.createChooser(share, "Share Using...."));
        } catch (Exception e) {
            Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
