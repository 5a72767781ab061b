/*
 * Holds typed references to the root and named child views of the activity_blog_detail layout, so
 * callers use fields instead of repeated lookups. Only bind creates an instance. It finds each
 * child under a given root, checks it for null, casts the root to CoordinatorLayout and passes
 * everything to the private constructor. The two inflate methods first build the tree from the
 * layout resource, attach it to a parent if asked, and then hand it to bind. Every field is final
 * and set once, so a binding always points at the tree it was made from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.calrelor.photographer.R;
import com.calrelor.photographer.utility.customfonts.CustomTextPoppins;
import com.google.android.gms.maps.MapView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class BlogDetailBinding {
  /**
   * Kept private and exposed through getRoot. Its declared type is the one bind casts to, so a
   * root of any other class fails at that cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * These public fields are final and non-null once bind has returned, so callers may read them
   * directly but cannot swap in other views.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CustomTextPoppins customTextPoppins2;

  @NonNull
  public final FloatingActionButton fabCall;

  @NonNull
  public final ImageView imageBlog;

  @NonNull
  public final ImageView imageView61;

  @NonNull
  public final LinearLayout layoutHostedBy;

  @NonNull
  public final LinearLayout layoutIndicator;

  @NonNull
  public final ConstraintLayout layoutMap;

  @NonNull
  public final RelativeLayout layoutProgress;

  @NonNull
  public final ConstraintLayout layoutRegister;

  @NonNull
  public final LinearLayout layoutSponsorBy;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final NestedScrollView nestedScrollview;

  @NonNull
  public final RecyclerView recyclerOrganisedBy;

  @NonNull
  public final RecyclerView recyclerSponsoredBy;

  @NonNull
  public final CustomTextPoppins textAddress;

  @NonNull
  public final CustomTextPoppins textBlogAuthor;

  @NonNull
  public final CustomTextPoppins textBlogDetail;

  @NonNull
  public final CustomTextPoppins textBlogTitle;

  @NonNull
  public final CustomTextPoppins textCount;

  @NonNull
  public final CustomTextPoppins textEventDate;

  @NonNull
  public final CustomTextPoppins textEventRegister;

  @NonNull
  public final CustomTextPoppins textEventTime;

  @NonNull
  public final Toolbar toolbarBlogDetails;

  @NonNull
  public final ViewPager viewpagerBlogdetail;

  /**
   * Private, so bind is the only way to get an instance. It receives views that have already
   * passed their null checks and stores each one in the field of the same name.
   */
  private BlogDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull CustomTextPoppins customTextPoppins2, @NonNull FloatingActionButton fabCall,
      @NonNull ImageView imageBlog, @NonNull ImageView imageView61,
      @NonNull LinearLayout layoutHostedBy, @NonNull LinearLayout layoutIndicator,
      @NonNull ConstraintLayout layoutMap, @NonNull RelativeLayout layoutProgress,
      @NonNull ConstraintLayout layoutRegister, @NonNull LinearLayout layoutSponsorBy,
      @NonNull MapView mapView, @NonNull NestedScrollView nestedScrollview,
      @NonNull RecyclerView recyclerOrganisedBy, @NonNull RecyclerView recyclerSponsoredBy,
      @NonNull CustomTextPoppins textAddress, @NonNull CustomTextPoppins textBlogAuthor,
      @NonNull CustomTextPoppins textBlogDetail, @NonNull CustomTextPoppins textBlogTitle,
      @NonNull CustomTextPoppins textCount, @NonNull CustomTextPoppins textEventDate,
      @NonNull CustomTextPoppins textEventRegister, @NonNull CustomTextPoppins textEventTime,
      @NonNull Toolbar toolbarBlogDetails, @NonNull ViewPager viewpagerBlogdetail) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.customTextPoppins2 = customTextPoppins2;
    this.fabCall = fabCall;
    this.imageBlog = imageBlog;
    this.imageView61 = imageView61;
    this.layoutHostedBy = layoutHostedBy;
    this.layoutIndicator = layoutIndicator;
    this.layoutMap = layoutMap;
    this.layoutProgress = layoutProgress;
    this.layoutRegister = layoutRegister;
    this.layoutSponsorBy = layoutSponsorBy;
    this.mapView = mapView;
    this.nestedScrollview = nestedScrollview;
    this.recyclerOrganisedBy = recyclerOrganisedBy;
    this.recyclerSponsoredBy = recyclerSponsoredBy;
    this.textAddress = textAddress;
    this.textBlogAuthor = textBlogAuthor;
    this.textBlogDetail = textBlogDetail;
    this.textBlogTitle = textBlogTitle;
    this.textCount = textCount;
    this.textEventDate = textEventDate;
    this.textEventRegister = textEventRegister;
    this.textEventTime = textEventTime;
    this.toolbarBlogDetails = toolbarBlogDetails;
    this.viewpagerBlogdetail = viewpagerBlogdetail;
  }

  /**
   * Returns the same view object that bind received, typed as CoordinatorLayout.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent and attachToParent false, the inflated root gets no layout parameters from
   * a container and is attached nowhere.
   */
  @NonNull
  public static BlogDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_blog_detail and binds it. If attachToParent is true, parent must be
   * non-null, or addView throws a NullPointerException before bind runs.
   */
  @NonNull
  public static BlogDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a given parent only supplies layout parameters
    // here; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_blog_detail, parent, false);
    // Attaching happens before bind. If a required child is missing, the tree is already inside
    // the parent when bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up all twenty-six child IDs under rootView in a fixed order and returns a new binding
   * only if every one is found. A missing child throws a NullPointerException that names it, so
   * this method never returns null.
   */
  @NonNull
  public static BlogDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Any failed check jumps out of this labeled block to the shared error path below, with id
    // still holding the ID just tried. The only normal exit is the return at the end of the block.
    missingId: {
      // id is reassigned right before each lookup, so after any break it names the view that was
      // not found.
      id = R.id.appBar;
      // The lookup result is assigned to the declared type without a check. A child of another
      // class under this ID would fail here with ClassCastException, not with the missing-ID
      // message.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.customTextPoppins2;
      CustomTextPoppins customTextPoppins2 = ViewBindings.findChildViewById(rootView, id);
      if (customTextPoppins2 == null) {
        break missingId;
      }

      id = R.id.fab_call;
      FloatingActionButton fabCall = ViewBindings.findChildViewById(rootView, id);
      if (fabCall == null) {
        break missingId;
      }

      id = R.id.image_blog;
      ImageView imageBlog = ViewBindings.findChildViewById(rootView, id);
      if (imageBlog == null) {
        break missingId;
      }

      id = R.id.imageView61;
      ImageView imageView61 = ViewBindings.findChildViewById(rootView, id);
      if (imageView61 == null) {
        break missingId;
      }

      id = R.id.layout_hosted_by;
      LinearLayout layoutHostedBy = ViewBindings.findChildViewById(rootView, id);
      if (layoutHostedBy == null) {
        break missingId;
      }

      id = R.id.layout_indicator;
      LinearLayout layoutIndicator = ViewBindings.findChildViewById(rootView, id);
      if (layoutIndicator == null) {
        break missingId;
      }

      id = R.id.layout_map;
      ConstraintLayout layoutMap = ViewBindings.findChildViewById(rootView, id);
      if (layoutMap == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      RelativeLayout layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.layout_register;
      ConstraintLayout layoutRegister = ViewBindings.findChildViewById(rootView, id);
      if (layoutRegister == null) {
        break missingId;
      }

      id = R.id.layout_sponsor_by;
      LinearLayout layoutSponsorBy = ViewBindings.findChildViewById(rootView, id);
      if (layoutSponsorBy == null) {
        break missingId;
      }

      id = R.id.map_view;
      // The MapView is only located here. This class makes no lifecycle calls on it, so that is
      // left to whoever holds the binding.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.nested_scrollview;
      NestedScrollView nestedScrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollview == null) {
        break missingId;
      }

      id = R.id.recycler_organised_by;
      RecyclerView recyclerOrganisedBy = ViewBindings.findChildViewById(rootView, id);
      if (recyclerOrganisedBy == null) {
        break missingId;
      }

      id = R.id.recycler_sponsored_by;
      RecyclerView recyclerSponsoredBy = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSponsoredBy == null) {
        break missingId;
      }

      id = R.id.text_address;
      CustomTextPoppins textAddress = ViewBindings.findChildViewById(rootView, id);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.text_blog_author;
      CustomTextPoppins textBlogAuthor = ViewBindings.findChildViewById(rootView, id);
      if (textBlogAuthor == null) {
        break missingId;
      }

      id = R.id.text_blog_detail;
      CustomTextPoppins textBlogDetail = ViewBindings.findChildViewById(rootView, id);
      if (textBlogDetail == null) {
        break missingId;
      }

      id = R.id.text_blog_title;
      CustomTextPoppins textBlogTitle = ViewBindings.findChildViewById(rootView, id);
      if (textBlogTitle == null) {
        break missingId;
      }

      id = R.id.text_count;
      CustomTextPoppins textCount = ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) {
        break missingId;
      }

      id = R.id.text_event_date;
      CustomTextPoppins textEventDate = ViewBindings.findChildViewById(rootView, id);
      if (textEventDate == null) {
        break missingId;
      }

      id = R.id.text_event_register;
      CustomTextPoppins textEventRegister = ViewBindings.findChildViewById(rootView, id);
      if (textEventRegister == null) {
        break missingId;
      }

      id = R.id.text_event_time;
      CustomTextPoppins textEventTime = ViewBindings.findChildViewById(rootView, id);
      if (textEventTime == null) {
        break missingId;
      }

      id = R.id.toolbar_blog_details;
      Toolbar toolbarBlogDetails = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBlogDetails == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means all twenty-six IDs were found.
      id = R.id.viewpager_blogdetail;
      ViewPager viewpagerBlogdetail = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerBlogdetail == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded. A root that is not a
      // CoordinatorLayout therefore throws ClassCastException rather than the missing-ID error.
      return new BlogDetailBinding((CoordinatorLayout) rootView, appBar, collapsingToolbar,
          customTextPoppins2, fabCall, imageBlog, imageView61, layoutHostedBy, layoutIndicator,
          layoutMap, layoutProgress, layoutRegister, layoutSponsorBy, mapView, nestedScrollview,
          recyclerOrganisedBy, recyclerSponsoredBy, textAddress, textBlogAuthor, textBlogDetail,
          textBlogTitle, textCount, textEventDate, textEventRegister, textEventTime,
          toolbarBlogDetails, viewpagerBlogdetail);
    }
    // Reached only through a break. getResourceName turns the failing int into its full resource
    // name; for example, a missing fab_call gives text ending in id/fab_call, which is added to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception keeps the @NonNull promise of bind: callers either get a complete
    // binding or none at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
