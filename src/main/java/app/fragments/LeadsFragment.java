/*
 * Lists the user's leads and lets them add, edit, assign and change the status of a lead. On each
 * resume refreshLeadsView checks the login pref and the network and then asks LeadManager for
 * leads; the "Get_Leads" result rebuilds the adapter from the FilterKeys store. A status tap opens
 * a reused dialog whose four radios checkStatusRadio keeps mutually exclusive. Tapping its update
 * layout sends updateLead with the lead's fields and selectedStatus, and "Update_Lead" reloads the
 * list. When converted was picked, that reload ends with a prompt to add the lead to an
 * assignment. setupViews must find the radios before setupStatusListeners attaches their
 * listeners.
 */
package app.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import api2.PaymentService;

import app.binding.LeadsBinding;
import app.filter.FilterKeys;
import app.lead.LeadManager;
import app.lead.LeadStatusListener;
import app.listeners.PlanRenewListener;
import app.lead.ui.LeadAdapter;
import app.ui.AppHelper;
import app.ui.AppUtils;
import app.ui.PlanDialogs;
import app.ui.PrefsHelper;
import network.EventCallback;

import com.calrelor.photographer.R;
import com.calrelor.photographer.activities.HomeActivity;
import com.calrelor.photographer.event.activities.AddEventActivity;
import com.calrelor.photographer.fragments.FragmentPlans;
import com.calrelor.photographer.leadmanager.activities.ActivityAddLead;
import com.calrelor.photographer.utility.customfonts.CustomTextQuestrial;

import java.util.HashMap;

