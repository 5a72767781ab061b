package app.imagecache;

import android.graphics.Bitmap;

/**
 * A bitmap-to-bitmap step. key() names it so that different transformations can be told apart.
 */
public interface BitmapTransformation {

    /*
     * Transformation identifier
     */
    String key();

    /*
     * Transform original bitmap
     */
    Bitmap transform(Bitmap source);
}
