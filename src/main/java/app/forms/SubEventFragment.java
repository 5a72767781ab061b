/*
 * A step screen where the user names who a job is assigned to, picks a reminder lead time and
 * builds a horizontal list of sub-events. The sub-events are kept in the static
 * AppState.subEventList. onCreateView inflates the binding, then setupSubEventDialog looks up the
 * add-dialog's views, and only after that are listeners attached to them, so this order must stay.
 * The date and time pickers report back through onDateSet and onTimeSet into the dialog's text
 * views. Next writes the choices into AppState.EventMap and moves on through the host's
 * NavigationListener.
 */
package app.forms;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SubEventAdapter;
import app.binding.FragmentAssignToBinding;
import app.listener.SubEventListener;
import app.listeners.NavigationListener;
import app.model.AppState;
import app.model.Event;
import app.model2.UserProfile;
import app.ui.AppHelper;
import app.ui.AppUtils;

import com.calrelor.photographer.R;
import com.calrelor.photographer.utility.customfonts.CustomAutoCompleteQuestral;
import com.calrelor.photographer.utility.customfonts.CustomEditQuestral;
import com.calrelor.photographer.utility.customfonts.CustomTextQuestrial;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;
import java.util.HashMap;

public class SubEventFragment extends Fragment implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener, SubEventListener, View.OnClickListener {

	FragmentAssignToBinding binding;
	NavigationListener listener;
	/**
	 * Shared singletons; eventHolder.EventMap is the same static map that the code elsewhere reads
	 * as AppState.EventMap.
	 */
	UserProfile session = UserProfile.getInstance();
	AppState eventHolder = AppState.getInstance();
	AppHelper helper = AppHelper.getInstance();
	CustomEditQuestral subEventNameInput;
	CustomTextQuestrial dateText, timeText, inviteText;
	RadioButton selfRadio, otherRadio;
	CustomAutoCompleteQuestral assigneeInput;
	ConstraintLayout otherLayout;
	Dialog subEventDialog;
	Calendar calendar = Calendar.getInstance();
	Button addButton;
	/**
	 * Filled from the fragment arguments under key "event"; stays null when no arguments were
	 * given.
	 */
	Event event;

	/**
	 * Needs binding to be inflated first. The value of requireActivity() must implement NavigationListener, or
	 * the cast throws ClassCastException. Dialog views are found once here and reused by every
	 * later handler.
	 */
	private void setupSubEventDialog() {

		//get the event
		Bundle bundle = this.getArguments();
		if (bundle != null) {
			event = (Event) bundle.getSerializable("event");
		}
		//setup event listener
		listener = (NavigationListener) requireActivity();
		//Setup recycler view for sub-events(functions)
		binding.recyclerSubEvent.setHasFixedSize(false);
		// Horizontal list; LinearSnapHelper then settles scrolling on the item nearest the centre.
		RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false);
		binding.recyclerSubEvent.setLayoutManager(layoutManager);
		new androidx.recyclerview.widget.LinearSnapHelper().attachToRecyclerView(binding.recyclerSubEvent);
		//setup dialog component
		subEventDialog = new Dialog(requireActivity());
		// Must run before setContentView, because the platform rejects feature requests once
		// content has been added.
		subEventDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		subEventDialog.setContentView(R.layout.dialog_sub_event);
		subEventDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// These views belong to the dialog's own layout, so the dialog has a self/other radio pair
		// that is separate from the fragment's binding.radioSelf and binding.radioOther.
		subEventNameInput = subEventDialog.findViewById(R.id.edit_sub_event);
		dateText = subEventDialog.findViewById(R.id.text_date);
		timeText = subEventDialog.findViewById(R.id.text_time);
		inviteText = subEventDialog.findViewById(R.id.text_invite);
		selfRadio = subEventDialog.findViewById(R.id.radio_self);
		otherRadio = subEventDialog.findViewById(R.id.radio_other);
		assigneeInput = subEventDialog.findViewById(R.id.autocomplete_textview);
		otherLayout = subEventDialog.findViewById(R.id.layout_other);
		addButton = subEventDialog.findViewById(R.id.button_add_sub_event);

		//assign listener
		binding.imageAddFunctions.setOnClickListener(this);
		binding.layoutAssignNext.setOnClickListener(this);
		binding.layoutAssignPrev.setOnClickListener(this);

