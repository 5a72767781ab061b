/*
 * Bitmap store addressed by string keys, reporting its current size against a maximum.
 */
package app.imagecache;

import android.graphics.Bitmap;

public interface BitmapCache {

    Bitmap get(String key);

    void put(
            String key,
            Bitmap bitmap
    );

    int size();

    int maxSize();
}
