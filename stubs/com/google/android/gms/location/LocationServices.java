// Stand-in for Google Play services' location API token (only handed to GoogleApiClient).
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public final class LocationServices {
    public static final Api<Object> API = new Api<>("LocationServices.API");
}
