/*
 * Shows event entries, each a map of keyed values, as rows with a title, a thumbnail and a start
 * or start-to-end date, and opens a details screen when a thumbnail is tapped. The constructor
 * keeps a reference to the caller's list, and both getItemCount and onBindViewHolder read that
 * list, so the caller must send a RecyclerView notify call after any change. Rows reuse the video
 * row layout, with its play icon hidden.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model2.EventStore;

import com.bumptech.glide.Glide;
import com.calrelor.photographer.R;
import com.calrelor.photographer.activities.ActivityBlogDetails;

import java.util.ArrayList;
import java.util.HashMap;

public class BlogAdapter extends RecyclerView.Adapter<BlogAdapter.BlogViewHolder> {
    /**
     * The empty list is only an initial value; the constructor replaces it with the caller's list.
     */
    ArrayList<HashMap<String, Object>> items = new ArrayList<>();
    private Context context;



    public BlogAdapter(Context context, ArrayList<HashMap<String, Object>> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public BlogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_video, parent, false);
        return new BlogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BlogViewHolder holder, final int position) {
        HashMap<String,Object> map = items.get(position);
        // String.valueOf turns a missing title into the text "null" rather than throwing.
        holder.titleView.setText(String.valueOf(map.get(EventStore.titleKey)));
        try{
            // The same drawable serves as the placeholder while the image loads and as the
            // replacement when the load fails.
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
            options.placeholder(R.drawable.calrelor_thumbnail);
            options.error(R.drawable.calrelor_thumbnail);
            Glide.with(context).applyDefaultRequestOptions(options).load(String.valueOf(map.get(EventStore.imageKey))).into(holder.thumbnail);
        }catch (Exception e){

        }

        // Hidden on every bind because the shared row layout has a play icon that event rows do
        // not use.
        holder.playIcon.setVisibility(View.GONE);

        // An empty end date shows only the start. Otherwise both are joined, so a start of A and
        // an end of B display as "A To B".
        if (!map.get(EventStore.tpEventDateEndKey).equals("")) {
            holder.dateView.setText(map.get(EventStore.tpEventDateStartKey) + " To " + map.get(EventStore.tpEventDateEndKey));
        } else {
            holder.dateView.setText(String.valueOf(map.get(EventStore.tpEventDateStartKey)));
        }




        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent blogIntent = new Intent(context, ActivityBlogDetails.class);
                // The whole row map is passed as the extra; HashMap is Serializable, so putExtra
                // accepts it.
                blogIntent.putExtra("blog_map",items.get(position));
                context.startActivity(blogIntent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class BlogViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail,playIcon;
        TextView titleView, dateView;

        public BlogViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.image_thumbnail);
            playIcon = (ImageView) view.findViewById(R.id.image_play);
            titleView = (TextView) view.findViewById(R.id.text_video_title);
            dateView = (TextView) view.findViewById(R.id.text_publish_date);

        }
    }
}
