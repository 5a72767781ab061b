/*
 * Acts on the popup menu choices for one lead row, reading the state its LeadMenuOpener captured
 * at bind time. Both actions first show the adapter's renewal dialog when the plan has expired.
 * Adding to an assignment depends on the captured status: an added lead needs confirmation through
 * ConfirmAddListener, a converted lead goes straight to the LeadStatusListener, and any other
 * status only gets a toast. Every branch returns true, so each click counts as handled.
 */
package app.lead.ui;

import android.app.AlertDialog;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.calrelor.photographer.R;
import com.calrelor.photographer.activities.HomeActivity;

import app.filter.FilterKeys;

class LeadMenuItemClickListener
        implements PopupMenu.OnMenuItemClickListener {

    final LeadMenuOpener opener;

    LeadMenuItemClickListener(LeadMenuOpener opener) {
        this.opener = opener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.menu_add_to_assignment: {

                if (HomeActivity.isPlanExpired()) {
                    opener.adapter.showExpiredPlanDialog();
                    return true;
                }

                // The status is the one captured at bind time, not re-read from the lead map.
                if (opener.status.equals(FilterKeys.STATUS_ADDED)) {

                    AlertDialog.Builder dialog =
                            new AlertDialog.Builder(opener.adapter.context);

                    dialog.setMessage(
                            "Lead already added to assignment, Do you want to continue?"
                    );

                    dialog.setPositiveButton("Yes", new ConfirmAddListener(this));
                    dialog.setNegativeButton("No", new CancelListener(this));

                    dialog.show();

                } else if (opener.status.equals(FilterKeys.STATUS_CONVERTED)) {

                    opener.adapter
                            .listener
                            .onAddToAssignment(opener.lead);

                } else {

                    Toast.makeText(
                            opener.adapter.context,
                            "Only converted leads can be added to assignments!",
                            Toast.LENGTH_SHORT
                    ).show();
                }

                return true;
            }

            case R.id.menu_edit_lead: {

                if (HomeActivity.isPlanExpired()) {
                    opener.adapter.showExpiredPlanDialog();
                    return true;
                }

                // Edit looks up filteredLeads at the captured position rather than using the
                // captured map, so it reads whatever list is current when tapped.
                opener.adapter
                        .listener
                        .onEditLead(
                                opener.adapter
                                        .filteredLeads
                                        .get(opener.position)
                        );

                return true;
            }

            default:
                // Unrecognised items are also reported as handled.
                return true;
        }
    }
}
