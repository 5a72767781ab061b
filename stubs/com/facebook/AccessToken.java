// Stand-in for a Facebook access token: holds the profile that the Graph "me" request answers with.
package com.facebook;

import org.json.JSONObject;

public class AccessToken {

    private static AccessToken current;
    final JSONObject profile;

    private AccessToken(JSONObject profile) {
        this.profile = profile;
    }

    /** Test-only: signs a Facebook user in with this Graph profile (id, name, first_name, ...); null signs out. */
    public static synchronized void signInForTest(JSONObject profile) {
        current = profile == null ? null : new AccessToken(profile);
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return current;
    }
}
