/*
 * Lists sub-events entered on a screen, one row per map of already formatted strings, and lets the
 * user remove rows locally. Removal edits the shared items list in place. The SubEventListener is
 * told when the list becomes empty.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrelor.photographer.R;

import app.listener.SubEventListener;
import app.model.AppState;

import java.util.ArrayList;
import java.util.HashMap;

public class SubEventAdapter extends RecyclerView.Adapter<SubEventAdapter.SubEventViewHolder> {
    private Context context;
    /**
     * The caller's list is held, not copied, so removals made here are visible to whoever passed
     * it in.
     */
    private ArrayList<HashMap<String, String>> items = new ArrayList<>();
    SubEventListener listener;
    public SubEventAdapter(Context context, SubEventListener listener, ArrayList<HashMap<String, String>> items) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView reuses a holder only for the same
        // position.
        return position;
    }

    @Override
    public void onBindViewHolder(final SubEventViewHolder viewHolder, final int position) {
        final HashMap<String, String> item = items.get(position);

        // Name, contact, time and date are shown as stored strings; nothing is parsed, unlike in
        // EventListAdapter.
        viewHolder.textSubEvent.setText(item.get(AppState.SUBEVENT_NAME));
        viewHolder.textContactName.setText(item.get(AppState.SUBEVENT_ASSIGN_TO_NAME));
        viewHolder.textTime.setText(item.get(AppState.SUBEVENT_TIME));
        viewHolder.textDate.setText(item.get(AppState.SUBEVENT_DATE));

        viewHolder.imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove(Object) drops the first map that is equal by content, so with two
                // identical rows the earlier one goes, whichever was tapped.
                items.remove(item);
                // Fires only when the last row has just been removed, and before the refresh
                // below.
                if(items.size()==0){listener.onSubEventListEmpty();}
                // A full refresh rebinds every row, so the click handlers capture the current
                // items again.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public SubEventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sub_event,parent,false);
        return new SubEventViewHolder(view);
    }

    public class SubEventViewHolder extends RecyclerView.ViewHolder{
        TextView textSubEvent, textDate, textTime, textContactName;
        ImageView imageClose, imageEdit;
        public SubEventViewHolder(View itemView) {
            super(itemView);
            textSubEvent = (TextView) itemView.findViewById(R.id.text_sub_event);
            textDate = (TextView) itemView.findViewById(R.id.text_date);
            textTime = (TextView) itemView.findViewById(R.id.text_time);
            textContactName = (TextView) itemView.findViewById(R.id.text_contact_name);
            imageClose = (ImageView) itemView.findViewById(R.id.image_close_subevent);
            imageEdit = (ImageView) itemView.findViewById(R.id.image_edit_subevent);
        }
    }
}
