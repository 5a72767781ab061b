/*
 * Shows a vertical list of videos and raises a badge on the host activity when videos appear that
 * were not seen before. onCreateView prepares prefs and the host listener, then setupRecycler
 * fetches through VideoSearchService only when the network is available and otherwise shows a
 * no-connection layout with a retry action. The service reports back through onEvent or onUpdate,
 * and both build an adapter over VideoStore's current list. Only onEvent and onResume call
 * recordSeenVideos, which merges the cached ids into the stored id set.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import api2.VideoSearchService;

import app.binding.VideosBinding;
import app.lead.LeadsHost;
import app.model2.VideoStore;
import app.ui.AppHelper;
import app.ui.AppUtils;
import app.ui.PrefsHelper;
import app.ui2.VideoAdapter;
import network.EventCallback;

import java.util.ArrayList;
import java.util.List;

public class ClientFilterFragment extends Fragment implements EventCallback
{
    VideosBinding binding;
    VideoSearchService videoService = VideoSearchService.getInstance();
    VideoStore videoStore = VideoStore.getInstance();
    /**
     * The hosting activity, cast to LeadsHost in onCreateView; recordSeenVideos calls
     * showVideoBadge on it.
     */
    LeadsHost listener;
    AppHelper networkInfo = AppHelper.getInstance();
    PrefsHelper prefs = PrefsHelper.getInstance();

    private void setupRecycler()
    {
        // The helper gets its context before the availability check below, and the service gets
        // this fragment as its callback so fetch results arrive in onEvent or onUpdate.
        networkInfo.setContext(requireActivity());
        videoService.init(this, requireActivity());

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity(),
                LinearLayoutManager.VERTICAL, false);
        binding.recyclerVideo.setLayoutManager(layoutManager);

        if (networkInfo.isNetworkAvailable())
        {
            binding.layoutProgress.setVisibility(View.VISIBLE);
            videoService.fetchVideos();
        }
        else
        {
            // Offline, no fetch starts; the list stays empty until the try-again text succeeds.
            binding.layoutNoConnection.setVisibility(View.VISIBLE);
            binding.layoutProgress.setVisibility(View.GONE);
        }

        binding.textTryAgain.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A tap while still offline does nothing, so the no-connection layout stays up.
                if (networkInfo.isNetworkAvailable())
                {
                    binding.layoutNoConnection.setVisibility(View.GONE);
                    binding.layoutProgress.setVisibility(View.VISIBLE);
                    videoService.fetchVideos();
                }
            }
        });
    }

    // Stores the seen video ids and notifies the host when new ones show up
    private void recordSeenVideos()
    {
        List<String> videoIdList = new ArrayList<>();
        String freshId = "";
        try
        {
            // If reading the stored set throws, the list restarts empty, so storedCount is 0 and
            // no badge is raised on this call.
            videoIdList.addAll(prefs.getStringSet(AppUtils.videoIdListKey));
        }
        catch (Exception ignored)
        {
            videoIdList = new ArrayList<>();
        }
        int storedCount = videoIdList.size();

        // freshId ends as the last cached id not already stored; each new id is appended once, so
        // an id repeated in the cache is added only the first time.
        for (int i = 0; i < videoStore.getVideos().size(); i++)
        {
            String videoId = videoStore.getVideos().get(i).get(VideoStore.videoIdKey);
            if (!videoIdList.contains(videoId))
            {
                videoIdList.add(videoId);
                freshId = videoId;
            }
        }

        // For example, stored {a,b} and cached [a,b,c] give freshId "c", so the flag is set. Stored
        // nothing, as on the first fetch, gives no flag.
        if (!freshId.equals("") && storedCount > 0)
        {
            prefs.putBoolean(AppUtils.videoFlagKey, true);
            listener.showVideoBadge(true);
        }

        // The merged list is written back on every call, so ids seen now are not fresh next time.
        prefs.putStringSet(AppUtils.videoIdListKey, videoIdList);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        recordSeenVideos();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = VideosBinding.inflate(getLayoutInflater(), container, false);
        prefs.init(requireActivity());
        // prefs and listener are set before setupRecycler starts a fetch whose result leads to
        // recordSeenVideos, which uses both.
        listener = (LeadsHost)requireActivity();
        setupRecycler();
        return binding.getRoot();
    }

    @Override
    public void onEvent(String title, String result)
    {
        binding.layoutNoConnection.setVisibility(View.GONE);
        binding.layoutProgress.setVisibility(View.GONE);
        // A new adapter is built over the store's list as it is now, then ids are recorded so
        // newly fetched videos can raise the badge.
        binding.recyclerVideo.setAdapter(new VideoAdapter(requireActivity(), videoStore.getVideos()));
        recordSeenVideos();
    }

    @Override
    public void onUpdate(String title, String result)
    {
        binding.layoutNoConnection.setVisibility(View.GONE);
        binding.layoutProgress.setVisibility(View.GONE);
        // Same display as onEvent, but ids are not recorded here.
        binding.recyclerVideo.setAdapter(new VideoAdapter(requireActivity(), videoStore.getVideos()));
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }
}
