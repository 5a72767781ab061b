/*
 * Fetches the post list from the server, turns each post's JSON into a key-value map and hands the
 * maps to the shared EventStore, then reports back to the registered view. init stores the view
 * and prepares the network client, and fetchBlogs starts a GET whose reply comes back through
 * onResponse, which routes it by tag to parseBlogs. Posts whose first term is "Blog" go to
 * EventStore.setEvents and those tagged "Events" go to setOrganisers, and both lists are replaced
 * on each successful parse. Any parse error aborts the whole batch and is passed to the view's
 * onUpdate instead.
 */
package api2;

import android.content.Context;

import com.android.volley.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model2.EventStore;
import app.ui.AppUtils;
import network.ApiClient;
import network.EventCallback;
import network.ResponseListener;

public class BlogRepository implements ResponseListener
{
    /**
     * Built eagerly once, so every caller shares this instance, its network client and its view.
     */
    private static BlogRepository instance = new BlogRepository();
    /**
     * Set only by init, and onError and parseBlogs call it, so init has to run before a reply
     * arrives.
     */
    private EventCallback view;

    private ApiClient network;
    EventStore store = EventStore.getInstance();

    /**
     * The client gets this object as its listener, so every reply it delivers lands in onResponse
     * or onError.
     */
    private BlogRepository() {
        network = new ApiClient(this);
    }

    public static BlogRepository getInstance() {
        return instance;
    }

    @Override
    public void onError(String error, String tag) {
        view.onUpdate(error,tag);
    }

    @Override
    public void onResponse(String jsonResponse, String tag) {
        // Only the "blogs" tag is handled; a reply with any other tag is dropped without notifying
        // the view.
        switch (tag) {
            case "blogs":
                parseBlogs(jsonResponse,tag);
                break;
        }

    }

    public void fetchBlogs() {
        // The _embed parameter makes the server inline author, featured media and terms under
        // "_embedded", which parseBlogs reads. Without it the getJSONObject("_embedded") call
        // throws and nothing is stored.
        String url = AppUtils.blogPostsUrl + "?_embed";
        network.requestArray(Request.Method.GET, url, "blogs", null);
    }

    public void init(EventCallback callback, Context context) {
        this.view = callback;
        network.init(context);
    }

