/*
 * Backs a spinner of string labels in which position 0 acts as a grey prompt. In the drop-down,
 * the other rows carry a delete icon that reports the label to a SpinnerTypeListener. The closed
 * and drop-down views use separate layouts, and each call inflates a fresh row.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrelor.photographer.R;

import app.listeners.SpinnerTypeListener;

import java.util.ArrayList;

public class EventSpinnerAdapter extends BaseAdapter {
    Context context;
    ArrayList<String> items = new ArrayList<>();
    SpinnerTypeListener listener;

    public EventSpinnerAdapter(Context context, ArrayList<String> items, SpinnerTypeListener listener) {
        this.context = context;
        this.items = items;
        this.listener=listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null here, and getItemId returns 0 for every position, so code needing a label
        // must read items directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused: a fresh row is inflated on each call, with no parent
        // attached.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_spinner_eventlist, null);
        TextView spinnerText = (TextView) view.findViewById(R.id.spinnertext);
        spinnerText.setText(items.get(position));
        // Position 0, the prompt, gets a lighter text colour than real choices.
        String color = (position==0)?"#8A000000":"#DE000000";
        spinnerText.setTextColor(Color.parseColor(color));
        spinnerText.setPadding(10,0,0,0);
        return view;
    }

    @Override
    public View getDropDownView(final int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_spinner_dropdown, null);
        TextView spinnerText = (TextView) view.findViewById(R.id.spinnertext_drop);
        ImageView deleteIcon = (ImageView) view.findViewById(R.id.image_delete_type);

        // The prompt row hides delete and uses grey text at 18 sp; the other rows are black with a
        // wider left indent.
        if(position == 0) {
            deleteIcon.setVisibility(View.GONE);
            spinnerText.setPadding(10,10,0,0);
            spinnerText.setTextColor(Color.parseColor("#878585"));
            spinnerText.setTextSize(18);
        }else{
            spinnerText.setTextColor(Color.parseColor("#000000"));
            spinnerText.setPadding(30,0,0,0);
        }
        // "Other" also hides delete at any position, matched by exact, case-sensitive equality.
        if(items.get(position).equals("Other")){
            deleteIcon.setVisibility(View.GONE);
        }
        spinnerText.setText(items.get(position));

        deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the label rather than the position, so the listener must find it by
                // value; duplicate labels cannot be told apart.
                listener.onRemoveRequested(items.get(position));
            }
        });

        return view;

    }

}
