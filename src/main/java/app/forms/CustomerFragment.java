/*
 * Collects a customer's name, email, mobile number and address as one step of a multi-step flow,
 * and writes them into the shared AppState.EventMap before the hosting NavigationListener activity
 * is asked to advance. onCreateView inflates the binding, casts the activity to the listener and
 * then prefills the fields from an "event" argument and a "leadMap" intent extra. The contact icon
 * sets ContactStore.pickedFor and opens ActivityContacts, and onResume reads the shared
 * ContactStore flags to copy the picked mobile number back in. The next button is disabled when
 * the step advances and enabled again by setUserVisibleHint.
 */
package app.forms;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.binding.FragmentCustomerBinding;
import app.filter.FilterKeys;
import app.model.AppState;
import app.model.Event;
import app.model2.ContactStore;
import app.ui.AppHelper;
import app.ui.AppUtils;

import com.calrelor.photographer.R;
import com.calrelor.photographer.activities.ActivityContacts;

import app.listeners.NavigationListener;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds customer details during Job creation
 */
public class CustomerFragment extends Fragment implements View.OnClickListener {
    /**
     * Assigned in onCreateView; every method that touches views relies on that having run first.
     */
    FragmentCustomerBinding binding;
    Event customer;
    AppState eventData = AppState.getInstance();
    /**
     * The hosting activity, cast in onCreateView, so that activity must implement
     * NavigationListener.
     */
    NavigationListener callback;
    AppHelper permissions=AppHelper.getInstance();
    /**
     * Argument values are applied first and lead values second, so when both are present the
     * lead's values are the ones left in the fields.
     */
    private void populateCustomerFields() {
        Bundle bundle=getArguments();
        if(bundle!=null)
        {
            customer=(Event)bundle.getSerializable("event");
            binding.textCustomerName.setText(customer.customerName);
            binding.editEmailAddress.setText(customer.customerEmail);
            binding.editAddress.setText(customer.customerAddress);
            binding.editMobile.setText(customer.customerMobile);
        }

        if(requireActivity().getIntent().hasExtra("leadMap"))
        {
            HashMap leadMap=(HashMap)requireActivity().getIntent().getSerializableExtra("leadMap");

            // String.valueOf turns a missing key into the text "null", which is then shown in the
            // field.
            String leadName=String.valueOf(leadMap.get(FilterKeys.CUS_NAME));
            String leadEmail=String.valueOf(leadMap.get(FilterKeys.CUS_EMAIL));
            String leadMobile=String.valueOf(leadMap.get(FilterKeys.CUS_MOBILE));
            String leadAddress=String.valueOf(leadMap.get(FilterKeys.CUS_ADDRESS));
            binding.textCustomerName.setText(leadName);
            binding.editAddress.setText(leadAddress);
            binding.editEmailAddress.setText(leadEmail);
            binding.editMobile.setText(leadMobile);


        }

        binding.layoutCustomerNext.setOnClickListener(this);
        binding.imageChooseContact.setOnClickListener(this);
    }

    /**
     * Enables again the next button that onClick disables on advance; the isAdded check skips this
     * while the fragment is not attached.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser)
        {
            if(isAdded())
            {
                binding.layoutCustomerNext.setEnabled(true);

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The helper is a shared singleton, so its context is pointed at this activity on each
        // resume before onClick uses it for permission checks.
        permissions.setContext(requireActivity());
        if(ContactStore.contactPicked)
        {
            // The contact is taken only when the contacts screen was opened from this form's
            // "Customer" tag, and clearing contactPicked applies it once.
            if(ContactStore.pickedFor.equals("Customer")) {
                ContactStore.contactPicked = false;
                // keep the last contact picked in the contacts screen
                HashMap<String, String> contact = new HashMap<>();
                for (int i = 0; i < ContactStore.recentContacts.size(); i++) contact = ContactStore.recentContacts.get(i);
                // Only the mobile number is taken from the picked contact; the name field is left
                // as it is.
                binding.editMobile.setText(AppUtils.stripPhoneFormat(contact.get(ContactStore.mobileKey)));
            }
        }

    }



    @Override
    public void onDestroy() {
        super.onDestroy();


    }

    public boolean isValidEmail(String email)
    {
        boolean isValid = true;

        if(!email.equals("")) {

            String expression = "^[a-zA-Z0-9_+&*-]+(?:\\." +
                    "[a-zA-Z0-9_+&*-]+)*@" +
                    "(?:[a-zA-Z0-9-]+\\.)+[a-z" +
                    "A-Z]{2,7}$";

            Pattern pattern = Pattern.compile(expression);
            Matcher matcher = pattern.matcher(email);
            isValid = matcher.matches();
        }
        return isValid;
    }

    @Override
    public void onClick(View view) {
        Intent intent;

        switch (view.getId())
        {    case R.id.image_choose_contact:
                if(permissions.hasPermissions(new String[]{Manifest.permission.READ_CONTACTS}))
                {
                    // onResume reads this tag back to take the picked contact into this form.
                    ContactStore.pickedFor ="Customer";
                    intent=new Intent(requireActivity(),ActivityContacts.class);
                    startActivity(intent);

                }
                else {
                    permissions.requestPermissions(new String[]{Manifest.permission.READ_CONTACTS},3);
                }

                break;
            case R.id.layout_customer_next:
                // Checks run as name, email, mobile, address; the first failure shows its toast
                // and ends the tap.
                if(!binding.textCustomerName.getText().toString().equals("")) {
                    if(isValidEmail(binding.editEmailAddress.getText().toString())) {
                        if(!binding.editMobile.getText().toString().equals(""))

                        {

                           if(!binding.editAddress.getText().toString().equals(""))
                           {
                               // Disabled before moving on so a second tap cannot advance twice.
                               // setUserVisibleHint enables it again when the page becomes visible.
                               binding.layoutCustomerNext.setEnabled(false);
                               AppState.EventMap.put(AppState.CUSTOMER_NAME,binding.textCustomerName.getText().toString());
                               AppState.EventMap.put(AppState.CUSTOMER_EMAIL,binding.editEmailAddress.getText().toString());
                               AppState.EventMap.put(AppState.CUSTOMER_MOBILE,binding.editMobile.getText().toString());
                               AppState.EventMap.put(AppState.CUSTOMER_ADDRESS,binding.editAddress.getText().toString());
                              callback.goToNextStep();
                               Log.e("data",AppState.Customers.toString());

                           }
                           else
                           {
                               AppUtils.showToast(requireActivity(),"Enter address");
                           }


                        }
                        else
                        {
                            AppUtils.showToast(requireActivity(),"Enter mobile no.");

                        }
                    }
                    else
                    {

                        AppUtils.showToast(requireActivity(),"Enter valid email address!");
                    }
                }
                else
                {
                    AppUtils.showToast(requireActivity(),"Enter customer name");

                }

                break;


        }

    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding=FragmentCustomerBinding.inflate(getLayoutInflater(),container,false);
        callback =(NavigationListener)requireActivity();
       populateCustomerFields();
        return binding.getRoot();
    }
}
