/*
 * Shows slide pages from three parallel lists: image resource ids, titles and descriptions.
 * Entries at the same index form one slide. The page count comes from titles, so images and
 * descriptions need at least as many entries. Each page view is added to the container and
 * returned as its own key.
 */
package app.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.calrelor.photographer.R;

import java.util.ArrayList;
import java.util.List;

public class SliderPagerAdapter extends PagerAdapter{

    private Context context;
    List<Integer> images=new ArrayList<>();
    List<String> titles=new ArrayList<>();
    List<String> descriptions=new ArrayList<>();

    public SliderPagerAdapter(Context context, List<Integer> images,List<String> titles,
                              List<String> descriptions) {
        this.context = context;
        this.images=images;
        this.titles=titles;
        this.descriptions=descriptions;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View itemView = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_slider, container, false);

        TextView title = (TextView) itemView.findViewById(R.id.text_slider_title);
        TextView description = (TextView) itemView.findViewById(R.id.text_slider_description);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.image_slider);

        // All three lists are read at the same position, so a shorter images or descriptions list
        // throws IndexOutOfBoundsException for the later pages.
        imageView.setImageResource(images.get(position));
        title.setText(titles.get(position));
        description.setText(descriptions.get(position));
        title.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        // Attached here, and the same view is returned, so isViewFromObject matches it and
        // destroyItem can remove it.
        container.addView(itemView);

        return itemView;
    }
}
