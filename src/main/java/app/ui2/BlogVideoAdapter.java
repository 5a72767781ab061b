/*
 * Shows a list of blog and event entries as rows of the row_video layout, where each entry is a
 * map of fields keyed by EventStore constants. onCreateViewHolder inflates a row, and the holder
 * looks up its thumbnail, play icon, title and date views once. onBindViewHolder then fills those
 * views for the map at that position. The date line depends on the entry's tag: blogs show a
 * relative time, and other entries show a start date or a start-to-end range. Tapping the
 * thumbnail opens the blog details screen with the whole map passed as the "blog_map" extra.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.AppUtils;
import app.model2.EventStore;

import com.calrelor.photographer.R;
import com.calrelor.photographer.activities.ActivityBlogDetails;

import java.util.ArrayList;
import java.util.HashMap;

public class BlogVideoAdapter extends RecyclerView.Adapter<BlogVideoAdapter.BlogViewHolder> {

    private Context context;
    /**
     * Backing list; the constructor replaces this empty list with the caller's list itself, so the
     * adapter reads that object rather than a copy.
     */
    ArrayList<HashMap<String, Object>> blogs = new ArrayList<>();

    public BlogVideoAdapter(Context context,ArrayList<HashMap<String, Object>> blogs){
        this.context = context;
        this.blogs = blogs;
    }

    @Override
    public int getItemCount() {
        return blogs.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BlogViewHolder holder, int position) {
        HashMap<String,Object> blog = blogs.get(position);
        holder.titleText.setText(String.valueOf(blog.get(EventStore.titleKey)));
        // An exception thrown while building the Glide request is caught and ignored, so one row's
        // image cannot stop the rest of the bind. A missing image value becomes the text "null"
        // through String.valueOf instead of throwing.
        try {
            String imageUrl = String.valueOf(blog.get(EventStore.imageKey));
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
            // The same thumbnail drawable is shown while loading and when the load fails.
            options.placeholder(R.drawable.calrelor_thumbnail);
            options.error(R.drawable.calrelor_thumbnail);
            com.bumptech.glide.Glide.with(context).applyDefaultRequestOptions(options).load(imageUrl).into(holder.thumbnail);
        }catch (Exception e){

        }
        // The play icon is hidden on every row.
        holder.playIcon.setVisibility(View.GONE);

        // Only entries tagged exactly "Blog" show time elapsed since their ISO date; any other tag
        // is treated as an event with start and end dates.
        if(blog.get(EventStore.blogTagKey).equals("Blog")){
            holder.dateText.setText(AppUtils.timeAgoFromIso(String.valueOf(blog.get(EventStore.dateKey))));
        }else{
            // An empty end date shows only the start; otherwise start A and end B render as "A To
            // B".
            if(!blog.get(EventStore.tpEventDateEndKey).equals("")){
                holder.dateText.setText(blog.get(EventStore.tpEventDateStartKey) + " To " + blog.get(EventStore.tpEventDateEndKey));
            }else{
                holder.dateText.setText(String.valueOf(blog.get(EventStore.tpEventDateStartKey)));
            }
        }

        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent blogIntent = new Intent(context, ActivityBlogDetails.class);
                // The map is read from the list again at click time, using the position captured
                // when the row was bound.
                blogIntent.putExtra("blog_map",blogs.get(position));
                context.startActivity(blogIntent);
            }
        });
    }

    @NonNull
    @Override
    public BlogVideoAdapter.BlogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_video, parent, false);
        return new BlogViewHolder(v);
    }

    public class BlogViewHolder extends RecyclerView.ViewHolder{

        ImageView thumbnail;
        ImageView playIcon;

        TextView titleText;
        TextView dateText;

        public BlogViewHolder(@NonNull View itemView) {
            super(itemView);

            thumbnail = itemView.findViewById(R.id.image_thumbnail);
            playIcon = itemView.findViewById(R.id.image_play);

            titleText = itemView.findViewById(R.id.text_video_title);
            dateText = itemView.findViewById(R.id.text_publish_date);
        }
    }
}
