/*
 * Shows the events list from the shared EventStore as video items, and keeps two stored ID lists
 * so that the host activity can show badges for newly seen items. onCreateView initialises
 * PrefsHelper, casts the activity to FeedCallback and runs initViews, which passes this fragment
 * to BlogService.init and calls fetchBlogs unless nothing is cached and the device is offline.
 * onEvent redraws the list and then calls dedupeFeeds, which merges the IDs now in the store into
 * the stored lists and raises a flag and a badge for each list that gained IDs. onUpdate redraws
 * without that check.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import api2.BlogService;

import app.binding.FragmentBlogsBinding;
import app.main.FeedCallback;
import app.model2.EventStore;
import app.ui.AppHelper;
import app.ui.AppUtils;
import app.ui.PrefsHelper;
import app.ui2.BlogVideoAdapter;

import network.EventCallback;

import java.util.ArrayList;
import java.util.List;

public class FeedFragment extends Fragment implements EventCallback {
    FragmentBlogsBinding binding;
    BlogService feedPresenter = BlogService.getInstance();
    EventStore feedStore = EventStore.getInstance();
    AppHelper networkMonitor = AppHelper.getInstance();
    PrefsHelper prefs = PrefsHelper.getInstance();
    FeedCallback callback;


    private void initViews() {
        networkMonitor.setContext(requireActivity());
        feedPresenter.init(this, requireActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity(),
                LinearLayoutManager.VERTICAL, false);
        binding.recyclerBlogs.setLayoutManager(layoutManager);
        // Cached events are shown straight away while a refresh runs in the background; the fetch
        // callback replaces the adapter.
        if (feedStore.getEvents().size() > 0) {
            binding.layoutProgress.setVisibility(View.GONE);
            binding.textNoBlogs.setVisibility(View.GONE);
            feedPresenter.fetchBlogs();
            binding.recyclerBlogs.setAdapter(new BlogVideoAdapter(requireActivity(), feedStore.getEvents()));
        } else {
            // When offline with nothing cached, no fetch starts and only the try-again control can
            // start one.
            if (networkMonitor.isNetworkAvailable()) {
                binding.layoutProgress.setVisibility(View.VISIBLE);
                feedPresenter.fetchBlogs();
            } else {
                binding.layoutNoConnection.setVisibility(View.VISIBLE);
                binding.textNoBlogs.setVisibility(View.GONE);
                binding.layoutProgress.setVisibility(View.GONE);
            }
        }
        binding.textTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Offline taps are ignored, so the no-connection layout stays visible.
                if (networkMonitor.isNetworkAvailable()) {
                    binding.textNoBlogs.setVisibility(View.GONE);
                    binding.layoutNoConnection.setVisibility(View.GONE);
                    binding.layoutProgress.setVisibility(View.VISIBLE);
                    feedPresenter.fetchBlogs();
                }
            }
        });
    }

    /**
     * Compares the IDs now in the store with those saved by earlier calls. The events list is
     * checked against blogIdListKey and the organisers list against eventIdListKey. Each unseen ID
     * is appended once, even when the store repeats it: stored {a, b} with events [b, c, c] adds c
     * only once, because the second c is already in the list. lastBlogId then ends as c, and the
     * stored count of 2 raises the flag. The contains checks scan the list, so the work grows with
     * stored size times store size.
     */
    private void dedupeFeeds() {
        List<String> currentBlogIds = new ArrayList<>();
        List<String> currentEventIds = new ArrayList<>();
        try {
            // If the stored set is null, addAll throws NullPointerException, and the catch then
            // starts from an empty list.
            currentBlogIds.addAll(prefs.getStringSet(AppUtils.blogIdListKey));
        } catch (Exception e) {
            currentBlogIds = new ArrayList<>();
        }
        try {
            currentEventIds.addAll(prefs.getStringSet(AppUtils.eventIdListKey));
        } catch (Exception e) {
            currentEventIds = new ArrayList<>();
        }
        // Counted before the loops append anything, so these sizes reflect only what earlier calls
        // stored.
        int storedBlogCount = currentBlogIds.size();
        int storedEventCount = currentEventIds.size();
        String lastBlogId = "";
        for (int i = 0; i < feedStore.getEvents().size(); i++) {
            String eventKey = String.valueOf(feedStore.getEvents().get(i).get(EventStore.idKey));
            if (!currentBlogIds.contains(eventKey)) {
                currentBlogIds.add(eventKey);
                // Only the emptiness of this value is tested later; which new ID it holds does not
                // matter.
                lastBlogId = eventKey;
            }
        }
        String lastEventId = "";
        for (int i = 0; i < feedStore.getOrganisers().size(); i++) {
            String eventKey = String.valueOf(feedStore.getOrganisers().get(i).get(EventStore.idKey));
            if (!currentEventIds.contains(eventKey)) {
                currentEventIds.add(eventKey);
                lastEventId = eventKey;
            }
        }
        // The flag needs at least one new ID and at least one ID stored before. Stored {a} with
        // events [a, b] sets the flag. An empty store, as on the first fetch, sets no flag.
        if (!lastBlogId.equals("") && (storedBlogCount > 0)) {
            prefs.putBoolean(AppUtils.blogFlagKey, true);
            callback.showBlogBadge(true);
        }
        if (!lastEventId.equals("") && (storedEventCount > 0)) {
            prefs.putBoolean(AppUtils.eventFlagKey, true);
            callback.showEventBadge(true);
        }
        // Saved even when no flag is raised, so the first fetch seeds the lists that later fetches
        // compare against. IDs are only added here, never removed.
        prefs.putStringSet(AppUtils.blogIdListKey, currentBlogIds);
        prefs.putStringSet(AppUtils.eventIdListKey, currentEventIds);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuild the list when the store has flagged a change
        if (feedStore.eventsChanged) {
            // Cleared before the rebuild, so a second resume with no new change leaves the adapter
            // as it is.
            feedStore.eventsChanged = false;
            binding.recyclerBlogs.setAdapter(new BlogVideoAdapter(requireActivity(), feedStore.getEvents()));
        }
    }

    @Override
    public void onEvent(String fetchType, String message) {

        binding.layoutNoConnection.setVisibility(View.GONE);
        binding.layoutProgress.setVisibility(View.GONE);
        binding.textNoBlogs.setVisibility(View.GONE);
        if (feedStore.getEvents().size() > 0) {
            binding.recyclerBlogs.setAdapter(new BlogVideoAdapter(requireActivity(), feedStore.getEvents()));
        } else {
            binding.textNoBlogs.setVisibility(View.VISIBLE);
            binding.textNoBlogs.setText("No feeds currently !");
        }
        dedupeFeeds();
    }

    @Override
    public void onUpdate(String fetchType, String message) {

        binding.layoutNoConnection.setVisibility(View.GONE);
        binding.layoutProgress.setVisibility(View.GONE);
        binding.textNoBlogs.setVisibility(View.GONE);
        if (feedStore.getEvents().size() > 0) {
            binding.recyclerBlogs.setAdapter(new BlogVideoAdapter(requireActivity(), feedStore.getEvents()));
        } else {
            binding.textNoBlogs.setVisibility(View.VISIBLE);
            binding.textNoBlogs.setText("No feeds currently !");
        }
    }

    public FeedFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentBlogsBinding.inflate(getLayoutInflater(), container, false);
        // prefs.init runs before initViews starts any fetch whose onEvent leads to dedupeFeeds
        // reading these preferences.
        prefs.init(requireActivity());
        // Whatever requireActivity() returns must implement FeedCallback or this cast throws
        // ClassCastException. dedupeFeeds relies on this field.
        callback = (FeedCallback) requireActivity();
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
