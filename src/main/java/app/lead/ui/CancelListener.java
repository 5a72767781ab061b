/*
 * Negative-button handler for the already-added warning; it takes no action, so the dialog closing
 * is the only effect.
 */
package app.lead.ui;

import android.content.DialogInterface;

class CancelListener
        implements DialogInterface.OnClickListener {

    final LeadMenuItemClickListener menuListener;

    CancelListener(LeadMenuItemClickListener menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Do nothing

    }
}
