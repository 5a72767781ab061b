// Stand-in for the Google Maps initializer: nothing to load here, so it always reports success (0).
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    public static int initialize(Context context) {
        return 0;
    }
}
