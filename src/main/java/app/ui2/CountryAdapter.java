/*
 * Shows a searchable list of countries and reports a tapped country to a SyncListener; each
 * country is a map with "country_name", "country_code" and "language_code" entries. countries
 * keeps the full list and filteredCountries the rows shown. Both start as the caller's list, and
 * CountryFilter swaps in the name matches. Binding shows the name and wires its click to pass the
 * three values to the listener.
 */
package app.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.SyncListener;

import com.calrelor.photographer.R;

import java.util.ArrayList;
import java.util.HashMap;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.CountryViewHolder> implements Filterable{

    private Context context;
    CountryFilter countryFilter;
    /**
     * Full list that the filter searches; the constructor replaces this empty initializer with the
     * caller's list.
     */
    ArrayList<HashMap<String,Object>> countries = new ArrayList<>();
    private ArrayList<HashMap<String,Object>> filteredCountries;
    SyncListener listener;

    public CountryAdapter(Context context, ArrayList<HashMap<String,Object>> countries, SyncListener listener){
        this.context = context;
        this.countries = countries;
        this.filteredCountries = countries;
        this.listener = listener;
        countryFilter = new CountryFilter();
    }

    @NonNull
    @Override
    public CountryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_countries,parent,false);
        return new CountryViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return filteredCountries.size();
    }

    @Override
    public Filter getFilter() {
        return countryFilter;
    }

    @Override
    public void onBindViewHolder(@NonNull CountryViewHolder holder, int position) {
        HashMap<String,Object> country = filteredCountries.get(position);
        final String name = String.valueOf(country.get("country_name"));
        final String code = String.valueOf(country.get("country_code"));
        // The third value comes from the "language_code" entry and is passed to onCountrySelected
        // after name and code.
        final String currency = String.valueOf(country.get("language_code"));
        holder.countryText.setText(name);

        // Only the country text is clickable, and the values are captured at bind time, so a click
        // reports exactly what the row shows.
        holder.countryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCountrySelected(name, code, currency);
            }
        });
    }

    public class CountryFilter extends Filter{

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            ArrayList<HashMap<String,Object>> allCountries = countries;
            ArrayList<HashMap<String,Object>> filteredList = new ArrayList<>();
            if(constraint != null){
                String filterPattern = constraint.toString().toLowerCase();
                for(int i = 0; i < allCountries.size() ; i++){
                    HashMap<String,Object> country = allCountries.get(i);
                    if(String.valueOf(country.get("country_name")).toLowerCase().contains(filterPattern)){
                        filteredList.add(country);
                    }
                }
            }
            filterResults.count = filteredList.size();
            filterResults.values = filteredList;

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces only the shown list and redraws; the full list is left untouched, so the
            // next search starts from all countries again.
            filteredCountries = (ArrayList<HashMap<String, Object>>)results.values;
            notifyDataSetChanged();
        }
    }

    public class CountryViewHolder extends RecyclerView.ViewHolder{

        TextView countryText;

        public CountryViewHolder(View itemView) {
            super(itemView);

            countryText = itemView.findViewById(R.id.text_country);
        }
    }
}
