/*
 * Lists contacts with a search filter and tap-to-select behaviour; each contact is a map keyed by
 * ContactStore constants. contacts holds the full list and filteredContacts the rows shown; both
 * start as the same list, and ContactFilter replaces filteredContacts with the name matches and
 * refreshes the view. Each bind marks a row as selected when AppUtils.findRecentContactByName
 * returns a recent contact with the same name and mobile. A tap either clears every selection or
 * appends the tapped contact to selectedContacts and ContactStore.recentContacts. It then hands
 * selectedContacts to the ContactsListener context and redraws all rows.
 */
package app.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import listener.ContactsListener;
import app.ui.AppUtils;
import app.model2.ContactStore;

import com.calrelor.photographer.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ContactAdapter extends RecyclerView.Adapter<ContactAdapter.ContactViewHolder> implements Filterable{

    private Context context;
    /**
     * One filter instance, returned by every getFilter call.
     */
    ContactFilter contactFilter;
    private ArrayList<HashMap<String, Object>> contacts;
    /**
     * Rows currently shown; getItemCount and onBindViewHolder index this list, not contacts.
     */
    private ArrayList<HashMap<String, Object>> filteredContacts;
    /**
     * selectedContact is a new map for every tap that adds a contact. Each add puts that instance
     * into both lists, so every entry keeps its own name and number.
     */
    private ArrayList<HashMap<String,String>> selectedContacts = new ArrayList<>();
    private HashMap<String,String> selectedContact = new HashMap<>();
    ContactsListener listener;
    ArrayList<String> contactNames;
    ArrayList<String> contactNumbers;

    public ContactAdapter(Context context, ArrayList<HashMap<String, Object>> contacts){
        this.context = context;
        contactFilter = new ContactFilter();
        this.contacts = contacts;
        this.filteredContacts = contacts;
        // The context must implement ContactsListener, or construction fails with
        // ClassCastException.
        this.listener = (ContactsListener)this.context;
        contactNames = new ArrayList<>();
        contactNumbers = new ArrayList<>();
    }

    @NonNull
    @Override
    public ContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_row_contact,parent,false);
        return new ContactViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return filteredContacts.size();
    }

    @Override
    public Filter getFilter() {
        return contactFilter;
    }

    @Override
    public void onBindViewHolder(@NonNull ContactViewHolder holder, final int position) {

        final String contactName = String.valueOf(filteredContacts.get(position).get(ContactStore.nameKey));
        final String contactMobile = String.valueOf(filteredContacts.get(position).get(ContactStore.mobileKey));

        holder.contactName.setText(contactName);
        holder.contactMobile.setText(contactMobile);

        // The badge shows the name's first character, so the name must be non-empty: charAt(0)
        // throws on an empty string. A missing name becomes "null" and shows "n".
        holder.keywordColor.setText(""+contactName.charAt(0));
        // The badge colour alternates by position in the filtered list, violet at 0, 2, 4 and
        // green at odd positions, so a contact's colour can change after filtering.
        if(position%2 == 0){
            holder.keywordColor.setBackgroundResource(R.drawable.contact_thubnail_violet);
        }else{
            holder.keywordColor.setBackgroundResource(R.drawable.contact_thumbnail_green);
        }

        // A row is checked only if a recent contact has both this name and this mobile; the same
        // name with a different number stays unchecked.
        final HashMap<String,String> existing = AppUtils.findRecentContactByName(String.valueOf(filteredContacts.get(position).get(ContactStore.nameKey)));
        if(existing != null){
            if(existing.get(ContactStore.mobileKey).equals(filteredContacts.get(position).get(ContactStore.mobileKey))){
                holder.selectImage.setImageResource(R.drawable.ic_check_selected);
            }else{
                holder.selectImage.setImageResource(R.drawable.ic_check_unselected);
            }
        }else{
            holder.selectImage.setImageResource(R.drawable.ic_check_unselected);
        }

        // isPresentKey must hold a Boolean, since the cast unboxes it and a missing value throws.
        // When true, the badge becomes invisible but keeps its space, and the name is removed from
        // the layout, leaving the mobile.
        boolean isPresent = (boolean) filteredContacts.get(position).get(ContactStore.isPresentKey);
        if(isPresent){
            holder.keywordColor.setVisibility(View.INVISIBLE);
            holder.contactName.setVisibility(View.GONE);
        }else{
            holder.keywordColor.setVisibility(View.VISIBLE);
            holder.contactName.setVisibility(View.VISIBLE);
        }

        // existing is captured at bind time, so the click decides with the match found then rather
        // than a fresh lookup.
        holder.contactLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(existing != null){
                    // Tapping the contact whose name matches the recent one deselects by emptying
                    // the current map, the shared recentContacts list and selectedContacts
                    // entirely, not just this entry.
                    if(existing.get(ContactStore.nameKey).equals(holder.contactName.getText().toString())){
                        selectedContact.clear();
                        ContactStore.recentContacts.clear();
                        selectedContacts.clear();
                    }else{
                        selectedContact = new HashMap<>();
                        selectedContact.put(ContactStore.nameKey,holder.contactName.getText().toString());
                        selectedContact.put(ContactStore.mobileKey,holder.contactMobile.getText().toString());
                        selectedContacts.add(selectedContact);
                        ContactStore.recentContacts.add(selectedContact);

                    }
                }else {
                    // With no recent contact under this name, the tapped contact is always
                    // appended.
                    selectedContact = new HashMap<>();
                    selectedContact.put(ContactStore.nameKey,holder.contactName.getText().toString());
                    selectedContact.put(ContactStore.mobileKey,holder.contactMobile.getText().toString());
                    selectedContacts.add(selectedContact);
                    ContactStore.recentContacts.add(selectedContact);
                }

                // The listener receives the selectedContacts object itself after every tap,
                // including an emptied list after a deselect.
                listener.onContactsLoaded(selectedContacts);

                // A full refresh recomputes every row's check mark against the updated recent
                // contacts.
                notifyDataSetChanged();
            }
        });
    }

    public class ContactFilter extends Filter{

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            ArrayList<HashMap<String,Object>> allContacts = contacts;
            ArrayList<HashMap<String,Object>> filteredList = new ArrayList<>();
            if(constraint != null){
                String filterPattern = constraint.toString().toLowerCase();
                for(int i = 0; i < allContacts.size(); i++){
                    HashMap<String,Object> contact = allContacts.get(i);
                    if(String.valueOf(contact.get(ContactStore.nameKey)).toLowerCase().contains(filterPattern)){
                        filteredList.add(contact);
                    }
                }
            }
            filterResults.count = filteredList.size();
            filterResults.values = filteredList;

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // Filter delivers this on the main thread; swapping the shown list makes counts and
            // binds use the result while contacts stays whole for the next search.
            filteredContacts = (ArrayList<HashMap<String, Object>>)results.values;
            notifyDataSetChanged();
        }
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder{

        TextView contactName;
        TextView contactMobile;
        TextView keywordColor;
        ImageView selectImage;
        ConstraintLayout contactLayout;

        public ContactViewHolder(View itemView) {
            super(itemView);

            contactName = itemView.findViewById(R.id.contact_name);
            contactMobile = itemView.findViewById(R.id.contact_mobile);
            selectImage = itemView.findViewById(R.id.image_contact_select);
            keywordColor = itemView.findViewById(R.id.keyword_color);
            contactLayout = itemView.findViewById(R.id.layout_contact);

        }
    }
}
