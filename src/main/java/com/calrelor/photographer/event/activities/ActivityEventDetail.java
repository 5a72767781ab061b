/*
 * Shows one assignment, held as a map keyed by AssignmentStore keys, and sends its changes through
 * ApiClient. onCreate binds the shared helpers to this activity, then either renders the map it
 * was given or fetches the assignment by id. showEvent puts the map in AssignmentStore and fills
 * every view and list from it. Each edit dialog builds a JSON body from the map, shows the shared
 * progress dialog and calls ApiClient. onEvent handles a success by setting changed and fetching
 * again, and the fetch's reply renders and closes progress; onUpdate closes progress and shows the
 * returned message. onBackPressed reports changed through RESULT_OK.
 */
package com.calrelor.photographer.event.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.calrelor.photographer.R;
import com.calrelor.photographer.activities.HomeActivity;
import com.calrelor.photographer.utility.customfonts.CustomTextQuestrial;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import api2.ApiClient;
import app.adapter.EventListAdapter;
import app.adapter.TransactionAdapter;
import app.binding.ActivityEventDetailBinding;
import app.listener.EventActionListener;
import app.listener.TransactionListener;
import app.model2.AssignmentStore;
import app.ui.AppHelper;
import app.ui.AppUtils;
import app.ui.PlanDialogs;
import app.ui.PrefsHelper;
import network.EventCallback;

/**
 * One assignment: customer, contacts, functions and payments. It comes as the "event" map from the
 * dashboard, or as "eventId" from a reminder and is then fetched. A function can be edited or
 * deleted and a payment's amount edited; functions and payments are added, and the customer,
 * contacts and reminder days edited, while the plan has not expired. After a change the assignment
 * is fetched again, and back returns "currentOption" with RESULT_OK.
 */
public class ActivityEventDetail extends AppCompatActivity implements EventCallback, EventActionListener, TransactionListener, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener, View.OnClickListener {

    ActivityEventDetailBinding binding;
    /**
     * These are shared instances; onCreate binds each one to this activity, and they keep pointing
     * here until another screen binds them again.
     */
    ApiClient repository = ApiClient.getInstance();
    AssignmentStore eventCache = AssignmentStore.getInstance();
    PlanDialogs loader = PlanDialogs.getInstance();
    PrefsHelper prefs = PrefsHelper.getInstance();
    AppHelper permissions = AppHelper.getInstance();
    /**
     * The displayed assignment; every text read and every request body comes from it, so it must
     * be set before showEvent or any dialog runs.
     */
    HashMap<String, Object> event;
    /**
     * Id for every request, taken from the map's id key or from the eventId extra.
     */
    String assignmentId;
    /**
     * Taken from the launching intent and handed back unchanged when back is pressed.
     */
    String currentOption;
    /**
     * Set after any successful change; decides whether back returns RESULT_OK.
     */
    boolean changed = false;
    /**
     * Date and time views of the most recently opened function dialog, which the date and time
     * picker callbacks write into.
     */
    TextView functionDate, functionTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityEventDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Binds the shared loader, client, preferences and permission helper to this activity on
        // every create.
        loader.setup(this);
        repository.init(this, this);
        prefs.init(this);
        permissions.setContext(this);
        currentOption = getIntent().getStringExtra("currentOption");

