/*
 * Collects customer details, type, budget and date into a lead request, then closes with RESULT_OK
 * once LeadManager confirms it. Adding and editing share the form: the edit path prefills every
 * field from the passed map and keeps the lead's id, creation date and status. The type spinner is
 * rebuilt from preferences whenever a stored type is removed. A contact chosen in ActivityContacts
 * arrives through ContactStore's static fields on the next onResume. The date lives in dateMillis,
 * which stays 0 until the picker or the edited lead sets it, and blocks submission while it is 0.
 */
package com.calrelor.photographer.leadmanager.activities;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;

import com.calrelor.photographer.R;
import com.calrelor.photographer.activities.ActivityContacts;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import app.adapter.EventSpinnerAdapter;
import app.binding.AddLeadBinding;
import app.filter.FilterKeys;
import app.lead.LeadManager;
import app.listeners.SpinnerTypeListener;
import app.model2.ContactStore;
import app.ui.AppHelper;
import app.ui.AppUtils;
import app.ui.PlanDialogs;
import app.ui.PrefsHelper;
import network.EventCallback;

/**
 * Adds a lead, or edits the lead passed as the "leadMap" extra. The assignment type comes from the
 * stored type list, or is typed in after choosing "Other".
 */
public class ActivityAddLead extends AppCompatActivity implements EventCallback, SpinnerTypeListener,
        DatePickerDialog.OnDateSetListener, View.OnClickListener {

    AddLeadBinding binding;
    LeadManager leadManager = LeadManager.getInstance();
    PrefsHelper prefs = PrefsHelper.getInstance();
    AppHelper permissions = AppHelper.getInstance();
    PlanDialogs loader = PlanDialogs.getInstance();
    ArrayList<String> assignmentTypes = new ArrayList<>();
    /** The lead being edited; null when adding. */
    HashMap<String, Object> lead;
    /** The chosen assignment date in millis; 0 until one is chosen. */
    long dateMillis = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AddLeadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        prefs.init(this);
        loader.init(this);
        if (getIntent().hasExtra("leadMap")) {
            // The extra is read as a serialized map, and its presence alone selects edit mode for
            // the title, the button and the submit path.
            lead = (HashMap<String, Object>) getIntent().getSerializableExtra("leadMap");
        }
        binding.toolbar.setTitle(lead == null ? "Add Lead" : "Update Lead");
        binding.toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationIcon(R.drawable.ic_back);
        binding.toolbar.setNavigationOnClickListener(view -> finish());
        binding.submitLeadText.setText(lead == null ? "Submit" : "Update");

        // The types must be loaded before fillFromLead, which looks the lead's type up in that
        // list.
        loadAssignmentTypes();
        // Hidden until the spinner lands on "Other".
        binding.assignmentTypeLayout.setVisibility(View.GONE);
        binding.assignmentTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The last entry, "Other", takes a typed type.
                binding.assignmentTypeLayout.setVisibility(position == assignmentTypes.size() - 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        if (lead != null) {
            fillFromLead();
        }
        binding.dateText.setOnClickListener(this);
        binding.chooseContactImage.setOnClickListener(this);
        binding.submitLeadLayout.setOnClickListener(this);
        binding.submitLeadText.setOnClickListener(this);
    }

    private void fillFromLead() {
        binding.customerNameInput.setText(String.valueOf(lead.get(FilterKeys.customerNameKey)));
        binding.mobileInput.setText(String.valueOf(lead.get(FilterKeys.customerMobileKey)));
        binding.emailAddInput.setText(String.valueOf(lead.get(FilterKeys.customerEmailKey)));
        binding.addressInput.setText(String.valueOf(lead.get(FilterKeys.customerAddressKey)));
        binding.assignmentBudgetInput.setText(String.valueOf(lead.get(FilterKeys.totalAmountKey)));
        String type = String.valueOf(lead.get(FilterKeys.assignmentTypeKey));
        // A type not in the list selects "Other" and goes into the typed field, so the listener
        // above reveals it and selectedType returns it.
        if (assignmentTypes.contains(type)) {
            binding.assignmentTypeSpinner.setSelection(assignmentTypes.indexOf(type));
        } else {
            binding.assignmentTypeSpinner.setSelection(assignmentTypes.size() - 1);
            binding.assignmentTypeInput.setText(type);
        }
        try {
            // A missing date becomes the text "null" through String.valueOf, fails to parse, and
            // leaves dateMillis at 0, so submit asks for a date.
            dateMillis = Long.parseLong(String.valueOf(lead.get(FilterKeys.assignmentDateTimeKey)));
            binding.dateText.setText(AppUtils.formatDateFromMillis(dateMillis));
        } catch (NumberFormatException e) {
            dateMillis = 0;
        }
    }

    /** The placeholder, the stored types, then "Other". */
    void loadAssignmentTypes() {
        assignmentTypes.clear();
        // Stored types come from a string set added to an empty list; with none stored, the list
        // holds just the placeholder and "Other".
        if (prefs.getStringSet(AppUtils.eventTypeListKey) != null) {
            assignmentTypes.addAll(prefs.getStringSet(AppUtils.eventTypeListKey));
        }
        // The placeholder goes in at index 0 after the stored types, so those shift up by one and
        // "Other" always ends the list.
        assignmentTypes.add(0, "Select Assignment");
        assignmentTypes.add("Other");
        binding.assignmentTypeSpinner.setAdapter(new EventSpinnerAdapter(this, assignmentTypes, this));
    }

    @Override
    public void onRemoveRequested(String type) {
        permissions.setContext(this);
        permissions.removeItem(type);
        loadAssignmentTypes();
    }

    @Override
    protected void onResume() {
        super.onResume();
        permissions.setContext(this);
        // A contact picked in ActivityContacts fills the customer's name and mobile once.
        if (ContactStore.contactPicked && ContactStore.pickedFor.equals("Customer") && ContactStore.recentContacts != null
                && !ContactStore.recentContacts.isEmpty()) {
            // Cleared before filling so a later resume does not refill the fields; the last entry
            // of recentContacts is taken as the pick.
            ContactStore.contactPicked = false;
            HashMap<String, String> contact = ContactStore.recentContacts.get(ContactStore.recentContacts.size() - 1);
            binding.customerNameInput.setText(contact.get(ContactStore.nameKey));
            // The picked number goes through stripPhoneFormat before it fills the mobile field.
            binding.mobileInput.setText(AppUtils.stripPhoneFormat(contact.get(ContactStore.mobileKey)));
        }
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // Only the date fields change; the calendar keeps the current time of day, so dateMillis
        // carries that hour and minute too.
        calendar.set(year, monthOfYear, dayOfMonth);
        dateMillis = calendar.getTimeInMillis();
        // monthOfYear is zero-based, matching its use as the monthNames index.
        binding.dateText.setText(dayOfMonth + " " + AppUtils.monthNames[monthOfYear] + " " + year);
    }

    private String selectedType() {
        int position = binding.assignmentTypeSpinner.getSelectedItemPosition();
        // Position 0 is the placeholder and -1 means nothing is selected; both count as no type.
        if (position <= 0) {
            return "";
        }
        // For "Other" the typed text counts, so a blank field here also fails validation.
        if (position == assignmentTypes.size() - 1) {
            return binding.assignmentTypeInput.getText().toString().trim();
        }
        return assignmentTypes.get(position);
    }

    private void submit() {
        String name = binding.customerNameInput.getText().toString().trim();
        String email = binding.emailAddInput.getText().toString().trim();
        String mobile = binding.mobileInput.getText().toString().trim();
        String type = selectedType();
        // Checks run in form order and stop at the first failure: name, email only when filled in,
        // mobile, type, then date.
        if (name.equals("")) {
            AppUtils.showToast(this, "Enter customer name");
        } else if (!email.equals("") && !AppUtils.isValidEmail(email)) {
            AppUtils.showToast(this, "Enter valid email address!");
        } else if (mobile.equals("")) {
            AppUtils.showToast(this, "Enter mobile no.");
        } else if (type.equals("")) {
            AppUtils.showToast(this, "Enter assignment type");
        } else if (dateMillis == 0) {
            AppUtils.showToast(this, "Choose date");
        } else {
            loader.showProgress("");
            leadManager.init(this, this);
            String address = binding.addressInput.getText().toString().trim();
            String budget = binding.assignmentBudgetInput.getText().toString().trim();
            if (lead == null) {
                // A new lead is stamped with the current time as its lead date and starts with
                // statusNew.
                leadManager.addLead(leadManager.buildLeadJson(name, email, mobile, address, budget, type,
                        String.valueOf(dateMillis), String.valueOf(System.currentTimeMillis()), FilterKeys.statusNew));
            } else {
                // An update sends the edited fields but carries over the lead's id, original lead
                // date and status.
                leadManager.updateLead(String.valueOf(lead.get(FilterKeys.leadIdKey)), leadManager.buildLeadJson(name, email,
                        mobile, address, budget, type, String.valueOf(dateMillis),
                        String.valueOf(lead.get(FilterKeys.leadDateKey)), String.valueOf(lead.get(FilterKeys.statusKey))));
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.text_date) {
            Calendar calendar = Calendar.getInstance();
            // The picker opens on today, not on a date already chosen.
            DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)).show(getSupportFragmentManager(), "Datepickerdialog");
        } else if (id == R.id.image_choose_contact) {
            permissions.setContext(this);
            // Without the contacts permission only the request, with code 3, is made, and opening
            // the contact screen takes another tap.
            if (permissions.hasPermissions(new String[]{Manifest.permission.READ_CONTACTS})) {
                // Tags the pick so onResume fills the customer fields when this screen returns.
                ContactStore.pickedFor = "Customer";
                startActivity(new Intent(this, ActivityContacts.class));
            } else {
                permissions.requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 3);
            }
        } else if (id == R.id.layout_submit_lead || id == R.id.text_submit_lead) {
            submit();
        }
    }

    @Override
    public void onEvent(String response, String tag) {
        loader.dismissProgress();
        // Any success reply closes the form, but only an added lead raises the lead count; an
        // update leaves it alone.
        if (tag.equals("Add_Lead")) {
            leadManager.updateLeadCount(true);
        }
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onUpdate(String message, String tag) {
        loader.dismissProgress();
        // A limit reply gets a titled dialog and other failures get a toast; the form stays open
        // in both cases.
        if (tag.equals("lead_limit_reached")) {
            new AlertDialog.Builder(this).setTitle("Lead limit reached").setMessage(message)
                    .setPositiveButton("OK", null).show();
        } else {
            AppUtils.showToast(this, message);
        }
    }
}
