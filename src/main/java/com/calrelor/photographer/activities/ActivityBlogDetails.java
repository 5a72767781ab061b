/*
 * Shows one blog post or event, taking its data either from a serialized map in the launching
 * intent or, when the intent has "From", by fetching it by id; both paths end in populateBlog,
 * which fills every view from blogMap. The service reports back through onEvent and onUpdate by
 * tag: "blogdetail" means the fetched map is ready in the EventStore singleton, and "updatecount"
 * follows a posted view count and writes the new count back into the store's list. Register,
 * sponsor and organiser click counts go to ActivityWebView as extras and come back through
 * onActivityResult under request codes 1, 2 and 3. Map, organisers, sponsors and the call button
 * appear only for entries whose tag is not "Blog".
 */
package com.calrelor.photographer.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import app.ui2.ImageSliderAdapter;
import app.ui2.SponsorAdapter;

import com.bumptech.glide.Glide;
import com.calrelor.photographer.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import app.binding.BlogDetailBinding;

import listener.ItemClickListener;

import app.model2.EventStore;

import network.EventCallback;

import api2.BlogService;

import app.ui.AppHelper;
import app.ui.AppUtils;
import app.ui.PrefsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ActivityBlogDetails extends AppCompatActivity implements OnMapReadyCallback, ItemClickListener, EventCallback {

    BlogDetailBinding binding;

    /**
     * blogId is overwritten from the map in populateBlog, so the intent's "Id" is used only to
     * start the fetch.
     */
    String blogId, blogTitle;

    /**
     * Shared singleton: the fetched detail map is read from it, and count changes are pushed back
     * into its event or organiser list so other screens see the same numbers.
     */
    EventStore blogRepo = EventStore.getInstance();

    //Blog data
    List<String> imageUrls;

    /**
     * Initialised in initialize with this activity as both context and callback, which is how
     * onEvent and onUpdate here receive its results.
     */
    BlogService blogService = BlogService.getInstance();

    //Helpers
    AppHelper permissions = AppHelper.getInstance();
    /**
     * init(this) in onCreate must run before isBlogViewed or saveBlogId read the stored id set.
     */
    PrefsHelper storage = PrefsHelper.getInstance();

    //Slider Indicator Attributes
    int indicatorHeight = 0;
    /**
     * These pixel sizes stay zero until initialize reads them from dimension resources, so
     * addIndicators must not run before that.
     */
    int indicatorWidth = 0;
    int indicatorLeftMargin = 0;
    int indicatorRightMargin = 0;
    int indicatorPadding;
    /**
     * bottomPadding reserves room under the scroll content for the register button; topPadding is
     * set to 0 in populateBlog when there is no contact number.
     */
    int bottomPadding, topPadding;

    /**
     * Holds every value shown on screen; it is replaced wholesale by the intent extra or the
     * fetched map and then updated in place as counts change.
     */
    HashMap<String, Object> blogMap = new HashMap<>();

    //Map
    GoogleMap mapView;

    //Counts
    int  viewCount = 0, shareCount = 0,
            registerCount = 0, webCount = 0, sponsorCount = 0;


    //Indicator Views
    ArrayList<ImageView> indicators = new ArrayList<>();

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        binding = BlogDetailBinding.inflate( getLayoutInflater() );
        setContentView( binding.getRoot() );
        // Preferences are initialised before initialize, because populateBlog can run inside it on
        // the serialized path and the view-count reply later reads the stored ids.
        storage.init( this );
        initialize(savedInstanceState);
    }

    private void initialize( Bundle savedInstanceState ) {
        // getDimension returns pixels as a float, and the int cast drops the fraction.
        indicatorHeight = ( int ) getResources().getDimension( R.dimen.dp_8 );
        indicatorWidth = ( int ) getResources().getDimension( R.dimen.dp_8 );
        indicatorLeftMargin = ( int ) getResources().getDimension( R.dimen.dp_4 );
        indicatorRightMargin = ( int ) getResources().getDimension( R.dimen.dp_4 );
        indicatorPadding = ( int ) getResources().getDimension( R.dimen.dp_2 );
        bottomPadding = ( int ) getResources().getDimension( R.dimen.dp_50 );
        topPadding = ( int ) getResources().getDimension( R.dimen.dp_10 );

        permissions.setContext( this );
        // The callbacks are registered here, before the fetch further down can be started.
        blogService.init( this, this );


        binding.toolbarBlogDetails.setTitle( "" );
        binding.toolbarBlogDetails.setNavigationIcon( R.drawable.ic_back );
        setSupportActionBar(binding.toolbarBlogDetails );
        // When the intent has "From", HomeActivity is started before finishing, so leaving this
        // screen lands on the home screen; onKeyDown applies the same rule to the back key.
        binding.toolbarBlogDetails.setNavigationOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                if( getIntent().hasExtra("From") ) {
                    Intent intent = new Intent( ActivityBlogDetails.this, HomeActivity.class );
                    startActivity( intent );
                }
                finish();
            }
        } );

        // The MapView is given the saved state and resumed right away; the map itself arrives
        // later in onMapReady, after populateBlog calls getMapAsync for non-blog entries.
        binding.mapView.onCreate( savedInstanceState );
        binding.mapView.onResume();
        try {
            // Any exception from map initialisation is printed and ignored, so the rest of setup
            // still runs.
            MapsInitializer.initialize( getApplicationContext() );
        } catch( Exception e ) {
            e.printStackTrace();
        }
        if( getIntent().hasExtra("From") ) {
            blogId = getIntent().getExtras().getString("Id");
            // The thumbnail passed in the intent is shown while the fetch runs, and the progress
            // overlay stays until the "blogdetail" event hides it.
            loadImage(getIntent().getExtras().getString("image_url"));
            binding.layoutProgress.setVisibility(View.VISIBLE);
            blogService.fetchBlogDetail(blogId);
        }
        else {
                // The caller passes the whole entry map as a Serializable, so this path fills the
                // screen at once with no network fetch.
                blogMap = (HashMap<java.lang.String, java.lang.Object>) getIntent().getSerializableExtra("blog_map");
                populateBlog();
        }
    }

    /**
     * Builds one dot view per image URL, first removing any earlier dots so a second populateBlog
     * does not double them. For 3 URLs it adds 3 dots and shows the row; for 1 URL the single dot
     * is added but the row is hidden.
     */
    private void addIndicators() {
        if( indicators.size() > 0) {
            binding.layoutIndicator.removeAllViews();
            indicators.clear();
        }

        for( int i = 0; i < imageUrls.size(); i++ ) {
            ImageView indicator = new ImageView( this );
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams( indicatorWidth, indicatorHeight );
            layoutParams.rightMargin = indicatorRightMargin;
            layoutParams.leftMargin = indicatorLeftMargin;
            indicator.setLayoutParams( layoutParams );
            indicators.add( indicator );
            binding.layoutIndicator.addView( indicator );
        }
        if( indicators.size() > 1 )
            binding.layoutIndicator.setVisibility( View.VISIBLE );
        else
            binding.layoutIndicator.setVisibility( View.GONE );
    }

    /**
     * Marks the dot at index as selected and all others as unselected; the padding on unselected
     * dots shrinks their image inside the same fixed size. It reads indicators by position up to
     * imageUrls.size(), so addIndicators must already have built the list. Example: index 1 of 3
     * makes dot 1 selected and dots 0 and 2 padded.
     */
    private void updateIndicators( int index ) {
        for( int i = 0; i < imageUrls.size(); i++ ) {
            ImageView indicator = indicators.get( i );
            if( i == index ) {
                indicator.setImageResource( R.drawable.indicator_selected );
                indicators.get( i ).setPadding( 0, 0, 0, 0 );
            } else {
                indicator.setImageResource( R.drawable.indicator_unselected );
                ( indicators.get( i ) ).setPadding( indicatorPadding, indicatorPadding, indicatorPadding, indicatorPadding );
            }
        }
    }

    /**
     * Sets the slider adapter and a page listener that moves the selected dot.
     */
    private void setupPager() {

        binding.viewpagerBlogdetail.setAdapter( new ImageSliderAdapter( ActivityBlogDetails.this, imageUrls ));
        binding.viewpagerBlogdetail.addOnPageChangeListener( new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled( int position, float positionOffset, int positionOffsetPixels ) {

            }

            @Override
            public void onPageScrollStateChanged( int state ) {

            }

            @Override
            public void onPageSelected( int position ) {
                updateIndicators( position );
            }
        });
        // Dots are built and dot 0 is selected here, because onPageSelected does not fire for the
        // page shown first.
        addIndicators();
        updateIndicators( 0 );
    }

    @Override
    public boolean onCreateOptionsMenu( Menu menu ) {
        getMenuInflater().inflate( R.menu.blog_menu, menu );
        return super.onCreateOptionsMenu( menu );
    }

    /**
     * Only the share item acts, sending the stored link as plain text through a chooser; every
     * item returns true, so super is never consulted.
     */
    @Override
    public boolean onOptionsItemSelected( MenuItem item ) {
        if( item.getItemId() ==  R.id.blog_share ) {
            String link = ( String ) blogMap.get(EventStore.blogLinkKey);
            Intent shareIntent = new Intent( Intent.ACTION_SEND );
            shareIntent.setType("text/plain");
            shareIntent.putExtra( Intent.EXTRA_TEXT, link );
            startActivity( Intent.createChooser( shareIntent, "Share Using...." ) );
        }
        return true;
    }

    /**
     * Handles service results by tag; other tags are ignored.
     */
    @Override
    public void onEvent( String response, String tag ) {
        switch( tag ) {
            case "blogdetail":
                binding.layoutProgress.setVisibility( View.GONE );
                // The fetched detail is read from the store rather than from the response string,
                // then drawn by populateBlog.
                blogMap = blogRepo.getEventDetails();
                populateBlog();
                break;
            case "updatecount":
                // The view count has been accepted, so the locally incremented value replaces the
                // map entry, and the entry is swapped into the store list chosen by its tag.
                blogMap.put( EventStore.postViewCountKey, viewCount );
                if( !blogMap.get(EventStore.blogTagKey).equals("Blog") ){
                    blogRepo.organisersChanged = true;
                    blogRepo.setOrganisers(AppUtils.replaceEntryById( blogRepo.getOrganisers(), blogMap ) );
                }
                else {
                    blogRepo.eventsChanged = true;
                    blogRepo.setEvents(AppUtils.replaceEntryById( blogRepo.getEvents(), blogMap ) );
                }
                // The first time this device sees this id, the id is saved and the per-user count
                // is raised and posted. Example: a stored count of 4 sends 5, and reopening the
                // entry later skips this because the id is now saved.
                if( !isBlogViewed( blogId ) ) {
                    saveBlogId(blogId);
                    shareCount++;
                    blogService.sendCount(blogId, blogService.buildCountParams(EventStore.userCountKey, shareCount));
                }
                break;
            default:
        }
    }

    /**
     * On "blogdetail" this screen is replaced by HomeActivity, but only on the fetch path
     * ("From"); on the serialized path nothing happens.
     */
    @Override
    public void onUpdate( String response, String tag ) {
        switch( tag ) {
            case "blogdetail":
                if( getIntent().hasExtra("From") ) {
                    Intent intent = new Intent( ActivityBlogDetails.this, HomeActivity.class );
                    startActivity( intent );
                    finish();
                }
                break;
            default:
        }
    }

    /**
     * The back key mirrors the toolbar arrow; the method returns false for every key, including
     * back.
     */
    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event ) {
        if( keyCode == KeyEvent.KEYCODE_BACK ) {
            if( getIntent().hasExtra("From") )  {
                Intent intent = new Intent( ActivityBlogDetails.this, HomeActivity.class );
                startActivity( intent );
            }
            finish();
        }
        return false;
    }

    /**
     * Latitude and longitude are stored as strings and parsed here, so a non-numeric value throws
     * NumberFormatException. The camera centres on the point at zoom 14, with one marker and zoom
     * controls.
     */
    @Override
    public void onMapReady(GoogleMap googleMap ) {
        mapView = googleMap;
        Double lat = Double.parseDouble( ( String ) blogMap.get(EventStore.eventLatKey) );
        Double lng = Double.parseDouble( ( String ) blogMap.get(EventStore.eventLongKey) );
        LatLng latLng = new LatLng( lat, lng );
        mapView.moveCamera( CameraUpdateFactory.newLatLngZoom( latLng, 14.0F ) );
        MarkerOptions marker = new MarkerOptions();
        marker.position(latLng );
        mapView.addMarker(marker );
        mapView.getUiSettings().setZoomControlsEnabled(true );
    }

    /**
     * Click from a SponsorAdapter row: entries with an empty URL are ignored. The "Sponsor" key
     * opens the web view under request 2 with sponsorCount, and any other key (the "Organiser"
     * list) uses request 3 with webCount, so onActivityResult knows which counter to update.
     */
    @Override
    public void onItemClick( HashMap<String, String> data, String key ) {
        Intent intent;
        int requestCode;
        if( !data.get(EventStore.urlKey).equals("") ) {
            if( key.equals( "Sponsor") ) {
                requestCode = 2;
                intent = new Intent( ActivityBlogDetails.this, ActivityWebView.class );
                intent.putExtra( "name", String.valueOf( data.get(EventStore.nameKey) ) );
                intent.putExtra( "url", String.valueOf( data.get(EventStore.urlKey) ) );
                intent.putExtra( "blogId", String.valueOf( blogMap.get(EventStore.idKey) ) );
                intent.putExtra( EventStore.sponsorsClickEventKey, sponsorCount );
            }
            else {
                requestCode = 3;
                intent = new Intent( ActivityBlogDetails.this, ActivityWebView.class );
                intent.putExtra( "name", String.valueOf( data.get(EventStore.nameKey) ) );
                intent.putExtra( "url", String.valueOf( data.get(EventStore.urlKey) ) );
                intent.putExtra( "blogId", String.valueOf( blogMap.get(EventStore.idKey) ) );
                intent.putExtra( EventStore.organizersClickCountKey, webCount );
            }
            startActivityForResult( intent, requestCode );
        }
    }

    /**
     * Returns true only if the stored id set contains this id; if reading the set throws for any
     * reason, the entry counts as not viewed. Appending "" turns a null id into the string "null".
     */
    public boolean isBlogViewed( String blogId ) {
        List<String> viewedBlogIds = new ArrayList<>();
        try {
            viewedBlogIds.addAll(storage.getStringSet( AppUtils.blogListKey ) );
        } catch( Exception e ) {
            return false;
        }
        if( !viewedBlogIds.contains( blogId + "") )
            return false;
        return true;
    }

    /**
     * Copies the stored ids, adds this id only if absent so it is never stored twice, and writes
     * the list back under the same key.
     */
    public void saveBlogId( String blogId ) {
        List<String> viewedBlogIds = new ArrayList<>();
        try {
            viewedBlogIds.addAll(storage.getStringSet( AppUtils.blogListKey ) );
        } catch( Exception e ) {
            viewedBlogIds.add( blogId );
        }
        if( !viewedBlogIds.contains( blogId ) )
            viewedBlogIds.add( blogId );
        storage.putStringSet( AppUtils.blogListKey, viewedBlogIds );
    }

    /**
     * Loads url into the single header image, with the same drawable as placeholder and error
     * image; exceptions are swallowed, leaving the view as it was.
     */
    void loadImage( String url ) {
        try {
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
            options.placeholder( R.drawable.calrelor_thumbnail );
            options.error( R.drawable.calrelor_thumbnail );

            Glide.with( ActivityBlogDetails.this ).applyDefaultRequestOptions( options ).load( url ).into( binding.imageBlog );
        }catch ( Exception exception ){

        }
    }

    /**
     * Fills the whole screen from blogMap and must run only after blogMap is set. Each count must
     * be stored as an Integer, since the int casts unbox it and fail on a missing key.
     */
    void populateBlog(){

        blogId = String.valueOf( blogMap.get(EventStore.idKey) );
        blogTitle = String.valueOf( blogMap.get(EventStore.titleKey) );

        viewCount = ( int ) blogMap.get(EventStore.postViewCountKey);
        shareCount = ( int ) blogMap.get(EventStore.userCountKey);
        registerCount = ( int ) blogMap.get(EventStore.registerClickCountKey);
        sponsorCount = ( int ) blogMap.get(EventStore.sponsorsClickEventKey);
        webCount = ( int ) blogMap.get(EventStore.organizersClickCountKey);

        binding.textCount.setText( viewCount + "" );
        binding.textBlogTitle.setText( String.valueOf( blogMap.get(EventStore.titleKey) ) );
        binding.textBlogAuthor.setText("by " + blogMap.get(EventStore.authorKey) );
        binding.textBlogDetail.setText( Html.fromHtml(
                String.valueOf( blogMap.get(EventStore.descriptionKey) ) ) );
        binding.textBlogDetail.setTextColor( getResources().getColor( R.color.text_color_dark ) );

        // A non-empty featured image list shows the swipeable pager with dots; otherwise the
        // single image is loaded from imageKey.
        imageUrls = ( List<java.lang.String> ) blogMap.get(EventStore.featuredImagesKey);
        if( imageUrls.size() > 0 ) {
            setupPager();
            binding.viewpagerBlogdetail.setVisibility( View.VISIBLE );
            binding.imageBlog.setVisibility( View.GONE );
        }
        else {
            binding.imageBlog.setVisibility( View.VISIBLE );
            loadImage(  String.valueOf( blogMap.get( EventStore.imageKey ) ) );
        }

        // Every entry not tagged "Blog" gets the event layout: map, address, organisers, sponsors,
        // register and call.
        if( !blogMap.get(EventStore.blogTagKey).equals("Blog") ){
            binding.mapView.getMapAsync(this );
            binding.textAddress.setText( String.valueOf( blogMap.get(EventStore.eventAddressKey) ) );
            binding.textBlogAuthor.setVisibility( View.GONE );
            binding.layoutRegister.setVisibility( View.GONE );
            binding.textBlogDetail.setTextColor( getResources().getColor( R.color.text_color_dark ) );

            // The flag may be stored as any object; its toString is parsed with Boolean.valueOf,
            // so only "true", in any letter case, shows the organiser row.
            if( !Boolean.valueOf(
                    blogMap.get(EventStore.isHostedKey).toString() ) )
                binding.layoutHostedBy.setVisibility( View.GONE );
            else {
                LinearLayoutManager horizontalLayoutManager
                        = new LinearLayoutManager( this, LinearLayoutManager.HORIZONTAL, false );
                binding.recyclerOrganisedBy.setLayoutManager( horizontalLayoutManager );

                ArrayList< HashMap< String, String > > organizers = new ArrayList<>();
                organizers = ( ArrayList< HashMap< String, String > > ) blogMap.get(EventStore.organiserListKey);

                binding.recyclerOrganisedBy.setAdapter( new SponsorAdapter( ActivityBlogDetails.this, organizers, "Organiser" ) );
            }

            if( !Boolean.valueOf(
                    blogMap.get(EventStore.isSponsorKey).toString() ) )
                binding.layoutSponsorBy.setVisibility( View.GONE );
            else {
                LinearLayoutManager horizontalLayoutManager
                        = new LinearLayoutManager( this, LinearLayoutManager.HORIZONTAL, false );
                binding.recyclerSponsoredBy.setLayoutManager( horizontalLayoutManager );

                ArrayList< HashMap< String, String > > sponsors = new ArrayList<>();
                sponsors = ( ArrayList< HashMap< String, String > > ) blogMap.get(EventStore.sponsorListKey);

                binding.recyclerSponsoredBy.setAdapter( new SponsorAdapter( ActivityBlogDetails.this, sponsors, "Sponsor" ) );
            }

             // Register opens the web view under request 1 and passes the current registerCount,
             // so the returned count can replace it.
             binding.textEventRegister.setOnClickListener( new View.OnClickListener() {
                 @Override
                 public void onClick( View view ) {
                     Intent intent = new Intent( ActivityBlogDetails.this, ActivityWebView.class );
                     intent.putExtra( "name", "Register Event" );
                     intent.putExtra( "url", String.valueOf(
                             blogMap.get(EventStore.registerLinkKey) ) );
                     intent.putExtra( "blogId", String.valueOf( blogMap.get(EventStore.idKey) ) );
                     intent.putExtra( EventStore.registerClickCountKey, registerCount );

                     startActivityForResult( intent, 1 );
                 }
              });

           // No contact number hides the call button and zeroes topPadding; this must come before
           // the padding below, which reads topPadding.
           if( !blogMap.get(EventStore.eventContactNumberKey).equals("") )
               binding.fabCall.setVisibility( View.VISIBLE );
           else {
               binding.fabCall.setVisibility( View.GONE );
               topPadding = 0;
           }

            // The register link counts as absent if it is empty, "null" or equal to the key's own
            // name; then the button is hidden and only top padding is set. Otherwise bottomPadding
            // keeps the button from covering the last content.
            if( blogMap.get(EventStore.registerLinkKey).equals("")
                    || blogMap.get(EventStore.registerLinkKey).equals("null")
                    || blogMap.get(EventStore.registerLinkKey).equals( EventStore.registerLinkKey) ) {
                binding.textEventRegister.setVisibility( View.GONE );
                if( !blogMap.get(EventStore.eventContactNumberKey).equals("") )
                    binding.nestedScrollview.setPadding( 0, topPadding, 0, 0 );
                else
                    binding.nestedScrollview.setPadding( 0, topPadding, 0, 0 );
            }
            else
                binding.nestedScrollview.setPadding( 0, topPadding, 0, bottomPadding );

            // An empty address, or one equal to the key's own name, hides the map section,
            // although the map was already requested above.
            if( blogMap.get(EventStore.eventAddressKey).equals("")
                    || blogMap.get(EventStore.eventAddressKey).equals( EventStore.eventAddressKey )
            )
                binding.layoutMap.setVisibility( View.GONE );

            // With CALL_PHONE granted, the stored number is dialled directly via ACTION_CALL;
            // without it, permission is requested with code 2 and nothing is dialled on this tap.
            binding.fabCall.setOnClickListener( new View.OnClickListener() {
                @SuppressLint( "MissingPermission" )
                @Override
                public void onClick( View view ) {
                    if( permissions.hasPermissions( new String[] { Manifest.permission.CALL_PHONE } ) ) {
                        String phoneNumber = String.valueOf(blogMap.get(EventStore.eventContactNumberKey));
                        Intent intent = new Intent( Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber ) );
                        startActivity( intent );
                    }else {
                        permissions.requestPermissions
                                ( new String[] { Manifest.permission.CALL_PHONE },
                                        2 );
                    }
                }
            } );
        }
        else {
            // Blog entries hide every event section; the button text comes from postBtnTitleKey
            // and is shown unless it is empty or "null", in which case the bottom padding is not
            // added.
            binding.layoutRegister.setVisibility( View.GONE );
            binding.layoutHostedBy.setVisibility( View.GONE );
            binding.layoutMap.setVisibility( View.GONE );
            binding.layoutSponsorBy.setVisibility( View.GONE );
             final String company = String.valueOf( blogMap.get(EventStore.companyTitleKey) );
            String registerButton = String.valueOf( blogMap.get(EventStore.postBtnTitleKey) );
            if (!registerButton.equals("") && !registerButton.equals("null")) {
                binding.textEventRegister.setVisibility(View.VISIBLE);
                binding.textEventRegister.setText(registerButton);
                binding.nestedScrollview.setPadding(0, 0, 0, bottomPadding);
            } else {
                binding.textEventRegister.setVisibility(View.GONE);
            }
             // The company name and URL are read once here. A click opens the web view under
             // request 1 but sends no count extra.
             final String url = String.valueOf( blogMap.get(EventStore.postBtnUrlKey) );
             binding.textEventRegister.setOnClickListener(
                     new View.OnClickListener() {
                         @Override
                         public void onClick( View view ) {
                             Intent intent = new Intent( ActivityBlogDetails.this, ActivityWebView.class );
                             intent.putExtra( "name", company );
                             intent.putExtra( "url", url );
                             intent.putExtra( "blogId", String.valueOf( blogMap.get(EventStore.idKey) ) );
                             startActivityForResult( intent, 1 );
                     }
            });
        }
        //send the updated view count
        if( permissions.isNetworkAvailable() ) {
                // Each populate with network access posts viewCount plus one; the reply comes back
                // as "updatecount" in onEvent, which stores it. Example: 10 is shown, 11 is sent
                // and then stored.
                viewCount++;
                blogService.sendCount( blogId, blogService.buildCountParams( EventStore.postViewCountKey, viewCount) );
        }
    }

    /**
     * ActivityWebView returns the counter's key and new value; the request code picks which local
     * counter to update (1 register, 2 sponsor, 3 organiser), and the map is updated under the
     * returned key. Null data changes nothing. Example: request 2 returning 7 sets sponsorCount to
     * 7 and stores 7 in blogMap under that key.
     */
    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );
        if( data != null ) {
            String key;
            int clickCount;
            if ( requestCode == 1 ) {
                key = data.getExtras().getString( "key" );
                clickCount = data.getExtras().getInt( "count" );
                registerCount = clickCount;
                blogMap.put( key, clickCount);
            } else if( requestCode == 2 ) {
                key = data.getExtras().getString( "key" );
                clickCount = data.getExtras().getInt( "count" );
                sponsorCount = clickCount;
                blogMap.put( key, clickCount);
            } else if( requestCode == 3 ) {
                key = data.getExtras().getString( "key" );
                clickCount = data.getExtras().getInt( "count" );
                webCount = clickCount;
                blogMap.put( key, clickCount);
            }
            //update event map accordingly
            if( !blogMap.get(EventStore.blogTagKey).equals( "Blog") ) {
                blogRepo.organisersChanged = true;
                blogRepo.setOrganisers(AppUtils.replaceEntryById( blogRepo.getOrganisers(), blogMap) );
            }
            else {
                blogRepo.eventsChanged = true;
                blogRepo.setEvents(AppUtils.replaceEntryById( blogRepo.getEvents(), blogMap) );
            }
        }
    }
}
