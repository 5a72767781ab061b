// Stand-in for the Facebook SDK's initialisation (there is no Facebook service here, so there is nothing to set up).
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static volatile String applicationId;

    /**
     * Only reads the manifest app id; the real SDK does much more setup at this point.
     */
    public static void sdkInitialize(Context context) {
        applicationId = readApplicationId(context);
    }

    /**
     * The app id from the manifest's com.facebook.sdk.ApplicationId meta-data, or null when there is none.
     */
    public static String getApplicationId() {
        return applicationId;
    }

    private static String readApplicationId(Context context) {
        try {
            android.os.Bundle meta = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), android.content.pm.PackageManager.GET_META_DATA).metaData;
            return meta == null ? null : meta.getString("com.facebook.sdk.ApplicationId");
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
