/*
 * Fetches posts from a blog endpoint through ApiClient, turns the JSON into maps keyed by
 * EventStore constants, and writes them into the shared EventStore. Each request carries a tag
 * ("blogs", "blogdetail" or "updatecount"), and ApiClient calls back into onResponse or onError
 * with that tag, which chooses the parser or the reply. Every outcome then reaches the one
 * EventCallback set by init: onEvent("Success", tag) once the store is updated, or
 * onUpdate(message, tag) on a network or parse failure. init must run before any fetch, since it
 * sets the callback and gives ApiClient its Context.
 */
package api2;

import android.content.Context;

import com.android.volley.Request;

import app.model2.EventStore;
import app.ui.AppUtils;
import network.ApiClient;
import network.EventCallback;
import network.ResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BlogService implements ResponseListener {

    /**
     * Receives every result, and each init replaces it, so responses to requests made earlier go
     * to whichever callback was set last.
     */
    EventCallback callback;
    /**
     * Captured once when the singleton is built; the parsers write lists and details here before
     * notifying the callback.
     */
    EventStore store = EventStore.getInstance();
    private ApiClient apiClient;
    /**
     * Created eagerly when the class loads, so the private constructor, and with it the ApiClient,
     * runs exactly once.
     */
    private static BlogService instance = new BlogService();

    private BlogService() {
        // Registers this object as the ApiClient's listener, which is how onResponse and onError
        // get called.
        apiClient = new ApiClient(this);
    }

    public static BlogService getInstance() {
        return instance;
    }

    /**
     * Must be called before fetchBlogs, fetchBlogDetail or sendCount, because every response and
     * error path calls methods on callback.
     */
    public void init(EventCallback callback, Context context) {
        this.callback = callback;
        apiClient.init(context);
    }

    @Override
    public void onResponse(String response, String tag) {
        // Dispatches on the tag the request was made with; a tag not listed here is ignored and no
        // callback fires.
        switch (tag) {
            case "blogs":
                parseBlogList(response, tag);
                break;
            case "updatecount":
                // The count update's reply body is not read; success is reported as soon as any
                // response arrives for this tag.
                callback.onEvent("Success", tag);
                break;
            case "blogdetail":
                parseBlogDetail(response, tag);
                break;
        }
    }

    /**
     * Expects a JSON array of posts, and each post becomes one map. A post whose first term is
     * Blog goes to the events list, and one tagged Events goes to the organisers list. The store
     * is written only after every post has parsed, so one malformed post leaves both stored lists
     * as they were and reports the exception text through onUpdate instead.
     */
    public void parseBlogList(String response, String tag) {
        try {
            JSONArray array = new JSONArray(response);
            ArrayList<HashMap<String, Object>> mainArray = new ArrayList<>();
            ArrayList<HashMap<String, Object>> organisersArray = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {

                JSONObject object = array.getJSONObject(i);
                HashMap<String, Object> hashMap = new HashMap<>();
                // optString gives an empty string for a missing field, so these plain fields never
                // stop the parse.
                hashMap.put(EventStore.idKey, object.optString("id"));
                hashMap.put(EventStore.dateKey, object.optString("date"));
                hashMap.put(EventStore.registerLinkKey, object.optString("register_event"));
                hashMap.put(EventStore.eventLatKey, object.optString("geolocation_lat"));
                hashMap.put(EventStore.eventLongKey, object.optString("geolocation_long"));
                hashMap.put(EventStore.tpEventDateStartKey, object.optString(EventStore.tpEventDateStartKey));
                hashMap.put(EventStore.tpEventDateEndKey, object.optString(EventStore.tpEventDateEndKey));
                hashMap.put(EventStore.tpEventTimeStartKey, object.optString(EventStore.tpEventTimeStartKey));
                hashMap.put(EventStore.tpEventTimeEndKey, object.optString(EventStore.tpEventTimeEndKey));
                hashMap.put(EventStore.eventContactNumberKey, object.optString(EventStore.eventContactNumberKey));
                hashMap.put(EventStore.postBtnUrlKey, object.optString(EventStore.postBtnUrlKey));
                hashMap.put(EventStore.postBtnTitleKey, object.optString(EventStore.postBtnTitleKey));
                hashMap.put(EventStore.companyTitleKey, object.optString(EventStore.companyTitleKey));

                hashMap.put(EventStore.eventAddressKey, AppUtils.getJsonString(object, EventStore.eventAddressKey, EventStore.eventAddressKey));
                // optInt gives 0 for a missing or non-numeric count, so each of these entries is
                // always an Integer.
                hashMap.put(EventStore.userCountKey, object.optInt(EventStore.userCountKey));
                hashMap.put(EventStore.postViewCountKey, object.optInt(EventStore.postViewCountKey));
                hashMap.put(EventStore.registerClickCountKey, object.optInt(EventStore.registerClickCountKey));
                hashMap.put(EventStore.organizersClickCountKey, object.optInt(EventStore.organizersClickCountKey));
                hashMap.put(EventStore.sponsorsClickEventKey, object.optInt(EventStore.sponsorsClickEventKey));

                // These three fields hold JSON array text inside a string value and are parsed
                // further below.
                String sponsoredBy = object.optString(EventStore.eventSponsoredByKey);
                String organisedBy = object.optString(EventStore.eventOrganisedByKey);
                String featuredImages = object.optString("featured_images");
                // Line breaks are stripped and the text is trimmed so that a whitespace-only field
                // compares equal to an empty string; for example, a value made of just a newline
                // becomes empty.
                sponsoredBy = sponsoredBy.replaceAll("(\\r|\\n)", "");
                sponsoredBy = sponsoredBy.trim();
                organisedBy = organisedBy.replaceAll("(\\r|\\n)", "");
                organisedBy = organisedBy.trim();
                featuredImages = featuredImages.replaceAll("(\\r|\\n)", "");
                featuredImages = featuredImages.trim();

                // Both an empty field and the text null mean no sponsors. In that case only
                // isSponsorKey=false is set and sponsorListKey is left out of the map, so readers
                // must check the flag before reading the list.
                if (!sponsoredBy.equals("") && !sponsoredBy.equals("null")) {
                    hashMap.put(EventStore.isSponsorKey, true);
                    // Text that is not a JSON array, or an entry without name, logo or url, throws
                    // here and aborts the whole list.
                    JSONArray sponsoredBySubArray = new JSONArray(sponsoredBy);
                    ArrayList<HashMap<String, String>> sponsoredByList = new ArrayList<>();
                    for (int j = 0; j < sponsoredBySubArray.length(); j++) {
                        HashMap<String, String> sponsoredByHashMap = new HashMap<>();
                        JSONObject sponsoredByObject = sponsoredBySubArray.getJSONObject(j);
                        sponsoredByHashMap.put(EventStore.nameKey, sponsoredByObject.getString(EventStore.nameKey));
                        sponsoredByHashMap.put(EventStore.logoUrlKey, sponsoredByObject.getString(EventStore.logoUrlKey));
                        sponsoredByHashMap.put(EventStore.urlKey, sponsoredByObject.getString(EventStore.urlKey));
                        sponsoredByList.add(sponsoredByHashMap);

                    }
                    hashMap.put(EventStore.sponsorListKey, sponsoredByList);
                } else {
                    hashMap.put(EventStore.isSponsorKey, false);
                }

                // The same rule as for sponsors applies: organiserListKey is present only when
                // isHostedKey is true.
                if (!organisedBy.equals("") && !organisedBy.equals("null")) {
                    hashMap.put(EventStore.isHostedKey, true);
                    JSONArray organisedBySubArray = new JSONArray(organisedBy);
                    ArrayList<HashMap<String, String>> organisedByList = new ArrayList<>();
                    for (int j = 0; j < organisedBySubArray.length(); j++) {
                        HashMap<String, String> organisedByHashMap = new HashMap<>();
                        JSONObject organisedByObject = organisedBySubArray.getJSONObject(j);
                        organisedByHashMap.put(EventStore.nameKey, organisedByObject.getString(EventStore.nameKey));
                        organisedByHashMap.put(EventStore.logoUrlKey, organisedByObject.getString(EventStore.logoUrlKey));
                        organisedByHashMap.put(EventStore.urlKey, organisedByObject.getString(EventStore.urlKey));
                        organisedByList.add(organisedByHashMap);

                    }
                    hashMap.put(EventStore.organiserListKey, organisedByList);
                } else {
                    hashMap.put(EventStore.isHostedKey, false);
                }

                // title, guid and content must be objects with a rendered field; getJSONObject and
                // getString throw when they are missing, unlike the optString fields above.
                JSONObject titleObject = object.getJSONObject("title");
                hashMap.put(EventStore.titleKey, titleObject.getString("rendered"));
                JSONObject blogLinkObject = object.getJSONObject("guid");
                hashMap.put(EventStore.blogLinkKey, blogLinkObject.getString("rendered"));
                JSONObject descriptionObject = object.getJSONObject("content");
                // Holds the full rendered HTML for now; the tag check further down may replace it
                // with a shortened version.
                hashMap.put(EventStore.descriptionKey, descriptionObject.getString("rendered"));

                List<String> featuredImagesList = new ArrayList<>();
                // The map always gets a list, which is empty when the field is missing or null, so
                // readers need no null check.
                if (!featuredImages.equals("") && !featuredImages.equals("null")) {
                    JSONArray featuredImagesArray = new JSONArray(featuredImages);
                    for (int j = 0; j < featuredImagesArray.length(); j++) {
                        featuredImagesList.add(featuredImagesArray.getString(j));
                    }
                }
                hashMap.put(EventStore.featuredImagesKey, featuredImagesList);

                // These _embedded arrays come from the ?_embed query in fetchBlogs. Index 0 must
                // exist in each, so a post with no author, featured media or term fails the parse.
                JSONObject embeddedObject = object.getJSONObject("_embedded");
                JSONArray authorArray = embeddedObject.getJSONArray("author");
                JSONObject authorObject = authorArray.getJSONObject(0);
                hashMap.put(EventStore.authorKey, authorObject.getString("name"));

                JSONArray imageArray = embeddedObject.getJSONArray("wp:featuredmedia");
                JSONObject imageObject = imageArray.getJSONObject(0);
                String url = imageObject.getString("source_url");
                hashMap.put(EventStore.imageKey, url);

                JSONArray tagArray = embeddedObject.getJSONArray("wp:term");
                // wp:term is an array of term groups; the first entry of the first group is taken
                // as the post's single tag.
                JSONArray tagArraySub = tagArray.getJSONArray(0);
                JSONObject tagObject = tagArraySub.getJSONObject(0);
                hashMap.put(EventStore.blogTagKey, tagObject.getString("name"));
                // Blog posts and events go to separate lists; other tags are skipped
                if (tagObject.getString("name").equals("Blog")) {
                    // Blog content is cut at the first <div. For example, "<p>Intro</p>\n<div
                    // class=x>more</div>" keeps "<p>Intro</p>"; without a <div the full HTML
                    // stays.
                    String desc = descriptionObject.getString("rendered");
                    if (desc.contains("<div")) {
                        String rendered = desc.substring(0, desc.indexOf("<div")).trim();
                        hashMap.put(EventStore.descriptionKey, rendered);
                    }
                    mainArray.add(hashMap);
                } else if (tagObject.getString("name").equals("Events")) {
                    // Events content is cut at the first <hr instead, keeping only the text above
                    // the rule.
                    String desc = descriptionObject.getString("rendered");
                    if (desc.contains("<hr")) {
                        String rendered = desc.substring(0, desc.indexOf("<hr")).trim();
                        hashMap.put(EventStore.descriptionKey, rendered);
                    }
                    organisersArray.add(hashMap);
                }
            }
            // Both lists replace the store's contents only after the loop finishes, and the
            // callback is told afterwards.
            store.setEvents(mainArray);
            store.setOrganisers(organisersArray);
            callback.onEvent("Success", tag);

        } catch (Exception e) {
            // e.toString() includes the exception class and its message, and the tag tells the
            // caller which request failed.
            callback.onUpdate(e.toString(), tag);
        }

    }

    /**
     * Parses a single post object for the blogdetail tag, using the same field mapping as
     * parseBlogList, and stores the one map through setEventDetails. Unlike in the list, a post
     * whose tag is neither Blog nor Events is still stored, with its full content.
     */
    private void parseBlogDetail(String response, String tag) {
        try {
            JSONObject object = new JSONObject(response);
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put(EventStore.idKey, object.optString("id"));
            hashMap.put(EventStore.dateKey, object.optString("date"));
            hashMap.put(EventStore.registerLinkKey, object.optString("register_event"));
            hashMap.put(EventStore.eventLatKey, object.optString("geolocation_lat"));
            hashMap.put(EventStore.eventLongKey, object.optString("geolocation_long"));
            hashMap.put(EventStore.tpEventDateStartKey, object.optString(EventStore.tpEventDateStartKey));
            hashMap.put(EventStore.tpEventDateEndKey, object.optString(EventStore.tpEventDateEndKey));
            hashMap.put(EventStore.tpEventTimeStartKey, object.optString(EventStore.tpEventTimeStartKey));
            hashMap.put(EventStore.tpEventTimeEndKey, object.optString(EventStore.tpEventTimeEndKey));
            hashMap.put(EventStore.eventContactNumberKey, object.optString(EventStore.eventContactNumberKey));
            hashMap.put(EventStore.postBtnUrlKey, object.optString(EventStore.postBtnUrlKey));
            hashMap.put(EventStore.postBtnTitleKey, object.optString(EventStore.postBtnTitleKey));
            hashMap.put(EventStore.companyTitleKey, object.optString(EventStore.companyTitleKey));

            hashMap.put(EventStore.eventAddressKey, AppUtils.getJsonString(object, EventStore.eventAddressKey, EventStore.eventAddressKey));
            hashMap.put(EventStore.userCountKey, object.optInt(EventStore.userCountKey));
            hashMap.put(EventStore.postViewCountKey, object.optInt(EventStore.postViewCountKey));
            hashMap.put(EventStore.registerClickCountKey, object.optInt(EventStore.registerClickCountKey));
            hashMap.put(EventStore.organizersClickCountKey, object.optInt(EventStore.organizersClickCountKey));
            hashMap.put(EventStore.sponsorsClickEventKey, object.optInt(EventStore.sponsorsClickEventKey));


            // Sponsors and organisers come through AppUtils.getJsonString here, which gives the key
            // itself for a null field, so below an empty string or the key counts as absent.
            String sponsoredBy = AppUtils.getJsonString(object, EventStore.eventSponsoredByKey, EventStore.eventSponsoredByKey);
            String organisedBy = AppUtils.getJsonString(object, EventStore.eventOrganisedByKey, EventStore.eventOrganisedByKey);
            String featuredImages = object.optString("featured_images");
            sponsoredBy = sponsoredBy.replaceAll("(\\r|\\n)", "");
            sponsoredBy = sponsoredBy.trim();
            organisedBy = organisedBy.replaceAll("(\\r|\\n)", "");
            organisedBy = organisedBy.trim();
            featuredImages = featuredImages.replaceAll("(\\r|\\n)", "");
            featuredImages = featuredImages.trim();

            // Text that passes this check must be a JSON array of objects with name, logo and url,
            // or the whole detail parse fails.
            if (!sponsoredBy.equals("") && !sponsoredBy.equals(EventStore.eventSponsoredByKey)) {
                hashMap.put(EventStore.isSponsorKey, true);
                JSONArray sponsoredBySubArray = new JSONArray(sponsoredBy);
                ArrayList<HashMap<String, String>> sponsoredByList = new ArrayList<>();
                for (int j = 0; j < sponsoredBySubArray.length(); j++) {
                    HashMap<String, String> sponsoredByHashMap = new HashMap<>();
                    JSONObject sponsoredByObject = sponsoredBySubArray.getJSONObject(j);
                    sponsoredByHashMap.put(EventStore.nameKey, sponsoredByObject.getString(EventStore.nameKey));
                    sponsoredByHashMap.put(EventStore.logoUrlKey, sponsoredByObject.getString(EventStore.logoUrlKey));
                    sponsoredByHashMap.put(EventStore.urlKey, sponsoredByObject.getString(EventStore.urlKey));
                    sponsoredByList.add(sponsoredByHashMap);

                }
                hashMap.put(EventStore.sponsorListKey, sponsoredByList);
            } else {
                hashMap.put(EventStore.isSponsorKey, false);
            }

            if (!organisedBy.equals("") && !organisedBy.equals(EventStore.eventOrganisedByKey)) {
                hashMap.put(EventStore.isHostedKey, true);
                JSONArray organisedBySubArray = new JSONArray(organisedBy);
                ArrayList<HashMap<String, String>> organisedByList = new ArrayList<>();
                for (int j = 0; j < organisedBySubArray.length(); j++) {
                    HashMap<String, String> organisedByHashMap = new HashMap<>();
                    JSONObject organisedByObject = organisedBySubArray.getJSONObject(j);
                    organisedByHashMap.put(EventStore.nameKey, organisedByObject.getString(EventStore.nameKey));
                    organisedByHashMap.put(EventStore.logoUrlKey, organisedByObject.getString(EventStore.logoUrlKey));
                    organisedByHashMap.put(EventStore.urlKey, organisedByObject.getString(EventStore.urlKey));
                    organisedByList.add(organisedByHashMap);

                }
                hashMap.put(EventStore.organiserListKey, organisedByList);
            } else {
                hashMap.put(EventStore.isHostedKey, false);
            }
            // As in the list, title, guid and content are required objects here.
            JSONObject titleObject = object.getJSONObject("title");
            hashMap.put(EventStore.titleKey, titleObject.getString("rendered"));
            JSONObject blogLinkObject = object.getJSONObject("guid");
            hashMap.put(EventStore.blogLinkKey, blogLinkObject.getString("rendered"));
            JSONObject descriptionObject = object.getJSONObject("content");
            hashMap.put(EventStore.descriptionKey, descriptionObject.getString("rendered"));

            List<String> featuredImagesList = new ArrayList<>();
            // An empty field and the literal text "null" both skip parsing, as in the list.
            if (!featuredImages.equals("") && !featuredImages.equals("null")) {
                JSONArray featuredImagesArray = new JSONArray(featuredImages);
                for (int j = 0; j < featuredImagesArray.length(); j++) {
                    featuredImagesList.add(featuredImagesArray.getString(j));
                }
            }
            hashMap.put(EventStore.featuredImagesKey, featuredImagesList);

            // The detail URL also carries ?_embed, so the same embedded author, media and term
            // arrays are read here, each needing an entry at index 0.
            JSONObject embeddedObject = object.getJSONObject("_embedded");
            JSONArray authorArray = embeddedObject.getJSONArray("author");
            JSONObject authorObject = authorArray.getJSONObject(0);
            hashMap.put(EventStore.authorKey, authorObject.getString("name"));

            JSONArray imageArray = embeddedObject.getJSONArray("wp:featuredmedia");
            JSONObject imageObject = imageArray.getJSONObject(0);
            String url = imageObject.getString("source_url");
            hashMap.put(EventStore.imageKey, url);

            JSONArray tagArray = embeddedObject.getJSONArray("wp:term");
            JSONArray tagArraySub = tagArray.getJSONArray(0);
            JSONObject tagObject = tagArraySub.getJSONObject(0);
            hashMap.put(EventStore.blogTagKey, tagObject.getString("name"));

            // Trims the description with the same markers as the list: the first <div for Blog and
            // the first <hr for Events.
            if (tagObject.getString("name").equals("Blog")) {
                String desc = descriptionObject.getString("rendered");
                if (desc.contains("<div")) {
                    String rendered = desc.substring(0, desc.indexOf("<div")).trim();
                    hashMap.put(EventStore.descriptionKey, rendered);
                }
            } else if (tagObject.getString("name").equals("Events")) {
                String desc = descriptionObject.getString("rendered");
                if (desc.contains("<hr")) {
                    String rendered = desc.substring(0, desc.indexOf("<hr")).trim();
                    hashMap.put(EventStore.descriptionKey, rendered);
                }
            }
            // Replaces the single stored detail; onEvent fires only after it has been set.
            store.setEventDetails(hashMap);
            callback.onEvent("Success", tag);

        } catch (Exception e) {
            callback.onUpdate(e.toString(), tag);
        }


    }


    /**
     * Network failures from ApiClient reach the same onUpdate path as parse failures, keyed by the
     * request's tag.
     */
    @Override
    public void onError(String error, String tag) {
        callback.onUpdate(error, tag);
    }

    public void fetchBlogs() {
        // ?_embed asks the API to inline author, featured media and terms, which the parser reads
        // from _embedded.
        String blogUrl = AppUtils.blogPostsUrl + "?_embed";
        apiClient.requestArray(Request.Method.GET, blogUrl, "blogs", null);
    }

    public void fetchBlogDetail(String id) {
        String blogUrl = AppUtils.blogPostsUrl + "/" + id + "?_embed";
        // Uses Method.GET; the reply returns under the blogdetail tag, goes to parseBlogDetail and
        // is read as one JSON object.
        apiClient.requestStringPost(Request.Method.GET, blogUrl, "blogdetail", null);
    }

    /**
     * Builds the one-entry form map that sendCount takes, with the count as decimal text; for
     * example, field views and count 5 give {views=5}.
     */
    public Map<String, String> buildCountParams(String field, int count) {
        Map<String, String> params = new HashMap<>();
        params.put(field, "" + count);
        return params;
    }

    public void sendCount(String postId, Map<String, String> params) {
        // The post id is appended to the posts URL as given; the reply comes back under the
        // updatecount tag and is reported as success without being read.
        String url = AppUtils.blogPostsUrl + "/" + postId;
        apiClient.requestStringPost(Request.Method.POST, url, "updatecount", params);
    }


}
