/*
 * Lists years in a RecyclerView and highlights the one equal to selectedYear. A tap stores that
 * year, reports it to the listener and rebinds every row so only one stays highlighted.
 * setSelectedYear sets the highlight from outside without calling the listener. It starts at 0, so
 * no row is highlighted unless a year is set or tapped.
 */
package app.ui2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calrelor.photographer.R;

import app.listeners.YearSelectedListener;

public class YearPickerAdapter extends RecyclerView.Adapter<YearPickerAdapter.YearViewHolder>{

    Context context;
    Integer[] years;
    YearSelectedListener listener;
    int selectedYear=0;

    public YearPickerAdapter(Context context,Integer[] years,YearSelectedListener listener) {
        this.context=context;
        this.years=years;
        this.listener=listener;
    }

    @Override
    public int getItemCount() {
        return years.length;
    }

    @Override
    public void onBindViewHolder(final YearViewHolder holder, final int position) {

        // Converted to a string, because TextView.setText(int) would treat the number as a
        // resource id.
        holder.yearText.setText(""+years[position]);

        // The Integer is unboxed, so this compares values, not references.
        if(years[position]==selectedYear) {
            holder.yearText.setBackgroundResource(R.drawable.drawable_year);
            holder.yearText.setTextColor(Color.WHITE);
        }else {
            // Both branches set the background and text color, because a recycled holder may still
            // carry the highlight from a row it showed before.
            holder.yearText.setBackgroundColor(Color.WHITE);
            holder.yearText.setTextColor(context.getResources().getColor(R.color.text_color_dark));
        }

        holder.yearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedYear=years[position];
                listener.onYearSelected(selectedYear);
                // Rebinds every row so the row that was highlighted before goes back to the plain
                // style.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public YearViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.row_years,parent,false);
        return new YearViewHolder(view);
    }

    public class YearViewHolder extends RecyclerView.ViewHolder{

        TextView yearText;

        public YearViewHolder(View view) {
            super(view);
            yearText=(TextView)view.findViewById(R.id.text_year);
        }
    }

    public void setSelectedYear(int year){
        selectedYear=year;
        notifyDataSetChanged();
    }
}
