/*
 * Shows a web page in a WebView: the "Url" extra with "Title" as the toolbar title, or
 * AppUtils.contactUrl when no URL is passed. A progress overlay covers the page from setup until
 * the client's onPageFinished hides it, and the back arrow opens HomeActivity first when the
 * intent has "From".
 */
package com.calrelor.photographer.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import app.binding.WebViewBinding;
import app.ui.AppUtils;

import com.calrelor.photographer.R;

public class ActivityContactUs extends AppCompatActivity {

    WebViewBinding binding;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        binding = WebViewBinding.inflate( getLayoutInflater() );
        setContentView( binding.getRoot() );
        setupViews();
    }

    private void setupViews() {

        binding.toolbarWebview.setTitle("Contact Brightlens");
        binding.toolbarWebview.setTitleTextColor( Color.WHITE );
        binding.toolbarWebview.setNavigationIcon( R.drawable.ic_back );
        binding.toolbarWebview.setNavigationOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                if( getIntent().hasExtra("From") ) {
                    Intent intent = new Intent( ActivityContactUs.this, HomeActivity.class );
                    startActivity( intent );
                }
                finish();
            }
        } );

        binding.webview.getSettings().setJavaScriptEnabled( true );
        binding.webview.getSettings().setLoadsImagesAutomatically( true );

        if( getIntent().hasExtra("Url") ) {
            binding.toolbarWebview.setTitle( getIntent().getExtras().getString("Title") );
            binding.webview.loadUrl( getIntent().getExtras().getString("Url") );
        }
        else {
            binding.webview.loadUrl( AppUtils.contactUrl );
        }
        binding.layoutProgress.setVisibility(View.VISIBLE );
        // The client is set after loading starts; it still handles that load's finish and every
        // later navigation.
        binding.webview.setWebViewClient( new ContactWebClient() );
    }

    /**
     * Keeps each link inside this WebView by loading it here and returning true, and each finished
     * page hides the overlay.
     */
    public class ContactWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading( WebView webView, String url ) {
            webView.loadUrl( url );
            return true;
        }

        @Override
        public void onPageFinished( WebView view, String url ) {
            super.onPageFinished( view, url );
            binding.layoutProgress.setVisibility( View.GONE );
        }

    }

}
