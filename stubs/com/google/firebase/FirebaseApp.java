// Stand-in for FirebaseApp: there is no Google services config here, so initialising only records that it was asked.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private static FirebaseApp instance;

    public static synchronized FirebaseApp initializeApp(Context context) {
        // Never null here; the real call returns null when no config can be loaded.
        if (instance == null) {
            instance = new FirebaseApp();
        }
        return instance;
    }
}
