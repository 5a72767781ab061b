/*
 * Pages through a list of image URLs. For each page it inflates one image view, loads the URL into
 * it with Glide, adds it to the pager, and removes it when the page is destroyed. The page view
 * itself is the key object: instantiateItem returns it, isViewFromObject matches against it, and
 * destroyItem casts it back to remove it.
 */
package app.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.calrelor.photographer.R;

import java.util.List;

public class ImageSliderAdapter extends PagerAdapter {
    Context context;
    List<String> images;

    public ImageSliderAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated unattached and then added explicitly below, so the pager owns the page view.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.row_image_slider, container, false);
        ImageView image = view.findViewById(R.id.image_slider);
        try {
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
            // The placeholder shows while loading, and the same drawable replaces the image if the
            // load fails.
            options.placeholder(R.drawable.calrelor_thumbnail);
            options.error(R.drawable.calrelor_thumbnail);
            Glide.with(context).applyDefaultRequestOptions(options).load(images.get(position)).into(image);
        } catch (Exception e) {
        }
        container.addView(view);
        return view;
    }


    @Override
    public int getCount() {
        return images.size();
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works here because instantiateItem returns the page view itself as its key.
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


}
