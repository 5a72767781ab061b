/*
 * Acts as a Glide ModelLoader that turns MediaStore video URIs into thumbnail InputStreams.
 * handles accepts only MediaStore video URIs. buildLoadData then serves a request only when the
 * size counts as thumbnail size and the default frame is requested, using a ThumbFetcher keyed by
 * the URI; otherwise it returns null and Glide falls back to other loaders. The nested factory
 * creates a new loader on each build call.
 */
package app.uri;

import com.bumptech.glide.load.Options;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

public class UriStreamLoader implements ModelLoader<Uri, InputStream> {

    /**
     * Holds the application context rather than the one passed in, so an Activity given to the
     * constructor is not retained.
     */
    private final Context appContext;

    public UriStreamLoader(@NonNull Context context) {
        this.appContext = context.getApplicationContext();
    }

    // True only when the frame option is present and set to DEFAULT_FRAME
    private boolean isRequestingDefaultFrame(@NonNull Options options) {
        final Long value = options.get(VideoDecoder.TARGET_FRAME);
        // The null check must come first, because comparing a null Long with DEFAULT_FRAME unboxes
        // it and throws NullPointerException.
        return value != null && value == VideoDecoder.DEFAULT_FRAME;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(@NonNull Uri uri, int width, int height, @NonNull Options options) {
        if (MediaStoreUtil.isThumbnailSize(width, height) && isRequestingDefaultFrame(options)) {
            // The cache key is the URI alone, so the width, height and options do not change it.
            return new ModelLoader.LoadData<>(new ObjectKey(uri), ThumbFetcher.buildVideoFetcher(appContext, uri));
        }

        return null;

    }

    @Override
    public boolean handles(@NonNull Uri uri) {

        return MediaStoreUtil.isMediaStoreVideoUri(uri);
    }

    public static class UriStreamLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
        private final Context context;

        public UriStreamLoaderFactory(Context context) {
            // The context is stored as given; the loader constructor converts it to the
            // application context.
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new UriStreamLoader(this.context);
        }

        @Override
        public void teardown() {
            // Nothing to release.
        }
    }


}
