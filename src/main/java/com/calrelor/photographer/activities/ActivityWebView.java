/*
 * Shows a URL in an in-app WebView under a titled toolbar and can also bump one of three click
 * counters on the server. setupWebView reads the extras, picks whichever counter key is present,
 * loads the page and, when a counter applies and the network is up, increments it and sends it.
 * The server reply reaches onEvent, which sets countUpdated. After that, both the toolbar arrow
 * and the hardware back key return the key and the new count as the activity result.
 */
package com.calrelor.photographer.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import api2.BlogService;

import app.binding.WebViewBinding;
import app.ui.AppHelper;

import com.calrelor.photographer.R;

import app.model2.EventStore;

import network.EventCallback;

public class ActivityWebView extends AppCompatActivity implements EventCallback {

    String pageName, url, blogId;
    WebViewBinding binding;
    BlogService blogService = BlogService.getInstance();
    /**
     * Stays empty, with count set to -1, when no counter extra was passed; -1 stops any count from
     * being sent.
     */
    String countKey = "";
    int count = 0;
    AppHelper appHelper = AppHelper.getInstance();
    /**
     * Set only by the "updatecount" reply. Until then no result is set, so the caller receives
     * RESULT_CANCELED.
     */
    boolean countUpdated = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WebViewBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);


        setupWebView();

    }

    private void setupWebView() {
        pageName = getIntent().getExtras().getString("name");
        url = getIntent().getExtras().getString("url");
        blogId = getIntent().getExtras().getString("blogId");


        // Which click counter to increase; -1 means none
        if (getIntent().hasExtra(EventStore.registerClickCountKey)) {
            // The keys are checked in this order, so the register counter wins over organizers and
            // organizers wins over sponsors when several are present.
            countKey = EventStore.registerClickCountKey;
            count = getIntent().getExtras().getInt(EventStore.registerClickCountKey);

        } else if (getIntent().hasExtra(EventStore.organizersClickCountKey)) {
            countKey = EventStore.organizersClickCountKey;
            count = getIntent().getExtras().getInt(EventStore.organizersClickCountKey);
        } else if (getIntent().hasExtra(EventStore.sponsorsClickEventKey)) {
            countKey = EventStore.sponsorsClickEventKey;
            count = getIntent().getExtras().getInt(EventStore.sponsorsClickEventKey);
        } else {
            count = -1;
        }


        appHelper.setContext(this);
        blogService.init(this, this);


        binding.toolbarWebview.setTitle(pageName);
        binding.toolbarWebview.setTitleTextColor(Color.WHITE);
        binding.toolbarWebview.setNavigationIcon(R.drawable.ic_back);
        binding.toolbarWebview.setNavigationOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (countUpdated) {
                            Intent intent = new Intent();
                            intent.putExtra("key", countKey);
                            intent.putExtra("count", count);
                            setResult(RESULT_OK, intent);
                        }
                        finish();
                    }
                }
        );


        binding.webview.getSettings().setJavaScriptEnabled(true);
        binding.webview.getSettings().setLoadsImagesAutomatically(true);


        binding.webview.loadUrl(url);
        binding.layoutProgress.setVisibility(View.VISIBLE);
        // The spinner shown just above stays visible until PageWebClient.onPageFinished hides it.
        binding.webview.setWebViewClient(new PageWebClient());


        // An organizers count of 4 in the intent becomes 5, and 5 is both sent and later returned
        // as the result. With no network nothing is sent, so countUpdated stays false.
        if (appHelper.isNetworkAvailable() && count != -1) {
            count++;
            blogService.sendCount(blogId, blogService.buildCountParams(countKey, count));
        }


    }

    @Override
    public void onEvent(String result, String caller) {
        switch (caller) {

            case "updatecount":
                countUpdated = true;
                break;

        }

    }

    @Override
    public void onUpdate(String result, String caller) {

    }

    /**
     * Keeps link navigation inside this WebView: each requested URL is loaded here and true is
     * returned so no external app handles it.
     */
    public class PageWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            binding.layoutProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {


            // Returns the same result as the toolbar arrow, so both exits report the new count.
            if (countUpdated) {
                Intent intent = new Intent();
                intent.putExtra("key", countKey);
                intent.putExtra("count", count);
                setResult(RESULT_OK, intent);
            }


            finish();
        }


        return false;

    }
}
