/*
 * Click handler for a row's edit icon that keeps the adapter, holder, position, status and lead
 * from the bind that created it. Each click builds a new PopupMenu anchored to the holder's edit
 * icon and gives it a LeadMenuItemClickListener, which reads these fields.
 */
package app.lead.ui;

import android.view.View;
import android.widget.PopupMenu;

import com.calrelor.photographer.R;

import java.util.HashMap;

class LeadMenuOpener implements View.OnClickListener {

    final LeadAdapter adapter;
    final LeadAdapter.LeadViewHolder holder;
    final int position;
    final String status;
    final HashMap lead;

    LeadMenuOpener(
            LeadAdapter adapter,
            LeadAdapter.LeadViewHolder holder,
            int position,
            String status,
            HashMap lead) {

        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.status = status;
        this.lead = lead;
    }

    @Override
    public void onClick(View view) {

        PopupMenu popup = new PopupMenu(adapter.context, holder.editIcon);
        popup.getMenuInflater().inflate(R.menu.popup_menu_lead, popup.getMenu());

        popup.setOnMenuItemClickListener(
                new LeadMenuItemClickListener(this)
        );

        popup.show();
    }
}
