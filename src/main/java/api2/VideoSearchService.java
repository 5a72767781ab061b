/*
 * Fetches the latest videos of one YouTube channel and keeps them in VideoStore. fetchVideos
 * builds a search URL and sends it through ApiClient with the tag "videos". ApiClient replies
 * through onResponse or onError, and onResponse hands the body to parseVideos, which rebuilds the
 * list and notifies the EventCallback. init must run first to set the callback and give the
 * requester a Context.
 */
package api2;

import android.content.Context;

import com.android.volley.Request;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model2.VideoStore;
import app.ui.AppUtils;
import network.ApiClient;
import network.EventCallback;
import network.ResponseListener;

public class VideoSearchService implements ResponseListener {

    private EventCallback callback;
    private static VideoSearchService instance = new VideoSearchService();
    VideoStore videoStore = VideoStore.getInstance();
    /**
     * Registers this object as the listener, so replies come back through onResponse and onError.
     */
    private ApiClient requester = new ApiClient(this);

    private VideoSearchService() {
    }

    public static VideoSearchService getInstance() {
        return instance;
    }

    /**
     * A missing id, snippet, thumbnails or high object throws, and the whole batch is dropped.
     * VideoStore keeps its previous list and the callback hears of it through onUpdate.
     */
    private void parseVideos(String response, String from) {
        try {


            JSONObject root = new JSONObject(response);
            JSONArray items = root.getJSONArray(VideoStore.itemsKey);
            ArrayList<HashMap<String, String>> videos = new ArrayList<>();
            for (int i = 0; i < items.length(); i++) {
                JSONObject entry = items.getJSONObject(i);
                // Entries of other kinds are skipped, but an entry with no kind field makes
                // getString throw and drops the batch.
                if(entry.getString(VideoStore.kindKey).equals("youtube#searchResult")){
                    HashMap<String, String> item = new HashMap<>();
                    JSONObject id = entry.getJSONObject(VideoStore.idKey);
                    // getJsonString is given the key itself as the fallback, so an absent field is
                    // stored as its key name. The description check below relies on this to spot a
                    // missing description.
                    item.put(VideoStore.videoIdKey, AppUtils.getJsonString(id,VideoStore.videoIdKey,VideoStore.videoIdKey));

                    JSONObject snippet = entry.getJSONObject(VideoStore.snippetKey);
                    item.put(VideoStore.titleKey, AppUtils.getJsonString(snippet,VideoStore.titleKey,VideoStore.titleKey));
                    item.put(VideoStore.descriptionKey, AppUtils.getJsonString(snippet,VideoStore.descriptionKey,VideoStore.descriptionKey));
                    item.put(VideoStore.publishedAtKey, AppUtils.getJsonString(snippet,VideoStore.publishedAtKey,VideoStore.publishedAtKey));
                    JSONObject thumbnails = snippet.getJSONObject(VideoStore.thumbnailsKey);
                    JSONObject high = thumbnails.getJSONObject(VideoStore.highKey);
                    item.put(VideoStore.urlKey, AppUtils.getJsonString(high,VideoStore.urlKey,VideoStore.urlKey));

                    // videos without a real description are skipped
                    if(!item.get(VideoStore.descriptionKey).equals(VideoStore.descriptionKey)&& !item.get(VideoStore.descriptionKey).equals("")){
                        videos.add(item);
                    }

                }


            }

            // The new list replaces the old one even when every entry was filtered out, and
            // onEvent always receives "success" rather than a server message.
            videoStore.setVideos(videos);
            callback.onEvent("success",from);

        } catch (Exception e) {
            callback.onUpdate(e.toString(), from);
        }
    }



    public void init(EventCallback callback, Context context) {
        this.callback = callback;
        requester.init(context);
    }

    @Override
    public void onResponse(String response, String from) {
        // Only the "videos" tag is handled; replies under any other tag are ignored.
        switch (from) {
            case "videos":
                parseVideos(response, from);
                break;


        }
    }

    /**
     * Fetch errors reach the callback through onUpdate, so the list stops waiting.
     */
    @Override
    public void onError(String response, String from) {
        callback.onUpdate(response, from);
    }

    public void fetchVideos (){
        // Requests up to 25 snippet results from the configured channel, ordered by date, using
        // the key held in AppUtils.
        String url=AppUtils.videoSearchUrl+"?order=date&part=snippet&channelId="+AppUtils.youtubeChannelId+"&maxResults=25&key="+AppUtils.mapsApiKey;
        requester.requestString(Request.Method.GET,url,"videos",null);
    }



}