    /**
     * Fields read with getString or getJSONObject are required: if one is missing in any post, the
     * call throws, the catch reports it and neither store list is replaced. Fields read with
     * optString and optInt fall back to an empty string and 0.
     */
    public void parseBlogs(String jsonResponse,String tag) {
        try {
            JSONArray jsonArray = new JSONArray(jsonResponse);
            ArrayList<HashMap<String, Object>> blogs = new ArrayList<HashMap<String, Object>>();
            // Despite the name, this list collects the posts whose first term is "Events".
            ArrayList<HashMap<String, Object>> organisers = new ArrayList<HashMap<String, Object>>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                HashMap<String, Object> blog = new HashMap<String, Object>();
                blog.put(EventStore.idKey, jsonObject.getString("id"));
                blog.put(EventStore.dateKey, jsonObject.getString("date"));
                blog.put(EventStore.registerLinkKey, jsonObject.getString("register_event"));
                blog.put(EventStore.eventLatKey, jsonObject.getString("geolocation_lat"));
                blog.put(EventStore.eventLongKey, jsonObject.getString("geolocation_long"));
                blog.put(EventStore.tpEventDateStartKey, jsonObject.getString(EventStore.tpEventDateStartKey));
                blog.put(EventStore.tpEventDateEndKey, jsonObject.getString(EventStore.tpEventDateEndKey));
                blog.put(EventStore.tpEventTimeStartKey, jsonObject.getString(EventStore.tpEventTimeStartKey));
                blog.put(EventStore.tpEventTimeEndKey, jsonObject.getString(EventStore.tpEventTimeEndKey));
                blog.put(EventStore.eventContactNumberKey,jsonObject.optString(EventStore.eventContactNumberKey));
                blog.put(EventStore.postBtnUrlKey,jsonObject.optString(EventStore.postBtnUrlKey));
                blog.put(EventStore.postBtnTitleKey,jsonObject.optString(EventStore.postBtnTitleKey));
                blog.put(EventStore.companyTitleKey,jsonObject.optString(EventStore.companyTitleKey));
                blog.put(EventStore.eventAddressKey,AppUtils.getJsonString(jsonObject,EventStore.eventAddressKey,EventStore.eventAddressKey));
                blog.put(EventStore.userCountKey,jsonObject.optInt(EventStore.userCountKey));
                blog.put(EventStore.postViewCountKey,jsonObject.optInt(EventStore.postViewCountKey));
                blog.put(EventStore.registerClickCountKey,jsonObject.optInt(EventStore.registerClickCountKey));
                blog.put(EventStore.organizersClickCountKey,jsonObject.optInt(EventStore.organizersClickCountKey));
                blog.put(EventStore.sponsorsClickEventKey,jsonObject.optInt(EventStore.sponsorsClickEventKey));


                // These fields hold JSON arrays encoded as text inside a string. Line breaks are
                // removed so the text can be parsed again below.
                String sponsors = jsonObject.optString(EventStore.eventSponsoredByKey);
                String hosts = jsonObject.optString(EventStore.eventOrganisedByKey);
                String images = jsonObject.optString("featured_images");
                sponsors = sponsors.replaceAll("(\\r|\\n)", "").trim();
                hosts = hosts.replaceAll("(\\r|\\n)", "").trim();
                images = images.replaceAll("(\\r|\\n)", "").trim();

                // An empty string or the literal text "null" means no sponsors, so only the false
                // flag is put and sponsorListKey stays absent; readers must check isSponsorKey
                // first. Each sponsor must carry a name, a logo URL and a url, or the whole batch
                // fails.
                if (!sponsors.equals("")&&!sponsors.equals("null")) {
                    blog.put(EventStore.isSponsorKey, true);
                    JSONArray sponsoredBy = new JSONArray(sponsors);
                    ArrayList<HashMap<String,String>> sponsorList = new ArrayList<HashMap<String, String>>();
                    for (int j=0;j<sponsoredBy.length();j++) {
                        HashMap<String,String> item = new HashMap<String, String>();
                        JSONObject sponsor = sponsoredBy.getJSONObject(j);
                        item.put(EventStore.nameKey, sponsor.getString(EventStore.nameKey));
                        item.put(EventStore.logoUrlKey, sponsor.getString(EventStore.logoUrlKey));
                        item.put(EventStore.urlKey, sponsor.getString(EventStore.urlKey));
                        sponsorList.add(item);
                    }
                    blog.put(EventStore.sponsorListKey,sponsorList);
                } else {
                    blog.put(EventStore.isSponsorKey, false);
                }

                // Organisers follow the same rule as sponsors: organiserListKey exists only when
                // isHostedKey is true.
                if (!hosts.equals("")&&!hosts.equals("null")) {
                    blog.put(EventStore.isHostedKey, true);
                    JSONArray organisedBy = new JSONArray(hosts);
                    ArrayList<HashMap<String,String>> organiserList = new ArrayList<HashMap<String, String>>();
                    for (int j=0;j<organisedBy.length();j++) {
                        HashMap<String,String> item = new HashMap<String, String>();
                        JSONObject organiser = organisedBy.getJSONObject(j);
                        item.put(EventStore.nameKey, organiser.getString(EventStore.nameKey));
                        item.put(EventStore.logoUrlKey, organiser.getString(EventStore.logoUrlKey));
                        item.put(EventStore.urlKey, organiser.getString(EventStore.urlKey));
                        organiserList.add(item);
                    }
                    blog.put(EventStore.organiserListKey,organiserList);
                } else {
                    blog.put(EventStore.isHostedKey, false);
                }

                JSONObject title = jsonObject.getJSONObject("title");
                blog.put(EventStore.titleKey, title.getString("rendered"));

                JSONObject guid = jsonObject.getJSONObject("guid");
                blog.put(EventStore.blogLinkKey, guid.getString("rendered"));

                JSONObject content = jsonObject.getJSONObject("content");
                blog.put(EventStore.descriptionKey, content.getString("rendered"));

                // Unlike the sponsor and organiser lists, the image list is always put, and it is
                // empty when the field is blank or "null".
                List<String> images_list = new ArrayList<>();
                if (!images.equals("")&&!images.equals("null")) {
                    JSONArray imagesArray = new JSONArray(images);
                    for (int j=0;j<imagesArray.length();j++) {
                        String href = imagesArray.getString(j);
                        images_list.add(href);
                    }
                }
                blog.put(EventStore.featuredImagesKey,images_list);

                JSONObject embedded = jsonObject.getJSONObject("_embedded");
                JSONArray authors = embedded.getJSONArray("author");
                // Only the first author and, below, the first featured media item are used. An
                // empty array throws and fails the whole batch.
                JSONObject firstAuthor = authors.getJSONObject(0);
                blog.put(EventStore.authorKey, firstAuthor.getString("name"));

                JSONArray media = embedded.getJSONArray("wp:featuredmedia");
                JSONObject jsonMedia = media.getJSONObject(0);
                String source_url = jsonMedia.getString("source_url");
                blog.put(EventStore.imageKey, source_url);

                // wp:term is an array of term groups. The first term of the first group sets the
                // tag and picks the branch below.
                JSONArray terms = embedded.getJSONArray("wp:term");
                JSONArray firstTerms = terms.getJSONArray(0);
                JSONObject term = firstTerms.getJSONObject(0);
                blog.put(EventStore.blogTagKey, term.getString("name"));

                // The first term decides whether the post is a blog entry or an event
                if (term.getString("name").equals("Blog")) {
                    // For blog posts the description is cut at the first "<div", so "<p>Hi</p><div
                    // class=x>more" becomes "<p>Hi</p>". Content without "<div" is kept whole.
                    String desc = content.getString("rendered");
                    if (desc.contains("<div")) {
                        desc = desc.substring(0,desc.indexOf("<div")).trim();
                        blog.put(EventStore.descriptionKey, desc);
                    }
                    blogs.add(blog);
                } else if (term.getString("name").equals("Events")) {
                    // Event posts are cut at the first "<hr" instead. A post with any other first
                    // term is parsed but added to neither list.
                    String desc = content.getString("rendered");
                    if (desc.contains("<hr")) {
                        desc = desc.substring(0,desc.indexOf("<hr")).trim();
                        blog.put(EventStore.descriptionKey, desc);
                    }
                    organisers.add(blog);
                }
            }

            // Both lists replace the store's contents only after every post has parsed without
            // error.
            store.setEvents(blogs);
            store.setOrganisers(organisers);

           view.onEvent("Success",tag);

        } catch(Exception e) {
            view.onUpdate(e.toString(),tag);
        }
    }
}