        binding.toolbarEventDetails.setNavigationIcon(R.drawable.ic_arrow_back_black);
        binding.toolbarEventDetails.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        binding.subEventsRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.transactionsRecycler.setLayoutManager(new LinearLayoutManager(this));
        binding.textCallPerson1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                call(binding.textContactPerson1Mobile.getText().toString());
            }
        });
        binding.textCallPerson2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                call(binding.textContactPerson2Mobile.getText().toString());
            }
        });
        binding.imageAddTransactions.setOnClickListener(this);
        binding.imageAddSubevents.setOnClickListener(this);
        binding.imageUpdateCustomer.setOnClickListener(this);
        binding.imageUpdateContact1.setOnClickListener(this);
        binding.imageUpdateContact2.setOnClickListener(this);
        binding.imageAddAlternateContact.setOnClickListener(this);
        binding.imageUpdateReminder.setOnClickListener(this);

        // The id is read with String.valueOf, so a numeric id becomes its decimal text and a
        // missing one becomes "null".
        if (getIntent().hasExtra("event")) {
            event = (HashMap<String, Object>) getIntent().getSerializableExtra("event");
            assignmentId = String.valueOf(event.get(AssignmentStore.idKey));
            showEvent();
        } else {
            // From a reminder only the id is known.
            assignmentId = getIntent().getStringExtra("eventId");
            // Both lists show their spinners until the fetch answers: showEvent hides them on
            // success and onUpdate on the other reply.
            binding.subEventProgressLayout.setVisibility(View.VISIBLE);
            binding.transactionsProgressLayout.setVisibility(View.VISIBLE);
            // The reply arrives in onEvent, which takes the fetched map from AssignmentStore and
            // renders it.
            repository.getAssignmentById(assignmentId);
        }
    }

    /**
     * A missing or null value gives empty text and any other object its printed form, so numbers
     * and booleans come back as text.
     */
    private String text(String key) {
        Object value = event.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * The card is hidden only when both name and mobile are empty. Its visibility also decides
     * which contact slot the add-contact button fills.
     */
    private void showContact(CardView card, TextView nameText, TextView mobileText, String name, String mobile) {
        nameText.setText(name);
        mobileText.setText(mobile);
        card.setVisibility(name.equals("") && mobile.equals("") ? View.GONE : View.VISIBLE);
    }

    private void showEvent() {
        // Stored first, so the receipt share in PlanDialogs reads this same assignment.
        eventCache.setAssignment(event);
        // The date-time must be epoch milliseconds as text; empty or other text makes parseLong
        // throw NumberFormatException.
        long dateTime = Long.parseLong(text(AssignmentStore.assignmentDateTimeKey));
        String currency = prefs.getString(AppUtils.currencyKey);

        binding.collapsingToolbar.setTitle(text(AssignmentStore.assignmentNameKey));
        binding.textCustomerName.setText(text(AssignmentStore.customerNameKey));
        binding.textCustomerMobile.setText(text(AssignmentStore.customerMobileKey));
        binding.textCustomerEmail.setText(text(AssignmentStore.customerEmailKey));
        binding.textCustomerAddress.setText(text(AssignmentStore.customerAddressKey));
        binding.textEventAddress.setText(text(AssignmentStore.assignmentAddressKey));
        binding.textEventDate.setText(AppUtils.getDayOfMonth(dateTime));
        binding.textEventDay.setText(AppUtils.getWeekdayShortName(dateTime));
        binding.textEventMonth.setText(AppUtils.getMonthShortName(dateTime));
        binding.textEventYear.setText(String.valueOf(AppUtils.getYear(dateTime)));
        binding.textEventTime.setText(AppUtils.formatTime(dateTime) + " " + AppUtils.getAmPm(dateTime));
        binding.textAssignTo.setText(text(AssignmentStore.assignToNameKey));
        String reminder = text(AssignmentStore.reminderBeforeDaysKey);
        // Empty shows "--"; otherwise e.g. 3 shows as "3 days before".
        binding.textReminderBefore.setText(reminder.equals("") ? "--" : reminder + " days before");
        showContact(binding.cardContactPerson1, binding.textContactPerson1Name, binding.textContactPerson1Mobile,
                text(AssignmentStore.contactPerson1NameKey), text(AssignmentStore.contactPerson1MobileKey));
        showContact(binding.cardContactPerson2, binding.textContactPerson2Name, binding.textContactPerson2Mobile,
                text(AssignmentStore.contactPerson2NameKey), text(AssignmentStore.contactPerson2MobileKey));

        binding.textTotalAmount.setText(text(AssignmentStore.totalAmountKey));
        binding.textPaidAmount.setText(text(AssignmentStore.receivedAmountKey));
        binding.textDueAmount.setText(text(AssignmentStore.dueAmountKey));
        // Only the total and due amounts get a currency label.
        binding.textCurrencyTotal.setText(currency);
        binding.textCurrencyDue.setText(currency);

        // The lists are cast from the map without a check; a missing list becomes empty, so the
        // adapter and the empty-state view still work.
        List<HashMap<String, String>> functions = (List<HashMap<String, String>>) event.get(AssignmentStore.functionsKey);
        if (functions == null) functions = new ArrayList<>();
        binding.subEventProgressLayout.setVisibility(View.GONE);
        binding.textNoSubevents.setVisibility(functions.isEmpty() ? View.VISIBLE : View.GONE);
        binding.subEventsRecycler.setAdapter(new EventListAdapter(this, functions));

        List<HashMap<String, String>> transactions = (List<HashMap<String, String>>) event.get(AssignmentStore.transactionsKey);
        if (transactions == null) transactions = new ArrayList<>();
        binding.transactionsProgressLayout.setVisibility(View.GONE);
        binding.noTransactionsLayout.setVisibility(transactions.isEmpty() ? View.VISIBLE : View.GONE);
        binding.transactionsRecycler.setAdapter(new TransactionAdapter(this, transactions, event));
    }

    private void call(String mobile) {
        // Dials straight away with ACTION_CALL when CALL_PHONE is granted; otherwise it only
        // requests the permission with request code 2 and does not dial.
        if (permissions.hasPermissions(new String[]{Manifest.permission.CALL_PHONE})) {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mobile)));
        } else {
            permissions.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 2);
        }
    }

    /** The screen's add and edit icons; like the rows' edit icons, they ask to renew an expired plan. */
    @Override
    public void onClick(View view) {
        // The plan check comes first, so with an expired plan no add or edit dialog opens.
        if (HomeActivity.isPlanExpired()) {
            showPlanExpiredDialog();
            return;
        }
        switch (view.getId()) {
            case R.id.image_add_transactions:
                // A new payment is received now, without a note.
                HashMap<String, String> payment = new HashMap<>();
                // The map has no transaction id, so onEditTransaction treats it as an add; the
                // date is the current time in epoch milliseconds.
                payment.put(AssignmentStore.receivedDateKey, String.valueOf(System.currentTimeMillis()));
                payment.put(AssignmentStore.paymentNoteKey, "");
                onEditTransaction(payment);
                break;
            case R.id.image_add_subevents:
                // A new function starts on the assignment's date, with its assignee.
                HashMap<String, String> function = new HashMap<>();
                // The map has no function id, so onEditEvent treats it as an add, with the date
                // and assignee taken from the assignment.
                function.put(AssignmentStore.functionDateTimeKey, text(AssignmentStore.assignmentDateTimeKey));
                function.put(AssignmentStore.assingToKey, text(AssignmentStore.assignToNameKey));
                function.put(AssignmentStore.functionAssignToHandleKey, text(AssignmentStore.assignToHandleKey));
                onEditEvent(function);
                break;
            case R.id.image_update_customer:
                // Hints and keys alternate; each hint labels an input prefilled with its key's
                // current value.
                editAssignment("Customer", "Name", AssignmentStore.customerNameKey, "Mobile", AssignmentStore.customerMobileKey,
                        "Email", AssignmentStore.customerEmailKey, "Address", AssignmentStore.customerAddressKey);
                break;
            case R.id.image_update_reminder:
                editAssignment("Reminder", "Days before", AssignmentStore.reminderBeforeDaysKey);
                break;
            case R.id.image_add_alternate_contact:
                // Fills the first contact person that is not shown yet.
                if (binding.cardContactPerson1.getVisibility() == View.VISIBLE) {
                    editAssignment("Contact person", "Name", AssignmentStore.contactPerson2NameKey, "Mobile", AssignmentStore.contactPerson2MobileKey);
                    break;
                }
            // Also reached when the add-contact case falls through because contact 1 is hidden.
            case R.id.image_update_contact1:
                editAssignment("Contact person", "Name", AssignmentStore.contactPerson1NameKey, "Mobile", AssignmentStore.contactPerson1MobileKey);
                break;
            case R.id.image_update_contact2:
                editAssignment("Contact person", "Name", AssignmentStore.contactPerson2NameKey, "Mobile", AssignmentStore.contactPerson2MobileKey);
                break;
        }
    }

    private void showPlanExpiredDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_plan_expire);
        ((CustomTextQuestrial) dialog.findViewById(R.id.txt_msg)).setText("Your Professional plan has expired on " + HomeActivity.planExpiryDate
                + ". Please renew to continue enjoying Professional Plan benefits");
        // Renew leaves HomeActivity.pendingCouponSheet set and finishes this screen. finish skips
        // onBackPressed, so no RESULT_OK is set here even after changes.
        dialog.findViewById(R.id.btn_renew).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                HomeActivity.pendingCouponSheet = true;
                finish();
            }
        });
        dialog.show();
    }

    /** One input for each hint and key pair; the assignment is sent with them, the rest unchanged → Update_Assignment. */
    private void editAssignment(String title, final String... hintsAndKeys) {
        // One input is added for each pair, in order, so child i/2 holds the value for key
        // hintsAndKeys[i + 1]; for the customer edit, child 2 is the email input for
        // customerEmailKey.
        final LinearLayout inputs = new LinearLayout(this);
        inputs.setOrientation(LinearLayout.VERTICAL);
        // Needs an even number of arguments; an odd count makes hintsAndKeys[i + 1] go out of
        // bounds.
        for (int i = 0; i < hintsAndKeys.length; i += 2) {
            EditText input = new EditText(this);
            input.setHint(hintsAndKeys[i]);
            input.setText(text(hintsAndKeys[i + 1]));
            inputs.addView(input);
        }
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setView(inputs)
                .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The body starts from every current field, so fields that were not edited
                        // are sent as they are. oldAssignmentKey must hold a non-null Boolean,
                        // because the cast unboxes it.
                        JSONObject json = repository.createAssignmentJson(text(AssignmentStore.customerNameKey), text(AssignmentStore.customerMobileKey),
                                text(AssignmentStore.customerEmailKey), text(AssignmentStore.customerAddressKey), text(AssignmentStore.assignmentAddressKey),
                                text(AssignmentStore.assignmentNameKey), text(AssignmentStore.assignmentDateTimeKey), text(AssignmentStore.assignmentStatusKey),
                                text(AssignmentStore.contactPerson1NameKey), text(AssignmentStore.contactPerson1MobileKey),
                                text(AssignmentStore.contactPerson2NameKey), text(AssignmentStore.contactPerson2MobileKey),
                                text(AssignmentStore.assignToNameKey), text(AssignmentStore.assignToHandleKey), text(AssignmentStore.assignmentNoteKey),
                                text(AssignmentStore.totalAmountKey), text(AssignmentStore.reminderBeforeDaysKey), text(AssignmentStore.reminderDateKey),
                                (boolean) event.get(AssignmentStore.oldAssignmentKey));
                        try {
                            // The body's keys are the assignment's own keys.
                            for (int i = 0; i < hintsAndKeys.length; i += 2) {
                                json.put(hintsAndKeys[i + 1], ((EditText) inputs.getChildAt(i / 2)).getText().toString());
                            }
                        } catch (Exception e) {

                        }
                        // Progress stays up until the fetch that follows a success, or until
                        // onUpdate dismisses it.
                        loader.showProgress("");
                        repository.updateAssignment(json, assignmentId);
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * The function's name, date, time and assignee in the sub-event dialog → Update_Function, or
     * Add_Function for a function without id.
     */
    @Override
    public void onEditEvent(final HashMap<String, String> function) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_sub_event);
        final EditText nameInput = dialog.findViewById(R.id.edit_sub_event);
        final EditText assigneeInput = dialog.findViewById(R.id.autocomplete_textview);
        functionDate = dialog.findViewById(R.id.text_date);
        functionTime = dialog.findViewById(R.id.text_time);
        Button updateButton = dialog.findViewById(R.id.button_add_sub_event);
        // The sub-event layout is reused, with its self/other choice and invite text hidden.
        dialog.findViewById(R.id.radio_self).setVisibility(View.GONE);
        dialog.findViewById(R.id.radio_other).setVisibility(View.GONE);
        dialog.findViewById(R.id.text_invite).setVisibility(View.GONE);

        // The date-time must be epoch milliseconds as text; a new function carries the
        // assignment's.
        long millis = Long.parseLong(function.get(AssignmentStore.functionDateTimeKey));
        nameInput.setText(function.get(AssignmentStore.functionNameKey));
        assigneeInput.setText(function.get(AssignmentStore.assingToKey));
        functionDate.setText(AppUtils.formatDateFromMillis(millis));
        functionTime.setText(AppUtils.formatTime(millis) + " " + AppUtils.getAmPm(millis));
        // A function without an id is new; the button keeps its label from the layout when adding
        // and reads Update when editing.
        final boolean adding = !function.containsKey(AssignmentStore.functionIdKey);
        if (!adding) updateButton.setText("Update");

        functionDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens at today's date, not at the function's; onDateSet then rewrites
                // functionDate, and the time picker works the same way through onTimeSet.
                Calendar now = Calendar.getInstance();
                DatePickerDialog.newInstance(ActivityEventDetail.this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH))
                        .show(getSupportFragmentManager(), "Datepickerdialog");
            }
        });
        functionTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar now = Calendar.getInstance();
                TimePickerDialog.newInstance(ActivityEventDetail.this, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND), false)
                        .show(getSupportFragmentManager(), "Timepickerdialog");
            }
        });
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = nameInput.getText().toString();
                String assignee = assigneeInput.getText().toString();
                // Name and assignee must not be empty; otherwise a toast is shown and the dialog
                // stays open.
                if (name.equals("")) {
                    Toast.makeText(ActivityEventDetail.this, "Enter function name", Toast.LENGTH_SHORT).show();
                } else if (assignee.equals("")) {
                    Toast.makeText(ActivityEventDetail.this, "Enter assignee name", Toast.LENGTH_SHORT).show();
                } else {
                    // The date and time are read back from the shown texts: the spaced date is
                    // turned into the dashed form and, with the time text, turned into
                    // milliseconds by AddEventActivity.toMillis.
                    long dateTime = AddEventActivity.toMillis(AppUtils.spacedToDashedDate(functionDate.getText().toString()), functionTime.getText().toString());
                    loader.showProgress("");
                    // The assignee handle comes from the function map, not from the name input.
                    JSONObject json = repository.createFunctionJson(name, String.valueOf(dateTime), assignee, function.get(AssignmentStore.functionAssignToHandleKey));
                    if (adding) {
                        repository.addFunction(json, assignmentId);
                    } else {
                        repository.updateFunction(json, assignmentId, function.get(AssignmentStore.functionIdKey));
                    }
                    // The dialog closes right after the request is sent; the result arrives in
                    // onEvent or onUpdate.
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onDeleteEvent(final HashMap<String, String> function) {
        // Asks for confirmation using the function's name; on success the assignment is fetched
        // again.
        new AlertDialog.Builder(this)
                .setMessage("Do you want to delete '" + function.get(AssignmentStore.functionNameKey) + "'?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        loader.showProgress("");
                        repository.deleteFunction(assignmentId, function.get(AssignmentStore.functionIdKey));
                    }
                })
                .setNegativeButton("No", null)
                .show();
    }

    /**
     * A new amount for the payment; its date and note stay → Update_Transaction, or Add_Transaction
     * for a payment without id. The payments together stay within the total.
     */
    @Override
    public void onEditTransaction(final HashMap<String, String> transaction) {
        final boolean adding = !transaction.containsKey(AssignmentStore.transactionIdKey);
        final EditText amountInput = new EditText(this);
        // The number class without the signed flag accepts digits only, so the text parses as a
        // non-negative int.
        amountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        amountInput.setText(transaction.get(AssignmentStore.receivedPaymentKey));
        new AlertDialog.Builder(this)
                .setTitle(adding ? "Add payment" : "Edit payment")
                .setView(amountInput)
                .setPositiveButton(adding ? "Add" : "Update", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String amount = amountInput.getText().toString();
                        // AlertDialog buttons close the dialog before this runs, so after an empty
                        // amount or a refused one the user must open it again.
                        if (amount.equals("")) {
                            Toast.makeText(ActivityEventDetail.this, "Enter amount", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // others is the amount already received, minus this payment's old amount
                        // when editing. E.g. with a total of 10000 and 6000 received, editing a
                        // payment of 2000 gives others = 4000, so up to 6000 passes and 6500 is
                        // refused; an add would allow up to 4000.
                        int others = Integer.parseInt(text(AssignmentStore.receivedAmountKey))
                                - (adding ? 0 : Integer.parseInt(transaction.get(AssignmentStore.receivedPaymentKey)));
                        if (others + Integer.parseInt(amount) > Integer.parseInt(text(AssignmentStore.totalAmountKey))) {
                            Toast.makeText(ActivityEventDetail.this, "Received amount cannot be more that total cost", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        loader.showProgress("");
                        // Date and note come from the original map, so only the amount changes; a
                        // new payment carries the current time and an empty note from onClick.
                        JSONObject json = repository.createTransactionJson(amount,
                                transaction.get(AssignmentStore.receivedDateKey), transaction.get(AssignmentStore.paymentNoteKey));
                        if (adding) {
                            repository.addTransaction(json, assignmentId);
                        } else {
                            repository.updateTransaction(json, assignmentId, transaction.get(AssignmentStore.transactionIdKey));
                        }
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear starts at 0 and indexes monthShortNames directly; the spaced text is what
        // the save step turns into the dashed form.
        functionDate.setText(dayOfMonth + " " + AppUtils.monthShortNames[monthOfYear] + " " + year);
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        // Twelve-hour text with AM/PM, in the form the save step passes to toMillis.
        functionTime.setText(AppUtils.formatTime12hAmPm(hourOfDay, minute, second));
    }

    @Override
    public void onEvent(String data, String tag) {
        // The fetch reply renders the map from AssignmentStore and closes progress. Every
        // successful change sets changed and fetches again, leaving progress showing until that
        // fetch answers.
        switch (tag) {
            case "Get_Assingment_By_Id":
                loader.dismissProgress();
                event = eventCache.getAssignment();
                showEvent();
                break;
            case "Update_Function":
            case "Delete_Function":
            case "Update_Transaction":
            case "Add_Function":
            case "Add_Transaction":
            case "Update_Assignment":
                changed = true;
                repository.getAssignmentById(assignmentId);
                break;
        }
    }

    @Override
    public void onUpdate(String data, String tag) {
        // Get_Assingment_By_Id first hides the list spinners, then falls through without a break
        // to close progress and show the message like the change tags; other tags are ignored.
        switch (tag) {
            case "Get_Assingment_By_Id":
                binding.subEventProgressLayout.setVisibility(View.GONE);
                binding.transactionsProgressLayout.setVisibility(View.GONE);
            case "Update_Function":
            case "Delete_Function":
            case "Update_Transaction":
            case "Add_Function":
            case "Add_Transaction":
            case "Update_Assignment":
                loader.dismissProgress();
                Toast.makeText(this, data, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Only a changed assignment sets RESULT_OK with currentOption; otherwise the default
        // result stays.
        if (changed) {
            Intent intent = new Intent();
            intent.putExtra("currentOption", currentOption);
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }
}
