// Stand-in for a Facebook Graph API request: the "me" request answers with the token's profile, cut to the asked fields.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    private final AccessToken token;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken token, GraphJSONObjectCallback callback) {
        this.token = token;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
        return new GraphRequest(token, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * Returns nothing, where the SDK returns a GraphRequestAsyncTask; no network call is made, as
     * fields are copied from the token's profile and absent ones left out.
     */
    public void executeAsync() {
        final JSONObject answer = new JSONObject();
        try {
            for (String field : parameters.getString("fields", "id,name").split(",")) {
                Object value = token.profile.opt(field.trim());
                if (value != null) {
                    answer.put(field.trim(), value);
                }
            }
        } catch (JSONException e) {
            throw new FacebookException(e.toString());
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(answer, new GraphResponse()));
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
