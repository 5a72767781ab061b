package com.calrelor.photographer.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import callback.SyncListener;

import app.ui.CountryPickerDialog;
import app.ui.PrefsHelper;

import java.util.Timer;

import w0.n_2;

import x0.l_2;

/**
 * Started-only service. Each start initialises prefs and the session helper and keeps the result
 * of l_2.a as syncManager.
 */
public class TokenRefreshService extends Service implements SyncListener {
    private Handler handler = new Handler();
    private Timer timer = null;
    n_2 syncManager;
    PrefsHelper prefs = PrefsHelper.getInstance();
    CountryPickerDialog sessionManager=CountryPickerDialog.getInstance();

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; returning null rejects bind requests.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer starts as null, so the check is needed.
        if(timer!=null)
            timer.cancel();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

        prefs.init(this);
        sessionManager.setup(this,this);

        syncManager= l_2.a(this);

    }

    @Override
    public void onStatusUpdate(String taskName, String lastUpdateTime, String message) {

    }
}
