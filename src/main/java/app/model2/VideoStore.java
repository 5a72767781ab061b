/*
 * Keeps one shared VideoStore with a list of video maps holding string values, and static
 * constants that name their keys. The list starts empty and setVideos replaces it by reference, so
 * every caller of getInstance shares whichever list was set last.
 */
package app.model2;

import java.util.ArrayList;
import java.util.HashMap;

public class VideoStore {
    private static VideoStore instance = new VideoStore();

    public static String titleKey = "title";
    public static String videoIdKey = "videoId";
    public static String publishedAtKey = "publishedAt";
    public static String descriptionKey = "description";
    public static String urlKey = "url";
    public static String thumbnailsKey = "thumbnails";
    public static String highKey = "high";
    public static String snippetKey = "snippet";
    public static String idKey = "id";
    public static String kindKey = "kind";
    public static String itemsKey = "items";

    public ArrayList<HashMap<String, String>> videos = new ArrayList<>();


    public static VideoStore getInstance() {
        return instance;
    }

    public ArrayList<HashMap<String, String>> getVideos() {
        return videos;
    }

    public void setVideos(ArrayList<HashMap<String, String>> videos) {
        this.videos = videos;
    }
}
