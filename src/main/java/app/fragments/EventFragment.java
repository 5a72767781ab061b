/*
 * Shows the organiser list from the shared EventStore in a vertical RecyclerView and switches
 * between the list, a progress layout, a no-connection layout and an empty-list message.
 * onCreateView inflates the binding and then runs initViews, which passes this fragment to
 * BlogRepository.init as its EventCallback and calls fetchBlogs unless nothing is cached and the
 * device is offline. onEvent and onUpdate both rebuild the adapter from the store or show the
 * empty message. onResume rebuilds the adapter only when the store's organisersChanged flag is
 * set.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import api2.BlogRepository;

import app.binding.FragmentBlogsBinding;
import app.model2.EventStore;
import app.ui.AppHelper;
import app.ui2.BlogAdapter;

import network.EventCallback;

public class EventFragment extends Fragment implements EventCallback {
    FragmentBlogsBinding binding;
    BlogRepository eventPresenter = BlogRepository.getInstance();
    EventStore eventStore = EventStore.getInstance();
    AppHelper networkMonitor = AppHelper.getInstance();


    private void initViews() {
        // The context is set here because isNetworkAvailable is called below and again from the
        // try-again listener.
        networkMonitor.setContext(requireActivity());
        eventPresenter.init(this, requireActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity(),
                LinearLayoutManager.VERTICAL, false);
        binding.recyclerBlogs.setLayoutManager(layoutManager);
        // Cached organisers are shown at once, and a refresh still starts; the fetch callback
        // later replaces this adapter.
        if (eventStore.getOrganisers().size() > 0) {
            binding.layoutProgress.setVisibility(View.GONE);
            binding.textNoBlogs.setVisibility(View.GONE);
            binding.recyclerBlogs.setAdapter(new BlogAdapter(requireActivity(), eventStore.getOrganisers()));
            eventPresenter.fetchBlogs();
        } else if (!networkMonitor.isNetworkAvailable()) {
            binding.layoutNoConnection.setVisibility(View.VISIBLE);
            binding.textNoBlogs.setVisibility(View.GONE);
            binding.layoutProgress.setVisibility(View.GONE);
        } else {
            binding.layoutProgress.setVisibility(View.VISIBLE);
            eventPresenter.fetchBlogs();
        }
        binding.textTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap while still offline does nothing, so the no-connection layout stays up.
                if (networkMonitor.isNetworkAvailable()) {
                    binding.textNoBlogs.setVisibility(View.GONE);
                    binding.layoutNoConnection.setVisibility(View.GONE);
                    binding.layoutProgress.setVisibility(View.VISIBLE);
                    eventPresenter.fetchBlogs();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (eventStore.organisersChanged) {
            // The flag is cleared before the rebuild so that a later resume with no new change
            // skips it.
            eventStore.organisersChanged = false;
            binding.recyclerBlogs.setAdapter(new BlogAdapter(requireActivity(), eventStore.getOrganisers()));
        }
    }

    @Override
    public void onEvent(String fetchType, String message) {
        binding.layoutNoConnection.setVisibility(View.GONE);
        binding.layoutProgress.setVisibility(View.GONE);
        binding.textNoBlogs.setVisibility(View.GONE);
        if (eventStore.getOrganisers().size() > 0) {
            binding.recyclerBlogs.setAdapter(new BlogAdapter(requireActivity(), eventStore.getOrganisers()));
        } else {
            binding.textNoBlogs.setVisibility(View.VISIBLE);
            binding.textNoBlogs.setText("No events currently !");
        }
    }

    @Override
    public void onUpdate(String fetchType, String message) {
        binding.layoutNoConnection.setVisibility(View.GONE);
        binding.layoutProgress.setVisibility(View.GONE);
        binding.textNoBlogs.setVisibility(View.GONE);
        if (eventStore.getOrganisers().size() > 0) {
            binding.recyclerBlogs.setAdapter(new BlogAdapter(requireActivity(), eventStore.getOrganisers()));
        } else {
            binding.textNoBlogs.setVisibility(View.VISIBLE);
            binding.textNoBlogs.setText("No events currently !");
        }
    }

    public EventFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The binding has to exist before initViews, since every branch there uses it.
        binding = FragmentBlogsBinding.inflate(getLayoutInflater(), container, false);
        initViews();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
