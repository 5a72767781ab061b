/*
 * Lists plan feature strings as rows of a label and an icon. Both are tinted dark when the
 * adapter's plan type equals the stored free plan id, and white for any other id. The free plan id
 * comes from the shared preference helper, which the constructor initialises with the context
 * before any bind reads it.
 */
package app.ui2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calrelor.photographer.R;

import app.ui.AppUtils;
import app.ui.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

public class FeatureAdapter extends RecyclerView.Adapter<FeatureAdapter.FeatureViewHolder> {
    List<String> features = new ArrayList<>();
    String planType;
    Context context;
    /**
     * Shared singleton; init must run before getString is called, and the constructor does this.
     */
    PrefsHelper settings = PrefsHelper.getInstance();

    public FeatureAdapter(Context context, List<String> features, String planType) {
        this.context = context;
        this.features = features;
        this.planType = planType;
        settings.init(context);
    }

    @Override
    public FeatureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_features, parent, false);
        return new FeatureViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FeatureViewHolder holder, int position) {

        final String item = features.get(position);
        holder.label.setText(item);

        // planType must be non-null. A plan type equal to the stored free plan id gives dark text
        // and a dark icon; any other value gives white. Both branches set colours on every bind,
        // so a recycled row never keeps the previous row's colours.
        if (planType.equals(settings.getString(AppUtils.freePlanIdKey))) {
            holder.label.setTextColor(context.getResources().getColor(R.color.text_color_dark));
            // SRC_IN keeps the icon's shape and replaces its pixels with the tint colour.
            holder.icon.setColorFilter(ContextCompat.getColor(context,R.color.text_color_dark), android.graphics.PorterDuff.Mode.SRC_IN);
        } else {
            holder.label.setTextColor(context.getResources().getColor(R.color.white));
            holder.icon.setColorFilter(ContextCompat.getColor(context,R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
        }


    }

    @Override
    public int getItemCount() {
        return features.size();
    }

    public class FeatureViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;

        TextView label;

        public FeatureViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.image_feature);

            label = view.findViewById(R.id.text_feature);
        }
    }
}