public class LeadsFragment extends Fragment implements EventCallback, LeadStatusListener,
        PopupMenu.OnMenuItemClickListener
{
    LeadsBinding binding;

    /**
     * Store that LeadManager fills; setupLeadsAdapter and the Get_Leads branch read getLeads from
     * it.
     */
    FilterKeys leadsStore = FilterKeys.getInstance();
    LeadAdapter leadsAdapter;

    LeadManager leadsPresenter = LeadManager.getInstance();
    SearchView searchView = null;
    PrefsHelper prefs = PrefsHelper.getInstance();

    /**
     * Status id sent by the update request; set from the lead when the dialog opens, then replaced
     * by each radio choice.
     */
    String selectedStatus = "";
    /**
     * Lead whose status dialog is open; null until onStatusClicked, and the update click and the
     * assignment prompt both read it.
     */
    HashMap<String, Object> selectedLead = null;

    Dialog statusDialog;
    RelativeLayout statusLayout;
    RadioButton newStatusRadio, inProgressRadio, convertedRadio, closedRadio;
    PopupMenu sortMenu;

    PlanDialogs planDialogs = PlanDialogs.getInstance();
    PaymentService planService = PaymentService.getInstance();
    FragmentPlans plansFragment;

    boolean assignPending = false;
    /**
     * Armed when the user checks the converted radio, cleared by any other status selection, by
     * opening or cancelling the dialog, and consumed by the next Get_Leads result.
     */
    boolean pendingAssignPrompt = false;

    AppHelper networkInfo = AppHelper.getInstance();
    /**
     * Returns false for every item, so picks from the sort popup are reported as not handled here.
     */
    @Override public boolean onMenuItemClick(MenuItem item) { return false; }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        // Items already in the menu are removed, so only the leads menu's items remain.
        menu.clear();
        inflater.inflate(R.menu.menu_leads, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.menu_sort_lead:
                showSortMenu(item);
                break;

            case R.id.menu_add_lead:
                // Opens the add-lead screen with request code 2, whereas the floating button
                // starts the same screen without a result.
                startActivityForResult(new Intent(requireActivity(), ActivityAddLead.class), 2);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void renewPlan(View view)
    {
        // On Home's leads page, Home opens the coupon sheet itself. From ActivityLeads the static
        // flag is set before that activity finishes, and HomeActivity's onResume opens the sheet.
        if (requireActivity() instanceof PlanRenewListener) {
            ((PlanRenewListener) requireActivity()).onUpgradeClicked();
            return;
        }
        HomeActivity.pendingCouponSheet = true;
        requireActivity().finish();
    }

    private void showPlanExpiredDialog()
    {
        Dialog dialog = new Dialog(requireActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_plan_expire);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        Button renewButton = (Button) dialog.findViewById(R.id.btn_renew);
        ((CustomTextQuestrial) dialog.findViewById(R.id.txt_msg))
                .setText("Your Shutterbook Professional plan has expired on " + HomeActivity.planExpiryDate
                        + ". Please renew to continue enjoying Professional Plan benefits");
        // Renew hands off to renewPlan, which either asks the host or sets HomeActivity's flag and
        // finishes the activity.
        renewButton.setOnClickListener(view -> renewPlan(view));
        dialog.show();
    }

    private void setupStatusListeners()
    {
        statusLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The dialog closes before the progress shows. Every field but the status is sent
                // back as stored; String.valueOf turns a missing key into the text "null".
                statusDialog.dismiss();
                planDialogs.showProgress("");
                // LeadManager comes from getInstance, so init points its callback at this fragment
                // before the request; the result arrives as "Update_Lead" or in onUpdate.
                leadsPresenter.init(LeadsFragment.this, requireActivity());
                leadsPresenter.updateLead(String.valueOf(selectedLead.get(FilterKeys.leadIdKey)),
                        leadsPresenter.buildLeadJson(String.valueOf(selectedLead.get(FilterKeys.customerNameKey)),
                                String.valueOf(selectedLead.get(FilterKeys.customerEmailKey)),
                                String.valueOf(selectedLead.get(FilterKeys.customerMobileKey)),
                                String.valueOf(selectedLead.get(FilterKeys.customerAddressKey)),
                                String.valueOf(selectedLead.get(FilterKeys.totalAmountKey)),
                                String.valueOf(selectedLead.get(FilterKeys.assignmentTypeKey)),
                                String.valueOf(selectedLead.get(FilterKeys.assignmentDateTimeKey)),
                                String.valueOf(selectedLead.get(FilterKeys.leadDateKey)),
                                selectedStatus));
            }
        });

        newStatusRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // Unchecked events are ignored. checkStatusRadio re-checks an already checked
                // radio, and setChecked with an unchanged state fires no event, so this does not
                // recurse.
                if (isChecked)
                    checkStatusRadio(FilterKeys.statusNew);
            }
        });

        inProgressRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                    checkStatusRadio(FilterKeys.statusInProgress);
            }
        });

        convertedRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                {
                    // Set before checkStatusRadio because the converted branch is the only one
                    // that leaves this flag as it is.
                    pendingAssignPrompt = true;
                    checkStatusRadio(FilterKeys.statusConverted);
                }
            }
        });

        closedRadio.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if (isChecked)
                    checkStatusRadio(FilterKeys.statusClosed);
            }
        });
    }

    private void setupLeadsAdapter()
    {
        // A new adapter is built on every load with this fragment as its LeadStatusListener, so a
        // row's edit, status or assign action calls back here.
        leadsAdapter = new LeadAdapter(requireActivity(), leadsStore.getLeads(), this);
        binding.recyclerLeads.setAdapter(leadsAdapter);
    }

    private void showAssignLeadPrompt()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setMessage("Do you want add this lead to assignment?");
        // Yes opens AddEventActivity for selectedLead through onAddToAssignment; No only closes
        // the prompt.
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            { onAddToAssignment(selectedLead); }
        });

        builder.setNegativeButton("No Thanks!", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {}
        });
        builder.show();
    }

    private void showSortMenu(MenuItem item)
    {
        // The popup is built on first use and then reused; its anchor is the activity view whose
        // id equals the menu item's id.
        if (sortMenu == null)
        {
            View anchor = requireActivity().findViewById(item.getItemId());
            sortMenu = new PopupMenu(requireActivity(), anchor);
            sortMenu.getMenuInflater().inflate(R.menu.menu_lead_filter, sortMenu.getMenu());
            sortMenu.setOnMenuItemClickListener(this);
        }
        sortMenu.show();
    }

    // Checks only the radio button matching the given status
    private void checkStatusRadio(String statusId)
    {
        // selectedStatus takes the id even when no branch below matches; the radios then keep their
        // previous state.
        selectedStatus = statusId;
        if (statusId.equals(FilterKeys.statusNew))
        {
            pendingAssignPrompt = false;
            newStatusRadio.setChecked(true);
            inProgressRadio.setChecked(false);
            convertedRadio.setChecked(false);
            closedRadio.setChecked(false);
        }
        else if (statusId.equals(FilterKeys.statusInProgress))
        {
            pendingAssignPrompt = false;
            newStatusRadio.setChecked(false);
            inProgressRadio.setChecked(true);
            convertedRadio.setChecked(false);
            closedRadio.setChecked(false);
        }
        else if (statusId.equals(FilterKeys.statusConverted) || statusId.equals(FilterKeys.statusConvertedAlt))
        {
            // Unchecking a radio that was checked fires its listener with false, which every
            // listener ignores.
            newStatusRadio.setChecked(false);
            inProgressRadio.setChecked(false);
            convertedRadio.setChecked(true);
            closedRadio.setChecked(false);
        }
        else if (statusId.equals(FilterKeys.statusClosed))
        {
            pendingAssignPrompt = false;
            newStatusRadio.setChecked(false);
            inProgressRadio.setChecked(false);
            convertedRadio.setChecked(false);
            closedRadio.setChecked(true);
        }
    }

    private void setupViews()
    {
        networkInfo.setContext(requireActivity());
        // Passing this fragment to the plan service routes its "user_plan" result to onEvent.
        planService.init(this, requireActivity());
        planDialogs.init(requireActivity());
        prefs.init(requireActivity());

        binding.layoutNoLeads.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity(),
                LinearLayoutManager.VERTICAL, false);
        binding.recyclerLeads.setLayoutManager(linearLayoutManager);

        // One status dialog per view, reused by every onStatusClicked.
        statusDialog = new Dialog(requireActivity());
        statusDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        statusDialog.setContentView(R.layout.dialog_update_lead_status);
        statusDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Back or an outside tap cancels and clears the prompt flag. The dismiss in the update
        // click is not a cancel, so a converted choice survives until the reload.
        statusDialog.setOnCancelListener(dialog -> pendingAssignPrompt = false);

        statusLayout = statusDialog.findViewById(R.id.layout_update_lead_status);
        newStatusRadio = statusDialog.findViewById(R.id.radiobutton_new);
        closedRadio = statusDialog.findViewById(R.id.radiobutton_closed);
        convertedRadio = statusDialog.findViewById(R.id.radiobutton_converted);
        inProgressRadio = statusDialog.findViewById(R.id.radiobutton_inprogress);

        // Runs after the radios and layout are looked up above, since the listeners are attached
        // to them.
        setupStatusListeners();

        binding.fabAddLead.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // With an expired plan the button shows the renew dialog instead of opening the
                // add screen.
                if (HomeActivity.isPlanExpired())
                    showPlanExpiredDialog();
                else
                {
                    Intent addLeadIntent = new Intent(requireActivity(), ActivityAddLead.class);
                    startActivity(addLeadIntent);
                }
            }
        });
    }

    private void refreshLeadsView()
    {
        String loginStatus = prefs.getString(AppUtils.loginStatusKey);
        // Only the stored value "1" counts as logged in; any other value, such as an empty string,
        // gives the logged-out branch.
        if (loginStatus.equals("1"))
        {
            // The list and the empty-state action come back after a logged-out visit hid them.
            binding.recyclerLeads.setVisibility(View.VISIBLE);
            binding.textAddLead.setVisibility(View.VISIBLE);
            if (networkInfo.isNetworkAvailable())
            {
                leadsPresenter.init(this, requireActivity());
                binding.layoutProgress.setVisibility(View.VISIBLE);
                binding.layoutNoLeads.setVisibility(View.GONE);
                // The empty-state texts set below are for the case where Get_Leads returns no
                // leads.
                leadsPresenter.getLeads();

                binding.textNoLeads.setText("Manage Your Leads Here!");
                binding.textAddLead.setText("Add Lead");
            }
            else
            {
                // Offline, leads are not requested and the empty-state asks to try again.
                binding.layoutProgress.setVisibility(View.GONE);
                binding.layoutNoLeads.setVisibility(View.VISIBLE);
                binding.textNoLeads.setText("No Internet Connection!");
                binding.textAddLead.setText("Try Again");
            }
        }
        else
        {
            binding.layoutProgress.setVisibility(View.GONE);
            binding.textNoLeads.setText("Please Login To Add Leads!");
            binding.layoutNoLeads.setVisibility(View.VISIBLE);
            binding.textAddLead.setVisibility(View.GONE);
            binding.fabAddLead.setVisibility(View.GONE);
            binding.recyclerLeads.setVisibility(View.GONE);
        }
    }

    public void showPlansFragment()
    {
        // A new FragmentPlans is created and added over contentLayout each time the "user_plan"
        // result arrives.
        plansFragment = new FragmentPlans();
        getChildFragmentManager().beginTransaction().add(binding.contentLayout.getId(),
                plansFragment).commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = LeadsBinding.inflate(getLayoutInflater(), container, false);
        setupViews();
        return binding.getRootLayout();
    }

    @Override
    public void onAddToAssignment(HashMap<String, Object> lead)
    {
        Intent assignLeadIntent = new Intent(requireActivity(), AddEventActivity.class);
        // The whole lead map goes to AddEventActivity as the "leadMap" extra, with request code 1.
        assignLeadIntent.putExtra("leadMap", lead);
        startActivityForResult(assignLeadIntent, 1);
    }

    @Override
    public void onEditLead(HashMap<String, Object> lead)
    {
        Intent updateLeadIntent = new Intent(requireActivity(), ActivityAddLead.class);
        // Editing reuses the add-lead screen with the same "leadMap" extra, started without a
        // result.
        updateLeadIntent.putExtra("leadMap", lead);
        startActivity(updateLeadIntent);
    }

    @Override
    public void onStatusClicked(HashMap<String, Object> lead)
    {
        statusDialog.show();
        selectedLead = lead;
        selectedStatus = String.valueOf(lead.get(FilterKeys.statusKey));
        // For a converted lead, checking convertedRadio fires its listener, which sets
        // pendingAssignPrompt; the reset below undoes that.
        checkStatusRadio(selectedStatus);
        // Showing a lead's own status is no change, so no prompt is armed yet.
        pendingAssignPrompt = false;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Error-level log line on every resume.
        Log.e("Leads Resume", "True");
        refreshLeadsView();
    }

    @Override
    public void onEvent(String title, String result)
    {
        switch (result)
        {
            case "Get_Leads":
                binding.layoutProgress.setVisibility(View.GONE);
                // An empty list shows the empty-state; a non-empty list brings back the floating
                // add button, which the logged-out branch hides.
                if (leadsStore.getLeads().size() == 0)
                    binding.layoutNoLeads.setVisibility(View.VISIBLE);
                else
                {
                    binding.layoutNoLeads.setVisibility(View.GONE);
                    binding.fabAddLead.setVisibility(View.VISIBLE);
                }
                setupLeadsAdapter();

                // The prompt shows once, on the first reload after a converted update, and the
                // flag is cleared before it shows.
                if (pendingAssignPrompt)
                {
                    pendingAssignPrompt = false;
                    showAssignLeadPrompt();
                }
                break;

            case "Update_Lead":
                // After an update the whole list is requested again, and that Get_Leads result
                // handles any pending prompt.
                planDialogs.dismissProgress();
                refreshLeadsView();
                break;

            case "user_plan":
                // Each "user_plan" result adds another plans fragment.
                showPlansFragment();
                break;
        }
    }

    @Override
    public void onUpdate(String title, String result)
    {
        // A failed load or update ends its progress and shows the reason.
        planDialogs.dismissProgress();
        binding.layoutProgress.setVisibility(View.GONE);
        AppUtils.showToast(requireActivity(), title);
    }
}
