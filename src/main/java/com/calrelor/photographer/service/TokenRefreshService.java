/*
 * The legacy onStart callback is where the work happens, so every start repeats prefs.init, the
 * picker setup and the queue lookup, while onCreate only calls super. onDestroy cancels timer only
 * when it is not null.
 */
package com.calrelor.photographer.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import callbacks.SyncListener;

import app.ui.CountryPickerDialog;
import app.ui.PrefsHelper;

import java.util.Timer;

import com.android.volley.RequestQueue;

import toolbox.SyncHelper;

/**
 * Started-only service. Each start initialises prefs and the session helper and keeps the app's
 * Volley request queue as requestQueue.
 */
public class TokenRefreshService extends Service implements SyncListener {
    private Handler handler = new Handler();
    private Timer timer = null;
    RequestQueue requestQueue;
    PrefsHelper prefs = PrefsHelper.getInstance();
    CountryPickerDialog countryPicker=CountryPickerDialog.getInstance();

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(timer!=null)
            timer.cancel();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

        prefs.init(this);
        // The service is passed as both arguments of setup.
        countryPicker.setup(this,this);

        requestQueue= SyncHelper.getRequestQueue(this);

    }

    @Override
    public void onCountrySelected(String name, String code, String currency) {

    }
}
