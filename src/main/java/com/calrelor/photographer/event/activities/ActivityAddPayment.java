/*
 * Records a payment against an assignment passed in through the intent. On save, the total and
 * received amounts are validated and written, with the derived due amount, into the assignment
 * map, and an assignment update is sent. The transaction itself is posted only when the reply to
 * that update reaches onEvent, and the screen closes only on the transaction's reply. The received
 * date is held as a UTC millisecond string: it defaults to today and the date picker replaces it.
 * A reply to either request in onUpdate shows the returned text and leaves the screen open.
 */
package com.calrelor.photographer.event.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.calrelor.photographer.R;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;
import java.util.HashMap;

import api2.ApiClient;
import app.binding.AddPaymentBinding;
import app.model2.AssignmentStore;
import app.model2.UserProfile;
import network.EventCallback;
import app.ui.AppUtils;
import app.ui.PlanDialogs;

public class ActivityAddPayment extends AppCompatActivity implements DatePickerDialog.OnDateSetListener, EventCallback, View.OnClickListener {

    AddPaymentBinding binding;
    UserProfile session = UserProfile.getInstance();
    PlanDialogs loader = PlanDialogs.getInstance();
    ApiClient repository = ApiClient.getInstance();
    /**
     * Received date as the decimal text of UTC milliseconds; onEvent parses it back with
     * Long.parseLong when queuing a pending receipt, so it must hold only digits by the time a
     * save succeeds.
     */
    String receivedDate = "";
    boolean isEditMode = false;
    AssignmentStore eventCache = AssignmentStore.getInstance();
    /**
     * Captured in onClick when Save is pressed and read again in onEvent to build the transaction,
     * so these values carry state across the two network round trips.
     */
    String receivedAmount;
    String remarks;
    String sessionUserId;
    /**
     * Assignment map from the intent; onClick writes the total, received and due amounts into it
     * in place before each update request, and a retry after a failed reply reuses those written
     * values.
     */
    HashMap<String, Object> event;
    String currentOption;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = AddPaymentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        loader.setup(this);
        repository.init(this, this);

        // The intent must carry an "event" map whose oldAssignmentKey entry is a Boolean, plus
        // extras holding "currentOption"; unboxing a missing entry throws here.
        event = (HashMap<String, Object>) getIntent().getSerializableExtra("event");
        currentOption = getIntent().getExtras().getString("currentOption");
        isEditMode = (boolean) event.get(AssignmentStore.oldAssignmentKey);
        // Publishes the map to the AssignmentStore singleton; onEvent later records the pending
        // receipt fields on the same instance.
        eventCache.setAssignment(event);