		//default check true
		binding.radio3DayBefore.setChecked(true);
		// Defaults: with the three-day radio checked, Next stores reminder days "3".
		binding.radioSelf.setChecked(true);

		//add sub-event to main list when the dialog's add button is pressed
		addButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String _subEventName = subEventNameInput.getText().toString();
				String _date = dateText.getText().toString();
				String _time = timeText.getText().toString();
				// Stays empty if neither dialog radio is checked, so the assignee check below
				// rejects it.
				String _assignee = "";
				if (selfRadio.isChecked()) {
					_assignee = selfRadio.getText().toString();
				} else if (otherRadio.isChecked()) {
					_assignee = assigneeInput.getText().toString();
				}
				// Checks run in order name, date, time, assignee; the first empty one shows its
				// toast and leaves the dialog open with its input kept.
				if (!_subEventName.equals("")) {
					if (!_date.equals("")) {
						if (!_time.equals("")) {
							if (!_assignee.equals("")) {

								// Clears the assign-to handle in the shared event map each time a
								// sub-event is added.
								AppState.EventMap.put(AppState.ASSIGN_TO_HANDLE, "");

								// Each sub-event is a string map; handle and the three payment
								// fields start empty.
								HashMap<String, String> subEvent = new HashMap<>();
								subEvent.put(AppState.SUBEVENT_NAME, _subEventName);
								subEvent.put(AppState.SUBEVENT_DATE, _date);
								subEvent.put(AppState.SUBEVENT_TIME, _time);
								subEvent.put(AppState.SUBEVENT_ASSIGN_TO_NAME, _assignee);
								subEvent.put(AppState.SUBEVENT_ASSIGN_TO_HANDLE, "");
								subEvent.put(AppState.SUBEVENT_TOTAL_PAYMENT, "");
								subEvent.put(AppState.SUBEVENT_PAID_PAYMENT, "");
								subEvent.put(AppState.SUBEVENT_DUE_PAYMENT, "");
								// Appended to the static list, so entries outlive this fragment
								// instance.
								AppState.subEventList.add(subEvent);
								binding.textNoFunctions.setVisibility(View.GONE);
								// Rebuilds the adapter over the whole list, then closes the
								// dialog.
								refreshSubEventList();
								subEventDialog.dismiss();
							} else {
								Toast.makeText(requireActivity(), "Enter assignee name", Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(requireActivity(), "Select function time", Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(requireActivity(), "Select function date", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(requireActivity(), "Enter function name", Toast.LENGTH_SHORT).show();
				}
			}
		});

	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Creates a fresh adapter on every call and passes this fragment as its SubEventListener,
	 * which lets the adapter report an empty list through onSubEventListEmpty.
	 */
	void refreshSubEventList() {
		//load sub-event or function list
		SubEventAdapter adapter = new SubEventAdapter(requireActivity(), this, AppState.subEventList);
		binding.recyclerSubEvent.setAdapter(adapter);
	}

	@Override
	public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
		// monthOfYear is zero-based, because the picker is seeded from Calendar.MONTH; e.g. day 5
		// with month index 2 gives "5 " + monthNames[2] + " " + year.
		String date = dayOfMonth + " " + AppUtils.monthNames[monthOfYear] + " " + year;
		dateText.setText(date);
	}

	/**
	 * Shows again the hint that the add button hid once the first sub-event was added.
	 */
	@Override
	public void onSubEventListEmpty() {
		//show the empty-list hint
		binding.textNoFunctions.setVisibility(View.VISIBLE);
	}

	@Override
	public void onTimeSet(TimePickerDialog view, int hour, int minute, int second) {
		String time = AppUtils.formatTime12hAmPm(hour, minute, second);
		timeText.setText(time);
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
			case R.id.image_add_functions:
				// Resets the dialog on every open so the previous entry's text does not reappear.
				selfRadio.setChecked(true);
				subEventNameInput.setText("");
				assigneeInput.setText("");
				dateText.setText("");
				timeText.setText("");
				subEventDialog.show();
				break;

			case R.id.layout_assign_next:
				// With other checked this is the typed name; otherwise it is the self label, so
				// only an empty typed name fails here.
				String checkInput =
					binding.radioOther.isChecked() ? binding.autocompleteTextview.getText().toString() : binding.radioSelf.getText().toString();
				if (!checkInput.equals("")) {
					if (binding.radioSelf.isChecked()) {
						eventHolder.EventMap.put(AppState.ASSIGN_TO_NAME, binding.radioSelf.getText().toString());
					} else if (binding.radioOther.isChecked()) {
						eventHolder.EventMap.put(AppState.ASSIGN_TO_NAME, binding.autocompleteTextview.getText().toString());
					} else {
						eventHolder.EventMap.put(AppState.ASSIGN_TO_NAME, "");
					}
					// if function or sub-event available assign to map
					eventHolder.EventMap.put(AppState.HAS_SUB_EVENT, AppState.subEventList.size() > 0 ? "true" : "false");
					// Unchecked three-day radio stores "1".
					eventHolder.EventMap.put(AppState.EVENT_REMINDER_BEFORE_DAYS, binding.radio3DayBefore.isChecked() ? "3" : "1");
					eventHolder.EventMap.put(AppState.EVENT_REMINDER_DATE, "");

					// Expects EVENT_DATE and EVENT_TIME to be in the map already; both must be
					// non-empty to advance. The assignee and reminder values above are written
					// even when this check fails.
					if (!eventHolder.EventMap.get(AppState.EVENT_DATE).equals("") && !eventHolder.EventMap.get(AppState.EVENT_TIME).equals("")) {
						listener.goToNextStep();

					} else {
						Toast.makeText(requireActivity(), "Please Select Assignment Date & Time!", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(requireActivity(), "Enter name of assigned person .", Toast.LENGTH_SHORT).show();
				}

				break;

			case R.id.layout_assign_prev:
				// Goes back without storing anything from this screen.
				listener.goToPreviousStep();
				break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Binding has to exist before setupSubEventDialog, which reads binding views.
		binding = FragmentAssignToBinding.inflate(getLayoutInflater(), container, false);
		helper.setContext(requireActivity());
		setupSubEventDialog();

		// The fragment's radios show or hide the fragment's "other" layout; the dialog's radios
		// further down do the same for the dialog's layout.
		binding.radioSelf.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				binding.layoutOther.setVisibility(View.GONE);
			}
		});
		binding.radioOther.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				binding.layoutOther.setVisibility(View.VISIBLE);
			}
		});
		selfRadio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				otherLayout.setVisibility(View.GONE);
			}
		});
		otherRadio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				otherLayout.setVisibility(View.VISIBLE);
			}
		});

		// Selecting self stores the self label and the profile handle. Choosing other clears the
		// handle and leaves the name until Next is pressed.
		binding.radioGroupAssign.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
				if (binding.radioSelf.isChecked()) {
					eventHolder.EventMap.put(AppState.ASSIGN_TO_NAME, binding.radioSelf.getText().toString());
					// Self stores the handle that the session profile holds under
					// session.handleKey.
					eventHolder.EventMap.put(AppState.ASSIGN_TO_HANDLE, session.getProfile().get(session.handleKey));
				} else {
					eventHolder.EventMap.put(AppState.ASSIGN_TO_HANDLE, "");
				}
			}
		});

		//date selection
		dateText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Calendar now = Calendar.getInstance();
				// Opens at today, with this fragment as listener so the pick arrives in onDateSet.
				DatePickerDialog datePicker = DatePickerDialog.newInstance(SubEventFragment.this, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
				Calendar minDate = Calendar.getInstance();
				datePicker.show(requireActivity().getSupportFragmentManager(), "Datepickerdialog");
			}
		});

		//time selection
		timeText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Local calendar, read fresh on each click; it shadows the field of the same name.
				Calendar calendar = Calendar.getInstance();
				// The picker takes the hour of the day, e.g. 15 at 15:00, and the final false
				// turns 24-hour mode off.
				TimePickerDialog timePicker = TimePickerDialog.newInstance(SubEventFragment.this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
						calendar.get(Calendar.SECOND), false
				);
				timePicker.show(requireActivity().getSupportFragmentManager(), "Timepickerdialog");
			}
		});
		inviteText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});

		// The root of the inflated binding becomes the fragment's view.
		return binding.getRoot();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
