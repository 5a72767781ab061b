/*
 * Lists sponsors as rows of a logo and a name, loading each logo with Picasso, and reports logo
 * taps to the host. The host context must implement ItemClickListener; the constructor casts it
 * once, and every row's tap goes through that one listener together with the section label given
 * at construction.
 */
package app.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrelor.photographer.R;
import com.squareup.picasso.Picasso;

import listener.ItemClickListener;
import app.model2.EventStore;

import java.util.ArrayList;
import java.util.HashMap;

public class SponsorAdapter extends RecyclerView.Adapter<SponsorAdapter.SponsorViewHolder> {
    ArrayList<HashMap<String, String>> sponsors = new ArrayList<>();
    Context context;
    ItemClickListener listener;
    /**
     * Passed back unchanged with every click, so one host can tell which sponsor list a tap came
     * from.
     */
    String section;

    public SponsorAdapter(Context context, ArrayList<HashMap<String, String>> sponsors, String section) {
        this.context = context;
        this.sponsors = sponsors;
        this.section = section;
        // The context must implement ItemClickListener. A mismatch fails here in the
        // constructor, not on tap.
        listener = (ItemClickListener) context;
    }

    @Override
    public SponsorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sponsor, parent, false);
        return new SponsorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SponsorViewHolder holder, int position) {
        // final so that the click listener below can capture this row's map.
        final HashMap<String, String> map = sponsors.get(position);
        holder.name.setText(map.get(EventStore.nameKey));

        try {
            // The placeholder shows while the logo loads, and the same drawable replaces it if the
            // load fails.
            Picasso.get().load(map.get(EventStore.logoUrlKey)).placeholder(R.drawable.calrelor_thumbnail).error(R.drawable.calrelor_thumbnail).into(holder.logo);
        } catch (Exception e) {

        }

        holder.logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the whole row map, not just an id, so the host receives every sponsor
                // field.
                listener.onItemClick(map, section);

            }
        });

    }

    @Override
    public int getItemCount() {
        return sponsors.size();
    }

    public class SponsorViewHolder extends RecyclerView.ViewHolder {
        ImageView logo;
        TextView name;

        public SponsorViewHolder(View view) {
            super(view);
            logo = (ImageView) view.findViewById(R.id.image_sponsor);
            name = (TextView) view.findViewById(R.id.text_sponsor_name);
        }
    }
}