        sessionUserId = session.getProfile().get(UserProfile.idKey);
        setupViews();
    }

    private void setupViews() {
        binding.toolbar.setTitle("Add payment");
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black);
        binding.toolbar.setTitleTextColor(getResources().getColor(R.color.text_color_dark));
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        binding.paymentSaveLayout.setOnClickListener(this);
        binding.receivedDateText.setOnClickListener(this);
        setDefaultDate();
    }

    /**
     * Calendar.MONTH is zero-based: the label indexes monthShortNames directly, while the
     * day-month-year text given to dateTimeToUtcMillis adds one. For example, day 5 of month index
     * 2 becomes "5-3-" followed by the year.
     */
    private void setDefaultDate() {
        Calendar calendar = Calendar.getInstance();
        int date = calendar.get(Calendar.DATE);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);
        String dateString = date + " "  +AppUtils.monthShortNames[month] + " " + year;
        binding.receivedDateText.setText(dateString);

        long receivedDateTimeMillis = AppUtils.dateTimeToUtcMillis(date + "-" + (month + 1)  + "-" + year);
        receivedDate = receivedDateTimeMillis + "";
    }

    @Override
    public void onEvent(final String data, String tag) {
        // Requests run in a fixed order. A successful "Update_Assignment" reply triggers
        // addTransaction, and a successful "Add_Transaction" reply closes the screen, so a
        // transaction is posted only after its assignment update has succeeded.
        switch (tag) {
            case "Add_Transaction":
                loader.dismissProgress();

                // A pending receipt is queued only for an assignment that is not being edited and
                // only when the received amount is not "0". A save with an empty received field
                // was turned into "0" in onClick, so it queues nothing even though a transaction
                // was still posted.
                if (!isEditMode && !receivedAmount.equals("0")) {
                    eventCache.pendingReceiptAmount = receivedAmount;
                    eventCache.pendingReceiptDate = Long.parseLong(receivedDate);
                    eventCache.receiptPending = true;
                }

                Toast.makeText(this, "Payment updated", Toast.LENGTH_SHORT).show();
                // Echoes back the currentOption extra this screen was started with, together with
                // RESULT_OK.
                Intent intent = new Intent();
                intent.putExtra("currentOption", currentOption);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case "Update_Assignment":
                // The assignment is saved; now record the payment itself.
                repository.addTransaction(
                        repository.createTransactionJson(receivedAmount, receivedDate, remarks),
                        String.valueOf(event.get(AssignmentStore.idKey))
                );
                break;
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int month, int day) {
        // Uses the same zero-based month handling as setDefaultDate, so the label and the stored
        // milliseconds always describe the same day.
        String dateString = day + " "  +AppUtils.monthShortNames[month] + " " + year;

        long receivedDateTimeMillis = AppUtils.dateTimeToUtcMillis(day + "-" + (month + 1)  + "-" + year);
        receivedDate = receivedDateTimeMillis + "";
        binding.receivedDateText.setText(dateString);
    }

    @Override
    public void onUpdate(String data, String tag) {
        // Either request's onUpdate reply closes the progress dialog and toasts the returned text;
        // the screen stays open with the entered values.
        switch (tag) {
            case "Add_Transaction":
            case "Update_Assignment":
                loader.dismissProgress();
                Toast.makeText(this, data, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_payment_save:
                String totalAmount = binding.totalAmountInput.getText().toString();
                receivedAmount = binding.amountPaidInput.getText().toString();
                String receivedDateString = binding.receivedDateText.getText().toString();
                remarks = binding.paymentNoteInput.getText().toString();

                String errorMsg = "";

                // A decimal, non-numeric or out-of-int-range amount, on which Integer.parseInt
                // throws NumberFormatException, is refused first. The checks then run in order:
                // total present, total non-zero, then received.
                try {
                    // Empty fields count as "0" only for this parse check, so they pass through to
                    // the specific messages below instead of the generic one.
                    Integer.parseInt(totalAmount.equals("") ? "0" : totalAmount);
                    Integer.parseInt(receivedAmount.equals("") ? "0" : receivedAmount);
                } catch (NumberFormatException e) {
                    Toast.makeText(this, "Enter a valid amount.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Example: total "" gives "Enter total cost.", total "0" gives the zero-total
                // message, and total "5000" with received "" takes the else branch below.
                if (!totalAmount.equals("")) {
                    if (Integer.parseInt(totalAmount) != 0) {
                        if (!receivedAmount.equals("")) {
                            Integer.parseInt(receivedAmount);

                        } else {
                            // An empty received field takes a shortcut. Received becomes "0", due
                            // equals the total, and the method returns before the date check and
                            // the received-versus-total check.
                            loader.showProgress("");
                            receivedAmount = "0";
                            event.put(AssignmentStore.totalAmountKey, totalAmount);
                            event.put(AssignmentStore.receivedAmountKey, receivedAmount);
                            event.put(AssignmentStore.dueAmountKey, totalAmount);
                            // Every field other than the total is echoed back from the map via
                            // String.valueOf, so an absent key is sent as the text "null". The
                            // reply continues in onEvent.
                            repository.updateAssignment(
                                    repository.createAssignmentJson(
                                            String.valueOf(event.get(AssignmentStore.customerNameKey)),
                                            String.valueOf(event.get(AssignmentStore.customerMobileKey)),
                                            String.valueOf(event.get(AssignmentStore.customerEmailKey)),
                                            String.valueOf(event.get(AssignmentStore.customerAddressKey)),
                                            String.valueOf(event.get(AssignmentStore.assignmentAddressKey)),
                                            String.valueOf(event.get(AssignmentStore.assignmentNameKey)),
                                            String.valueOf(event.get(AssignmentStore.assignmentDateTimeKey)),
                                            String.valueOf(event.get(AssignmentStore.assignmentStatusKey)),
                                            String.valueOf(event.get(AssignmentStore.contactPerson1NameKey)),
                                            String.valueOf(event.get(AssignmentStore.contactPerson1MobileKey)),
                                            String.valueOf(event.get(AssignmentStore.contactPerson2NameKey)),
                                            String.valueOf(event.get(AssignmentStore.contactPerson2MobileKey)),
                                            String.valueOf(event.get(AssignmentStore.assignToNameKey)),
                                            String.valueOf(event.get(AssignmentStore.assignToHandleKey)),
                                            String.valueOf(event.get(AssignmentStore.assignmentNoteKey)),
                                            totalAmount,
                                            String.valueOf(event.get(AssignmentStore.reminderBeforeDaysKey)),
                                            String.valueOf(event.get(AssignmentStore.reminderDateKey)),
                                            isEditMode
                                    ),
                                    String.valueOf(event.get(AssignmentStore.idKey))
                            );
                            return;
                        }
                    } else {
                        errorMsg = "Total amount should not be 0 .";
                        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    errorMsg = "Enter total cost.";
                    Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
                    return;
                }

                // Refuses the placeholder label text or an empty label.
                if (receivedDateString.equals("Received date") || receivedDateString.equals("")) {
                    errorMsg = "Choose date";
                    Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
                    return;
                }

                // Example: a total of 5000 with 6000 received is refused, while 5000 with 2000
                // passes.
                if (Integer.parseInt(receivedAmount) > Integer.parseInt(totalAmount)) {
                    errorMsg = "Received amount cannot be more that total cost";
                    Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
                    return;
                }

                loader.showProgress("");
                // Example: 5000 − 2000 gives a due amount of "3000". All three amounts are stored
                // in the map as strings before the payload is built from it.
                String dueAmount = (Integer.parseInt(totalAmount) - Integer.parseInt(receivedAmount)) + "";
                event.put(AssignmentStore.totalAmountKey, totalAmount);
                event.put(AssignmentStore.receivedAmountKey, receivedAmount);
                event.put(AssignmentStore.dueAmountKey, dueAmount);

                // Sends the same payload shape as the empty-received path, with the computed due
                // amount already in the map.
                repository.updateAssignment(
                        repository.createAssignmentJson(
                                String.valueOf(event.get(AssignmentStore.customerNameKey)),
                                String.valueOf(event.get(AssignmentStore.customerMobileKey)),
                                String.valueOf(event.get(AssignmentStore.customerEmailKey)),
                                String.valueOf(event.get(AssignmentStore.customerAddressKey)),
                                String.valueOf(event.get(AssignmentStore.assignmentAddressKey)),
                                String.valueOf(event.get(AssignmentStore.assignmentNameKey)),
                                String.valueOf(event.get(AssignmentStore.assignmentDateTimeKey)),
                                String.valueOf(event.get(AssignmentStore.assignmentStatusKey)),
                                String.valueOf(event.get(AssignmentStore.contactPerson1NameKey)),
                                String.valueOf(event.get(AssignmentStore.contactPerson1MobileKey)),
                                String.valueOf(event.get(AssignmentStore.contactPerson2NameKey)),
                                String.valueOf(event.get(AssignmentStore.contactPerson2MobileKey)),
                                String.valueOf(event.get(AssignmentStore.assignToNameKey)),
                                String.valueOf(event.get(AssignmentStore.assignToHandleKey)),
                                String.valueOf(event.get(AssignmentStore.assignmentNoteKey)),
                                totalAmount,
                                String.valueOf(event.get(AssignmentStore.reminderBeforeDaysKey)),
                                String.valueOf(event.get(AssignmentStore.reminderDateKey)),
                                isEditMode
                        ),
                        String.valueOf(event.get(AssignmentStore.idKey))
                );
                break;
            case R.id.text_received_date:
                // The picker always opens on today rather than on the previously chosen date; the
                // chosen date is delivered to onDateSet.
                Calendar calendar = Calendar.getInstance();
                DatePickerDialog datePicker = DatePickerDialog.newInstance(
                        this,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                Calendar.getInstance();
                datePicker.show(getSupportFragmentManager(), "payment");
                break;
        }
    }
}
