/*
 * Builds a shared, searchable country chooser dialog and the country table behind it. The single
 * instance must get a context and listener through setup before showDialog runs, because every
 * view and the dialog itself are built from that context. The lazily built, sorted list of country
 * maps feeds both the adapter and the two name/code lookups. The adapter is given this dialog as
 * its listener, so a selection passes through onCountrySelected, which closes the dialog before
 * forwarding the name, code and currency to the outer listener.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui2.CountryAdapter;
import callbacks.SyncListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;

/**
 * Country chooser: a searchable list of the ISO countries. A tap closes it and calls the listener
 * with the country's English name, ISO code and currency code.
 */
public class CountryPickerDialog implements SyncListener {

    /**
     * Created eagerly and shared app-wide, so context, listener and the cached list belong to
     * every caller; a later setup call replaces the earlier context and listener.
     */
    private static CountryPickerDialog instance = new CountryPickerDialog();
    private Context context;
    private SyncListener listener;
    private Dialog dialog;
    /**
     * Built once on first use and never cleared; showDialog and both lookups read the same list.
     */
    private ArrayList<HashMap<String, Object>> countries;

    public static CountryPickerDialog getInstance() {
        return instance;
    }

    public void setup(Context context, SyncListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** The ISO countries sorted by English name, as maps country_name / country_code / language_code (the currency code). */
    synchronized ArrayList<HashMap<String, Object>> getCountries() {
        // The check and the build sit inside the synchronized method, so two threads cannot both
        // build the list.
        if (countries == null) {
            ArrayList<HashMap<String, Object>> list = new ArrayList<>();
            HashMap<String, String> currencies = AppUtils.getCurrencyCodes();
            for (String code : Locale.getISOCountries()) {
                HashMap<String, Object> country = new HashMap<>();
                country.put("country_name", new Locale("", code).getDisplayCountry(Locale.ENGLISH));
                country.put("country_code", code);
                String currency = currencies.get(code);
                // A country with no entry in the currency map gets its own ISO code here, so this
                // value is never null.
                country.put("language_code", currency == null ? code : currency);
                list.add(country);
            }
            // Case-insensitive ordering by English name, which is the order the adapter displays.
            Collections.sort(list, new Comparator<HashMap<String, Object>>() {
                @Override
                public int compare(HashMap<String, Object> a, HashMap<String, Object> b) {
                    return String.valueOf(a.get("country_name")).compareToIgnoreCase(String.valueOf(b.get("country_name")));
                }
            });
            countries = list;
        }
        return countries;
    }

    public void showDialog(boolean cancelable) {
        // Every call builds a new dialog and overwrites the field, so onCountrySelected can only
        // dismiss the most recent one.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels; at density 2.0 the padding is 32 px on each side.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        EditText search = new EditText(context);
        search.setHint("Search country");
        search.setSingleLine(true);
        layout.addView(search, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RecyclerView recycler = new RecyclerView(context);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        final CountryAdapter adapter = new CountryAdapter(context, getCountries(), this);
        recycler.setAdapter(adapter);
        // The list takes a fixed 60% of screen height, for example 1200 px on a 2000 px tall
        // screen.
        int height = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.6);
        layout.addView(recycler, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering is delegated to the adapter's filter and runs again on every change to
                // the text.
                adapter.getFilter().filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        dialog.setContentView(layout);
        // The one flag governs both the back button and touches outside the dialog.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
    }

    @Override
    public void onCountrySelected(String name, String code, String currency) {
        // Guards against a selection arriving before any dialog was shown or after it was already
        // closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (listener != null) {
            listener.onCountrySelected(name, code, currency);
        }
    }

    /** The English name of an ISO country code; the code itself when it names no country. */
    public String getCountryNameByCode(String code) {
        // Linear, case-insensitive scan: "de" matches "DE" and returns "Germany". A null code
        // matches nothing and is returned as null.
        for (HashMap<String, Object> country : getCountries()) {
            if (String.valueOf(country.get("country_code")).equalsIgnoreCase(code)) {
                return String.valueOf(country.get("country_name"));
            }
        }
        return code;
    }

    /** The ISO code of a country name; the text itself when it names no country. */
    public String getCountryCodeByName(String name) {
        for (HashMap<String, Object> country : getCountries()) {
            if (String.valueOf(country.get("country_name")).equalsIgnoreCase(name)) {
                return String.valueOf(country.get("country_code"));
            }
        }
        // Unlike getCountryNameByCode, a null input comes back as an empty string rather than
        // null.
        return name == null ? "" : name;
    }
}
