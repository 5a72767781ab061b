/*
 * Binds a list of lead records, each a HashMap keyed by FilterKeys, to RecyclerView rows and lets
 * them be searched by customer name. leads keeps the full list, while filteredLeads is what the
 * rows show; LeadFilter builds a matching sublist from leads and swaps it into filteredLeads. Each
 * bind fills the text fields, picks the status badge colours, and wires the call, email, status
 * and edit controls. Status taps and menu choices go to the LeadStatusListener, and calling and
 * the menu actions show a renewal dialog instead when HomeActivity reports the plan expired.
 */
package app.lead.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calrelor.photographer.R;
import com.calrelor.photographer.activities.HomeActivity;
import com.calrelor.photographer.utility.customfonts.CustomTextQuestrial;

import app.ui.AppHelper;
import app.ui.AppUtils;
import app.ui.PrefsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.filter.FilterKeys;

import app.lead.LeadStatusListener;
import app.listeners.PlanRenewListener;

public class LeadAdapter extends RecyclerView.Adapter<LeadAdapter.LeadViewHolder> implements Filterable {

    Context context;
    /**
     * Full unfiltered list; filtering only reads it, so clearing the search can bring back every
     * lead.
     */
    List<HashMap<String,Object>> leads = new ArrayList<>();
    /**
     * Rows currently on screen; getItemCount and onBindViewHolder both index this list, not leads.
     */
    List<HashMap<String,Object>> filteredLeads = new ArrayList<>();
    /**
     * Read once in the constructor, so a later change to the stored currency shows only in a new
     * adapter.
     */
    String currency;
    PrefsHelper sessionManager=PrefsHelper.getInstance();
    AppHelper permissionHelper=AppHelper.getInstance();
    LeadStatusListener listener;
    /**
     * Reassigned on each showExpiredPlanDialog call; the renew handler dismisses whichever dialog
     * this field holds when it is tapped.
     */
    Dialog dialog;
    /**
     * One filter instance, returned by every getFilter call.
     */
    LeadFilter filter;
    public LeadAdapter(Context context, List<HashMap<String,Object>> leads,LeadStatusListener listener) {
        this.context = context;
        this.leads = leads;
        // Same list object as leads until the first filter result replaces it, so changes to the
        // caller's list show up in both.
        filteredLeads = leads;
        this.listener = listener;
        // Both shared helpers get this adapter's context before the currency is read and before
        // any permission check.
        sessionManager.init(context);
        permissionHelper.setContext(context);
        currency = sessionManager.getString(AppUtils.currencyKey);
        filter = new LeadFilter();
    }
    /**
     * On Home's leads page renew has Home open its coupon sheet; from ActivityLeads it sets a flag
     * on HomeActivity and finishes the host, so context must be an Activity.
     */
    final void showExpiredPlanDialog() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_plan_expire);
        Button renewButton = dialog.findViewById(R.id.btn_renew);
        CustomTextQuestrial messageText = dialog.findViewById(R.id.txt_msg);
        // The expiry date is read from HomeActivity's static field each time the dialog is built.
        messageText.setText("Your Lensfolio Professional plan has expired on "+
        HomeActivity.planExpiryDate+
        ". Please renew to continue enjoying Professional Plan benefits");
        renewButton.setOnClickListener(view->{
            dialog.dismiss();
            if (context instanceof PlanRenewListener) {
                ((PlanRenewListener) context).onUpgradeClicked();
                return;
            }
            HomeActivity.pendingCouponSheet = true;
            ((Activity)context).finish();
        });
        dialog.show();
    }
    @NonNull
    @Override
    public LeadAdapter.LeadViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed so
        // the row's layout params apply.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_lead,parent,false);
        return new LeadViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return filteredLeads.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public void onBindViewHolder(@NonNull LeadViewHolder holder, int position) {
        final HashMap lead = filteredLeads.get(position);
        // Stays white for an unlisted status.
        int iconColor = Color.WHITE;
        // The start date is parsed from its string form, so it may be stored as a number or as a
        // numeric string; a missing value becomes "null" and makes parseLong throw
        // NumberFormatException.
        Long startTime = Long.parseLong(String.valueOf(lead.get(FilterKeys.KEY_START_DATE)));
        Long.parseLong(String.valueOf(lead.get(FilterKeys.KEY_END_DATE)));
        holder.assignmentType.setText(String.valueOf(lead.get(FilterKeys.KEY_ASSIGNMENT_TYPE)));
        holder.budget.setText(String.valueOf(lead.get(FilterKeys.KEY_BUDGET)));
        holder.currency.setText(currency);
        holder.customerName.setText(String.valueOf(lead.get(FilterKeys.KEY_CUSTOMER_NAME)));
        // String concatenation turns a missing address into "(null)" rather than failing.
        holder.customerAddress.setText("(" + lead.get(FilterKeys.KEY_ADDRESS) + ")");
        holder.assignmentMonth.setText(AppUtils.getMonthShortName(startTime));
        // Prefixing with an empty string makes the year into text, so the CharSequence overload of
        // setText is used.
        holder.assignmentYear.setText(""+AppUtils.getYear(startTime));
        holder.assignmentDate.setText(AppUtils.getDayOfMonth(startTime));
        String leadStatus = String.valueOf(lead.get(FilterKeys.KEY_STATUS));
        // Only an empty string hides the icon; a missing email becomes "null", which is not empty,
        // so the icon stays visible.
        if (String.valueOf(lead.get(FilterKeys.KEY_EMAIL)).equals("")) {
            holder.emailIcon.setVisibility(View.GONE);
        } else {
            holder.emailIcon.setVisibility(View.VISIBLE);
        }
        // Reset on every bind because holders are recycled; only the ADDED status turns it back on
        // below.
        holder.addedStatusIcon.setVisibility(View.GONE);
        if (leadStatus.equals(FilterKeys.STATUS_NEW)) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(context.getResources().getColor(R.color.dark_blue));
            // GradientDrawable takes the radius in pixels, so how rounded the badge looks varies
            // with screen density.
            drawable.setCornerRadius(10f);
            holder.statusLayout.setBackground(drawable);
            holder.leadStatus.setTextColor(context.getResources().getColor(R.color.white));
            holder.leadStatus.setText("  NEW  ");
            iconColor = ContextCompat.getColor(context,R.color.white);
        } else if (leadStatus.equals(FilterKeys.STATUS_CONVERTED) || leadStatus.equals(FilterKeys.STATUS_ADDED)) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(context.getResources().getColor(R.color.lite_green));
            drawable.setCornerRadius(10f);
            holder.statusLayout.setBackground(drawable);
            holder.leadStatus.setTextColor(context.getResources().getColor(R.color.dark_green));
            iconColor = ContextCompat.getColor(context,R.color.dark_green);
            holder.leadStatus.setText("CONVERTED");
            if (leadStatus.equals(FilterKeys.STATUS_ADDED)) {
                holder.addedStatusIcon.setVisibility(View.VISIBLE);
            }
        } else if (leadStatus.equals(FilterKeys.STATUS_IN_PROGRESS)) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(context.getResources().getColor(R.color.lite_yellow));
            drawable.setCornerRadius(10f);
            holder.statusLayout.setBackground(drawable);
            holder.leadStatus.setTextColor(context.getResources().getColor(R.color.dark_yellow));
            iconColor = ContextCompat.getColor(context,R.color.dark_yellow);
            holder.leadStatus.setText("IN PROGRESS");
        } else if (leadStatus.equals(FilterKeys.STATUS_CLOSED)) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(context.getResources().getColor(R.color.lite_red));
            drawable.setCornerRadius(10f);
            holder.statusLayout.setBackground(drawable);
            holder.leadStatus.setTextColor(context.getResources().getColor(R.color.dark_red));
            iconColor = ContextCompat.getColor(context,R.color.dark_red);
            holder.leadStatus.setText(" CLOSED ");
        }
        // SRC_IN replaces the icon's colours with iconColor while keeping its shape, matching the
        // badge text colour.
        holder.dropdownIcon.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);
        // The opener captures position, status and the lead map as of this bind; the menu handler
        // reads them later.
        holder.editIcon.setOnClickListener(new LeadMenuOpener(this,holder,position,leadStatus,lead));

        holder.callIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Plan expiry is checked before the permission, so an expired plan never reaches
                // the dialer or a permission prompt.
                if(HomeActivity.isPlanExpired()){
                    showExpiredPlanDialog();
                }else{
                    if (permissionHelper.hasPermissions(new String[]{Manifest.permission.CALL_PHONE})) {
                        // ACTION_CALL places the call without the dialer's confirmation step,
                        // which is why CALL_PHONE must be granted first.
                        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + String.valueOf(lead.get(FilterKeys.KEY_PHONE))));
                        context.startActivity(callIntent);
                    } else {
                        // This branch only asks for the permission and places no call, so the user
                        // must tap again once it is granted.
                        permissionHelper.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 2);
                    }
                }

            }
        });

        holder.emailIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:")); // only email apps should handle this
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{String.valueOf(lead.get(FilterKeys.KEY_EMAIL))});
                // Wrapping the intent in a chooser shows the app picker on every tap instead of
                // using a remembered default.
                Intent mailIntent = Intent.createChooser(intent, "Mail to ..");
                context.startActivity(mailIntent);
            }
        });


        holder.statusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the badge and its label report the lead at the position captured when this
                // row was bound.
                listener.onStatusClicked(filteredLeads.get(position));
            }
        });
        holder.leadStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onStatusClicked(filteredLeads.get(position));
            }
        });
    }

    /**
     * Looks up each row view once per holder, so binding only has to set values.
     */
    public class LeadViewHolder extends RecyclerView.ViewHolder {

        ImageView callIcon,emailIcon,dropdownIcon,editIcon,addedStatusIcon;
        TextView assignmentType,leadStatus,budget,currency,
                customerName,assignmentMonth,assignmentYear,
                assignmentDate,customerAddress;
        ConstraintLayout statusLayout;

        public LeadViewHolder(@NonNull View itemView) {
            super(itemView);
            assignmentType = (TextView)itemView.findViewById(R.id.text_assignment_type);
            leadStatus = (TextView)itemView.findViewById(R.id.text_lead_status);
            budget = (TextView)itemView.findViewById(R.id.text_budget);
            currency = (TextView)itemView.findViewById(R.id.text_currency);
            customerName = (TextView)itemView.findViewById(R.id.text_customer_name);
            callIcon = (ImageView)itemView.findViewById(R.id.image_call);
            emailIcon = (ImageView)itemView.findViewById(R.id.image_email);
            statusLayout = (ConstraintLayout) itemView.findViewById(R.id.layout_lead_status);
            assignmentMonth = (TextView)itemView.findViewById(R.id.text_assignment_month);
            assignmentYear = (TextView)itemView.findViewById(R.id.text_assignment_year);
            assignmentDate = (TextView)itemView.findViewById(R.id.text_assignment_date);
            dropdownIcon = (ImageView)itemView.findViewById(R.id.image_dropdown);
            editIcon = (ImageView)itemView.findViewById(R.id.image_edit);
            customerAddress = (TextView) itemView.findViewById(R.id.text_customer_address);
            addedStatusIcon = (ImageView)itemView.findViewById(R.id.image_added_status);
        }
    }

    /**
     * Case-insensitive substring search on customer name. performFiltering runs off the main
     * thread and publishResults runs on it, so leads is only read in the background. An empty or
     * all-space query matches every lead, since every string contains "". Example: the query "
     * Ann" becomes "ann" and matches "Joanna"; a lead with no name is compared as "null".
     */
    public class LeadFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            List<HashMap<String,Object>> allLeads = leads;
            List<HashMap<String,Object>> filterList = new ArrayList<HashMap<String,Object>>();
            // Only the query is trimmed; names are compared as stored, so spaces inside or around
            // a name still count.
            String search = constraint.toString().toLowerCase().trim();
            for(int i=0;i<allLeads.size();i++){
                HashMap<String,Object> map = allLeads.get(i);
                String name = String.valueOf(map.get(FilterKeys.KEY_CUSTOMER_NAME)).toLowerCase();
                if(name.contains(search)){
                    filterList.add(map);
                }
            }

            results.count = filterList.size();
            results.values = filterList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // A fresh list replaces filteredLeads and ends its sharing with leads;
            // notifyDataSetChanged then rebinds every row.
            filteredLeads = (List<HashMap<String, Object>>) results.values;
            notifyDataSetChanged();
        }
    }



}
