/*
 * Lets the user pick from the device contacts, which ContactService loads asynchronously,
 * reporting through LoadingListener for start and finish and through ContactsListener for the list
 * itself. Search stays disabled and the progress bar stays visible until onLoadComplete builds the
 * adapter from ContactStore; after that, typing filters the list. The fab hands the loaded list
 * back through static ContactStore fields and, when the screen was started with "from", as the
 * activity result.
 */
package com.calrelor.photographer.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui2.ContactAdapter;

import app.binding.ActivityAddContactBinding;

import app.model2.ContactStore;

import service.ContactService;

import com.calrelor.photographer.R;

import listener.ContactsListener;
import listener.LoadingListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class ActivityContacts extends AppCompatActivity implements LoadingListener, ContactsListener {

    ActivityAddContactBinding binding;

    /**
     * Set only by onContactsLoaded and null before it; this is the list the fab hands back.
     */
    ArrayList<HashMap<String,String>> contacts;
    ContactStore contactRepo = ContactStore.getInstance();
    ContactAdapter contactAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        binding = ActivityAddContactBinding.inflate(getLayoutInflater());
        setContentView( binding.getRoot() );
        setupViews();

        Calendar.getInstance().getTimeInMillis();
        binding.searchContact.setEnabled(false);
        binding.progressContacts.setVisibility(View.VISIBLE);
        ContactService.getInstance().loadContacts(this);
    }

    private void setupViews() {
        // Old picks are cleared when this screen opens, so a value from an earlier visit is not
        // read as the new pick.
        ContactStore.recentContacts.clear();
        binding.toolbarAddContacts.setTitle("Pick Contact");
        binding.toolbarAddContacts.setTitleTextColor( Color.WHITE );
        setSupportActionBar( binding.toolbarAddContacts);
        binding.toolbarAddContacts.setNavigationIcon( R.drawable.ic_back );
        binding.toolbarAddContacts.setNavigationOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                finish();
            }
        });
        binding.searchContact.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // contactAdapter exists only after onLoadComplete, and the search field stays
                // disabled until then, so typing cannot reach a null adapter.
                contactAdapter.getFilter().filter(charSequence + "");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

        });

        // The activity result is set only when the intent has "from", while the static
        // ContactStore fields are always set, so callers can read either one. The fab is visible
        // only when the loaded list is non-empty.
        binding.fab.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                if( getIntent().hasExtra("from") ) {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra( "contactList", contacts );
                    setResult( Activity.RESULT_OK, returnIntent );

                }
                ContactStore.recentContacts = contacts;
                ContactStore.contactPicked = true;
                finish();
            }
        });
    }

    /**
     * The adapter reads the contacts held by ContactStore, not the contacts field, and is built
     * once loading completes.
     */
    private void setupRecycler() {
        contactAdapter
                = new ContactAdapter( ActivityContacts.this,
                ContactStore.getInstance().getContacts() );

        LinearLayoutManager layoutManager
                = new LinearLayoutManager( ActivityContacts.this,
                LinearLayoutManager.VERTICAL, false );

        binding.recyclerAddContacts.setLayoutManager( layoutManager );
        binding.recyclerAddContacts.setAdapter( contactAdapter );
    }

    /**
     * An empty list hides the fab, so nothing can be returned from an empty load.
     */
    @Override
    public void onContactsLoaded(ArrayList<HashMap<String, String>> contactList ) {
        contacts = contactList;
        if( contacts.size() != 0 )
            binding.fab.setVisibility(View.VISIBLE);
        else {
            binding.fab.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadStart() {
        binding.searchContact.setEnabled(false);
    }

    @Override
    public void onLoadComplete() {
        binding.searchContact.setEnabled(true);
        binding.progressContacts.setVisibility(View.GONE);
        setupRecycler();
    }

    /**
     * Returns true without inflating any menu, so the toolbar shows no menu items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        item.getItemId();

        return super.onOptionsItemSelected(item);
    }
}
