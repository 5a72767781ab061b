/*
 * Lists videos as rows with a title, a relative publish time and a thumbnail. Tapping the
 * thumbnail opens a player screen, and the share icon shares a short link. Each row is a map of
 * strings, and its video id drives both the player intent and the shared link. Rows use the same
 * layout as the blog list, with the share icon made visible.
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

import com.bumptech.glide.Glide;
import com.calrelor.photographer.R;
import com.calrelor.photographer.activities.ActivityVideo;

import app.model2.VideoStore;
import app.ui.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {
    ArrayList<HashMap<String, String>> vids = new ArrayList<>();
    private Context context;

    public VideoAdapter(Context context, ArrayList<HashMap<String, String>> vids) {
        this.context = context;
        this.vids = vids;
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_video, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        HashMap<String,String> map = vids.get(position);
        holder.title.setText(map.get(VideoStore.titleKey));

        String publishTime = map.get(VideoStore.publishedAtKey);

        // Converts the stored publish time into relative "time ago" text for the date view.
        String timeAgo = AppUtils.timeAgoFromIsoMillis(publishTime);
        holder.date.setText(timeAgo);

        // Set visible on every bind so that recycled rows always show the share icon.
        holder.shareIcon.setVisibility(View.VISIBLE);
        try{
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
            options.placeholder(R.drawable.calrelor_thumbnail);
            options.error(R.drawable.calrelor_thumbnail);
            // The thumbnail loads from the url field, with the placeholder shown while loading and
            // the same drawable used on failure.
            Glide.with(context).applyDefaultRequestOptions(options).load(map.get(VideoStore.urlKey)).into(holder.thumbnail);
        }catch (Exception e){

        }


        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent videoIntent = new Intent(context, ActivityVideo.class);
                // Sends the video id and a fixed "from" value of "1" as string extras.
                videoIntent.putExtra("video_id", map.get(VideoStore.videoIdKey));
                videoIntent.putExtra("from","1");
                context.startActivity(videoIntent);
            }
        });

        holder.shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The short link is a fixed prefix followed by the video id, so an id of abc
                // produces the prefix ending in abc.
                String yturl= "https://youtu.be/"+map.get(VideoStore.videoIdKey);
                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                // Sent as plain text, so receiving apps get the link as text rather than as a
                // file.
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, yturl);
                context.startActivity(Intent.createChooser(share, "Share Using...."));
            }
        });

    }

    @Override
    public int getItemCount() {
        return vids.size();
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail,shareIcon;
        TextView title, date;

        public VideoViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.image_thumbnail);
            shareIcon = (ImageView) view.findViewById(R.id.image_share);
            title = (TextView) view.findViewById(R.id.text_video_title);
            date = (TextView) view.findViewById(R.id.text_publish_date);

        }
    }
}
