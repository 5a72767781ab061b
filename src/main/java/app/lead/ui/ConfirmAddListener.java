/*
 * Positive-button handler for the already-added warning. It follows the menu listener to its
 * LeadMenuOpener and hands the lead captured at bind time to the adapter's
 * LeadStatusListener.onAddToAssignment.
 */
package app.lead.ui;

import android.content.DialogInterface;

class ConfirmAddListener
        implements DialogInterface.OnClickListener {

    final LeadMenuItemClickListener menuListener;

    ConfirmAddListener(LeadMenuItemClickListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        LeadMenuOpener opener = menuListener.opener;

        opener.adapter
                .listener
                .onAddToAssignment(
                        opener.lead
                );
    }
}
