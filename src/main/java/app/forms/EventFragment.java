/*
 * Collects assignment details (type, venue, date, time and a first contact person) as one step of
 * the same multi-step flow, writing them into AppState.EventMap and calling the NavigationListener
 * to go forward or back. onCreateView sets up the binding and PrefsHelper before
 * populateEventFields, because loadAssignmentTypes reads the saved type list from preferences. The
 * type spinner shows the saved types between a "Select Assignment" placeholder and an "Other"
 * entry that reveals a free-text field, and the chosen type is written back to preferences on
 * advance. Date and time come from picker dialogs whose callbacks update both the text and the
 * map, and the contact person comes from ActivityContacts through the shared ContactStore fields
 * read in onResume.
 */
package app.forms;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.adapter.EventSpinnerAdapter;
import app.binding.FragmentEventBinding;
import app.filter.FilterKeys;
import app.model.AppState;
import app.model.Event;
import app.model2.ContactStore;
import app.ui.AppHelper;
import app.ui.AppUtils;
import app.ui.PrefsHelper;

import com.calrelor.photographer.R;
import com.calrelor.photographer.activities.ActivityContacts;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.Places;

import app.listeners.NavigationListener;
import app.listeners.SpinnerTypeListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Holds Assignment details during Job creation
 */
public class EventFragment extends Fragment implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, SpinnerTypeListener, View.OnClickListener, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {
    FragmentEventBinding binding;
    Event event;
    AppState eventData = AppState.getInstance();
    /**
     * Set from a lead to preselect the spinner in loadAssignmentTypes, and recomputed from the
     * spinner in onClick when the user advances.
     */
    String assignmentType;
    /**
     * Index 0 is the placeholder and the last index is "Other", as loadAssignmentTypes builds it;
     * the spinner listener, onClick and saveAssignmentType all depend on those two positions.
     */
    ArrayList<String> assignmentTypes = new ArrayList<>();
    PrefsHelper prefs = PrefsHelper.getInstance();
    NavigationListener navigationListener;
    AppHelper permissions = AppHelper.getInstance();
    GoogleApiClient apiClient;

