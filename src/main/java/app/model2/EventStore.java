/*
 * Keeps one shared EventStore with event and organiser lists of maps, the detail map of one event,
 * and two change flags. The static constants name map keys whose values mix snake_case and
 * camelCase; a lookup matches only when the string is exactly the same, so code should use the
 * constants. Setters swap in the caller's objects by reference. Nothing here sets eventsChanged or
 * organisersChanged, so they hold only what callers write.
 */
package app.model2;

import java.util.ArrayList;
import java.util.HashMap;

public class EventStore {
    private static EventStore instance = new EventStore();

    /**
     * idKey, nameKey and urlKey here hold the same strings as the same-named keys in VideoStore
     * and ContactStore, so a map filled through more than one store treats them as one field.
     */
    public static String titleKey = "title";
    public static String idKey = "id";
    public static String imageKey = "image";
    public static String descriptionKey = "description";
    public static String dateKey = "date";
    public static String authorKey = "author";

    public static String blogLinkKey = "blog_link";
    public static String registerLinkKey = "register_link";
    public static String eventLatKey = "event_lat";
    public static String eventLongKey = "event_long";
    public static String blogTagKey = "blog_tag";
    public static String tpEventDateStartKey = "tp_event_date_start";
    public static String tpEventDateEndKey = "tp_event_date_end";
    public static String tpEventTimeStartKey = "tp_event_time_start";
    public static String tpEventTimeEndKey = "tp_event_time_end";
    public static String eventSponsoredByKey = "event_sponcered_by";
    public static String eventOrganisedByKey = "event_organised_by";
    public static String eventAddressKey = "event_address";
    public static String eventContactNumberKey = "event_contact_number";

    public static String postViewCountKey = "post_view_count";
    public static String userCountKey = "user_count";
    public static String registerClickCountKey = "register_click_count";
    public static String organizersClickCountKey = "organizers_click_count";
    public static String sponsorsClickEventKey = "sponcers_click_event";

    public static String featuredImagesKey = "featured_images";
    public static String postBtnTitleKey = "post_btn_title";
    public static String postBtnUrlKey = "post_btn_url";
    public static String companyTitleKey = "company_title";
    public static String isSponsorKey = "isSponsor";
    public static String isHostedKey = "isHosted";
    public static String sponsorListKey = "sponsorList";
    public static String organiserListKey = "organiserList";
    public static String nameKey = "name";
    public static String logoUrlKey = "logo_url";
    public static String urlKey = "url";


    public boolean eventsChanged = false;
    public boolean organisersChanged = false;

    /**
     * These start empty, not null, and the getters return these live objects, so edits made
     * through them change the shared state.
     */
    public ArrayList<HashMap<String, Object>> events = new ArrayList<>();
    public ArrayList<HashMap<String, Object>> organisers = new ArrayList<>();
    public HashMap<String, Object> eventDetails = new HashMap<>();



    public static EventStore getInstance() {
        return instance;
    }

    public ArrayList<HashMap<String, Object>> getEvents() {
        return events;
    }

    public HashMap<String, Object> getEventDetails() {
        return eventDetails;
    }

    public ArrayList<HashMap<String, Object>> getOrganisers() {
        return organisers;
    }

    public void setEvents(ArrayList<HashMap<String, Object>> events) {
        this.events = events;
    }

    public void setEventDetails(HashMap<String, Object> eventDetails) {
        this.eventDetails = eventDetails;
    }

    public void setOrganisers(ArrayList<HashMap<String, Object>> organisers) {
        this.organisers = organisers;
    }
}
