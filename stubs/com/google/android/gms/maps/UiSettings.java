// Stand-in for a Google Map's UI settings (only the zoom controls flag is kept).
package com.google.android.gms.maps;

public class UiSettings {

    private boolean zoomControlsEnabled;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
