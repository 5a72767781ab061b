/*
 * Each action receives the whole lead map, keyed by the FilterKeys field names.
 */
package app.lead;

import java.util.HashMap;

/**
 * Actions on a lead row of LeadAdapter.
 */
public interface LeadStatusListener {
    void onAddToAssignment(HashMap<String, Object> lead);

    void onEditLead(HashMap<String, Object> lead);

    void onStatusClicked(HashMap<String, Object> lead);
}