    /**
     * Both contact-person slots are reset to empty strings every time the view is built, so a
     * contact stored on an earlier pass is dropped unless it is picked again.
     */
    private void populateEventFields() {
        AppState.EventMap.put(AppState.CONTACT_PERSON1_NAME, "");
        AppState.EventMap.put(AppState.CONTACT_PERSON1_MOBILE, "");
        AppState.EventMap.put(AppState.CONTACT_PERSON2_NAME, "");
        AppState.EventMap.put(AppState.CONTACT_PERSON2_MOBILE, "");
        if (requireActivity().getIntent().hasExtra("leadMap")) {
            HashMap leadMap = (HashMap) requireActivity().getIntent().getSerializableExtra("leadMap");

            assignmentType = String.valueOf(leadMap.get(FilterKeys.LEAD_TYPE));
            // The lead's date value must be a millisecond count in text form; Long.parseLong
            // throws NumberFormatException otherwise, including on the text "null" that a missing
            // key produces.
            long timeStamp = Long.parseLong(String.valueOf(leadMap.get(FilterKeys.LEAD_DATE_TIME)));

            binding.textDate.setText(AppUtils.formatDateFromMillis(timeStamp));
            binding.textDate.setTextColor(getResources().getColor(R.color.text_color_dark));
            // The map gets the dashed form of the shown date, the same form onDateSet stores.
            AppState.EventMap.put(AppState.EVENT_DATE, AppUtils.spacedToDashedDate(binding.textDate.getText().toString()));

        }

        // Runs after assignmentType may have been taken from the lead, so the spinner can start on
        // the lead's type.
        loadAssignmentTypes();
        Bundle bundle = getArguments();
        if (bundle != null) {
            event = (Event) bundle.getSerializable("event");
        }
        navigationListener = (NavigationListener) requireActivity();
        binding.spinnerEventType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The placeholder stores nothing, and "Other" only shows the text field, since
                // onClick later reads the typed text. Any other position writes its type to
                // EVENT_NAME at once.
                if (position == 0) {
                    binding.layoutEventType.setVisibility(View.GONE);
                } else if (position == assignmentTypes.size() - 1) {
                    binding.layoutEventType.setVisibility(View.VISIBLE);
                } else {
                    binding.layoutEventType.setVisibility(View.GONE);
                    AppState.EventMap.put(AppState.EVENT_NAME, assignmentTypes.get(position));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Applied after the lead's date, so a "Date" extra wins when both are present.
        if (requireActivity().getIntent().hasExtra("Date")) {
            String optionalDate = requireActivity().getIntent().getExtras().getString("Date");
            binding.textDate.setText(optionalDate);
            binding.textDate.setTextColor(getResources().getColor(R.color.text_color_dark));
            AppState.EventMap.put(AppState.EVENT_DATE, AppUtils.spacedToDashedDate(optionalDate));

        }
        binding.textContactPerson1.setOnClickListener(this);
        binding.textDate.setOnClickListener(this);
        binding.textTime.setOnClickListener(this);
        binding.layoutEventNext.setOnClickListener(this);
        binding.layoutEventPrev.setOnClickListener(this);
        binding.imageChooseOptionalContact.setOnClickListener(this);

    }

    /**
     * Relies on the list built by loadAssignmentTypes, with the placeholder first and "Other"
     * last. For example, ["Select Assignment", "Wedding", "Other"] plus "Birthday" is stored as
     * ["Wedding", "Birthday"]; the spinner's list itself is left as it is.
     */
    private void saveAssignmentType(String type) {
        // drop the "Other" and "Select Assignment" entries before storing
        ArrayList<String> types = new ArrayList<>(assignmentTypes.subList(1, assignmentTypes.size() - 1));
        types.add(type);
        prefs.putStringSet(AppUtils.eventTypeListKey, types);
    }

    @Override
    public void onResume() {
        super.onResume();
        permissions.setContext(requireActivity());
        // The same hand-off the customer form uses, keyed by the "Event" tag that both contact tap
        // targets in onClick set.
        if (ContactStore.contactPicked) {
            if (ContactStore.pickedFor.equals("Event")) {
                ContactStore.contactPicked = false;
                HashMap<String, String> contact = new HashMap<>();

                // keep the last contact picked in the contacts screen
                for (int i = 0; i < ContactStore.recentContacts.size(); i++) contact = ContactStore.recentContacts.get(i);

                binding.textContactPerson1.setText(contact.get(ContactStore.nameKey));
                // Shown with phone formatting stripped, while the map below receives the mobile
                // number exactly as the contact store holds it.
                binding.textContactPerson1No.setText(AppUtils.stripPhoneFormat(contact.get(ContactStore.mobileKey)));
                binding.textContactPerson1.setTextColor(getResources().getColor(R.color.text_color_dark));
                binding.textContactPerson1No.setTextColor(getResources().getColor(R.color.text_color_dark));
                binding.textContactPerson1No.setVisibility(View.VISIBLE);
                // The list is emptied after reading, so the next pick starts from an empty list.
                ContactStore.recentContacts.clear();
                AppState.EventMap.put(AppState.CONTACT_PERSON1_NAME, contact.get(ContactStore.nameKey));
                AppState.EventMap.put(AppState.CONTACT_PERSON1_MOBILE, contact.get(ContactStore.mobileKey));
            }
        }


    }

    /**
     * Called by EventSpinnerAdapter, which receives this fragment as its SpinnerTypeListener.
     * "Yes" removes the item through AppHelper, rebuilds the spinner's list and opens the dropdown
     * again so the shorter list shows at once; "No" only closes the dialog.
     */
    @Override
    public void onRemoveRequested(final String item) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setMessage("Do you want to remove '" + item + "' from the list?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                permissions.removeItem(item);
                loadAssignmentTypes();
                binding.spinnerEventType.performClick();

            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
            }
        });
        builder.show();

    }

    /**
     * Rebuilds the list from preferences on each call, e.g. saved {"Wedding"} becomes ["Select
     * Assignment", "Wedding", "Other"]. The saved types keep the order the set returns. A new
     * adapter resets the selection, so the earlier choice is restored only when assignmentType is
     * one of the entries.
     */
    void loadAssignmentTypes() {
        assignmentTypes.clear();
        assignmentTypes.addAll(prefs.getStringSet(AppUtils.eventTypeListKey));
        assignmentTypes.add(0, "Select Assignment");
        assignmentTypes.add("Other");
        binding.spinnerEventType.setAdapter(new EventSpinnerAdapter(requireActivity(), assignmentTypes, this));
        if (assignmentTypes.contains(assignmentType)) {
            binding.spinnerEventType.setSelection(assignmentTypes.indexOf(assignmentType));
        }
    }


    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is zero-based, so it indexes monthNames directly for the shown text and is
        // raised by one for the stored form. For example, monthOfYear 0 shows monthNames[0] and
        // stores month 1, with no zero padding on day or month.
        String date = dayOfMonth + " " + AppUtils.monthNames[monthOfYear] + " " + year;
        binding.textDate.setText(date);
        binding.textDate.setTextColor(getResources().getColor(R.color.text_color_dark));
        String dateDashed = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
        AppState.EventMap.put(AppState.EVENT_DATE, dateDashed);
    }

    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        // The same 12-hour text is both displayed and stored.
        String time = AppUtils.formatTime12hAmPm(hourOfDay, minute, second);
        binding.textTime.setText(time);
        binding.textTime.setTextColor(getResources().getColor(R.color.text_color_dark));
        AppState.EventMap.put(AppState.EVENT_TIME, time);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        DialogFragment dialogFragment;

        switch (view.getId()) {

            case R.id.layout_event_next:
                // The last position takes the typed text, position 0 gives an empty type, and any
                // other position takes the list entry. An empty typed text therefore fails the
                // first check below.
                if (binding.spinnerEventType.getSelectedItemPosition() == assignmentTypes.size() - 1)
                    assignmentType = binding.editEventType.getText().toString();
                else if (binding.spinnerEventType.getSelectedItemPosition() == 0)
                    assignmentType = "";
                else
                    assignmentType = assignmentTypes.get(binding.spinnerEventType.getSelectedItemPosition());

                String address = binding.autocompleteTextview.getText().toString();

                // Checks run as type, venue, date, time. Date and time count as chosen once their
                // text no longer equals the placeholder "Date" or "Time", which the picker
                // callbacks and the prefill replace.
                if (!assignmentType.equals("")) {
                    if (!address.equals("")) {
                        if (!binding.textDate.getText().toString().equals("Date")) {
                            if (!binding.textTime.getText().toString().equals("Time")) {
                                AppState.EventMap.put(AppState.EVENT_ADDRESS, address);
                                // The chosen type is appended to the saved list before moving on,
                                // so a typed custom type appears as its own spinner entry next
                                // time.
                                saveAssignmentType(assignmentType);
                                AppState.EventMap.put(AppState.EVENT_NAME, assignmentType);
                                navigationListener.goToNextStep();

                            } else
                                Toast.makeText(requireActivity(), "Choose time", Toast.LENGTH_SHORT).show();

                        } else {

                            Toast.makeText(requireActivity(), "Choose date", Toast.LENGTH_SHORT).show();
                        }


                    } else {
                        Toast.makeText(requireActivity(), "Enter venue", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(requireActivity(), "Enter assignment type", Toast.LENGTH_SHORT).show();

                }


                break;
            case R.id.text_date:

                Calendar calendar = Calendar.getInstance();
                // The picker opens on the current date.
                dialogFragment = DatePickerDialog.newInstance(this,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)
                );

                dialogFragment.show(requireActivity().getSupportFragmentManager(), "Datepickerdialog");
                break;
            case R.id.text_time:

                Calendar cal = Calendar.getInstance();
                // The final false asks for a 12-hour picker rather than 24-hour mode.
                dialogFragment = TimePickerDialog.newInstance(this, cal
                        .get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal
                        .get(Calendar.SECOND), false);
                dialogFragment.show(requireActivity().getSupportFragmentManager(), "Timepickerdialog");
                break;

            // Both contact targets open the same screen with the "Event" tag, so either one fills
            // contact person 1 in onResume.
            case R.id.image_choose_optional_contact:
                if (permissions.hasPermissions(new String[]{Manifest.permission.READ_CONTACTS})) {
                    ContactStore.pickedFor = "Event";
                    intent = new Intent(requireActivity(), ActivityContacts.class);
                    startActivity(intent);

                } else {
                    permissions.requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 3);
                }
                break;
            case R.id.text_contact_person_1:
                if (permissions.hasPermissions(new String[]{Manifest.permission.READ_CONTACTS})) {
                    ContactStore.pickedFor = "Event";
                    intent = new Intent(requireActivity(), ActivityContacts.class);
                    startActivity(intent);
                } else {
                    permissions.requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 3);
                }
                break;
            case R.id.layout_event_prev:
                // Goes back without writing this form's fields to the map.
                navigationListener.goToPreviousStep();
                break;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding and prefs.init must come before populateEventFields, which reads views and
        // loads the saved types from preferences.
        binding = FragmentEventBinding.inflate(getLayoutInflater(), container, false);
        prefs.init(requireActivity());
        // Built with location and Places APIs, with this fragment registered for its connection
        // callbacks below.
        apiClient = new GoogleApiClient.Builder(requireActivity())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .addApi(Places.GEO_DATA_API).addApi(Places.PLACE_DETECTION_API).build();
        populateEventFields();
        return binding.getRoot();
    }

    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

}
