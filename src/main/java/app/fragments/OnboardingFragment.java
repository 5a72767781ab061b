/*
 * Runs a six-slide introduction pager. loadSlides fills three parallel lists of images, titles and
 * descriptions, where index i describes slide i, and the pager adapter is built from them. Page
 * changes hide Previous on the first page and relabel Next as "Finish" on the last. Tapping Finish
 * tells the host activity through LeadViewCallbacks and removes this fragment, so the host must
 * implement that interface.
 */
package app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.binding.SliderFragmentBinding;
import app.lead.LeadViewCallbacks;
import app.ui2.SliderPagerAdapter;

import com.calrelor.photographer.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OnboardingFragment extends Fragment implements View.OnClickListener
{
    SliderFragmentBinding binding;
    List<HashMap<String, Object>> slides = new ArrayList<>();
    LeadViewCallbacks listener;

    List<Integer> slideImages = new ArrayList<>();
    List<String> slideTitles = new ArrayList<>();
    List<String> slideDescriptions = new ArrayList<>();

    private void loadSlides()
    {
        // Cleared first so that creating the view again does not add the six slides a second time.
        slideImages.clear();
        slideTitles.clear();
        slideDescriptions.clear();

        slideImages.add(R.drawable.slide_calendar);
        slideTitles.add("Assignment Calendar");
        slideDescriptions.add("Manage All Photography Assignments & Functions Using Personalised Assignment Calendar!");

        slideImages.add(R.drawable.slide_leads);
        slideTitles.add("Leads Manager");
        slideDescriptions.add("Manage All Photography Leads, Update Status & Track Progress Using Leads Manager!");

        slideImages.add(R.drawable.slide_report);
        slideTitles.add("Payment Report");
        slideDescriptions.add("Check Report Of Total Cost, Recieved Payments & Due Payments For All Your Assignments!");

        slideImages.add(R.drawable.slide_notes);
        slideTitles.add("Assignment Note");
        slideDescriptions.add("Note All Your Assignment Details, Checklists & To Do's Using Assignment Note!");

        slideImages.add(R.drawable.slide_due_payment);
        slideTitles.add("Due Payment Reminder");
        slideDescriptions.add("Send Auto-Generated Message Of Due Payment To Your Clients!");

        slideImages.add(R.drawable.slide_received_payment);
        slideTitles.add("Received Payment Receipt");
        slideDescriptions.add("Send Auto-Generated Message Of Received Payment To Your Clients!");
    }

    private void setupPager()
    {
        // The cast throws ClassCastException if the host activity does not implement
        // LeadViewCallbacks.
        listener = (LeadViewCallbacks) requireActivity();
        loadSlides();

        // The pager starts on page 0 and onPageSelected fires only on a change, so Previous is
        // hidden up front.
        binding.previousSlideText.setVisibility(View.INVISIBLE);
        binding.sliderPager.setAdapter(new SliderPagerAdapter(requireActivity(), slideImages, slideTitles, slideDescriptions));
        binding.sliderPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {

            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }

            @Override
            public void onPageSelected(int position)
            {
                if (position == 0)
                    binding.previousSlideText.setVisibility(View.INVISIBLE);
                else
                    binding.previousSlideText.setVisibility(View.VISIBLE);

                // The last index is size minus one, so with six titles position 5 shows "Finish".
                if (position == slideTitles.size()-1)
                    binding.nextSlideText.setText("Finish");
                else
                    binding.nextSlideText.setText("Next");
            }
        });
        binding.nextSlideText.setOnClickListener(this);
        binding.previousSlideText.setOnClickListener(this);
        // Attached after the adapter is set, so the indicator can read the page count.
        binding.indicator.setViewPager(binding.sliderPager);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.text_next_slide:
                // The label set in onPageSelected decides this branch, so Finish acts only after
                // the last page has been selected.
                if (binding.nextSlideText.getText().equals("Finish"))
                {
                    listener.onSlidesFinished();
                    requireActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
                }

                // Advances by one page; on the last page there is no page to move to.
                if (binding.sliderPager.getCurrentItem() < (slideTitles.size()-1))
                    binding.sliderPager.setCurrentItem(binding.sliderPager.getCurrentItem() + 1);
                break;

            case R.id.text_previous_slide:
                // On the first page Previous is hidden, and this check also stops a move below 0.
                if (binding.sliderPager.getCurrentItem() > 0)
                    binding.sliderPager.setCurrentItem(binding.sliderPager.getCurrentItem() - 1);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = SliderFragmentBinding.inflate(getLayoutInflater(), container, false);
        setupPager();
        return binding.getRoot();
    }
}
