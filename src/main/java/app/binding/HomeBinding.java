/*
 * Holds typed references to the views of the activity_home layout, whose root is a DrawerLayout.
 * Both inflate methods build that layout from R.layout.activity_home and pass its root to bind.
 * bind resolves each required child by id and hands them all to the private constructor, and it
 * can also be called directly on a root inflated elsewhere. Every field is final and set once, so
 * a binding keeps pointing at the views found when it was bound. If any required view is absent,
 * bind throws instead of returning a partly filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.calrelor.photographer.R;
import com.calrelor.photographer.utility.CustomViewPager;
import com.calrelor.photographer.utility.customfonts.CustomTextPoppins;
import com.calrelor.photographer.utility.customfonts.CustomTextQuestrial;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import androidx.viewbinding.ViewBindings;

public final class HomeBinding {
  /**
   * Holds the same DrawerLayout as drawerLayout, kept private and exposed through getRootLayout.
   */
  private final DrawerLayout rootView;

  public final AppBarLayout appBar;

  public final BottomNavigationView bottomNavigation;

  /**
   * Bound to the view with id compactcalendar_view.
   */
  public final CompactCalendarView calendarView;

  /**
   * Not looked up by id: bind casts the root itself into this field.
   */
  public final DrawerLayout drawerLayout;

  public final FrameLayout fragmentContainer;

  /**
   * Bound to id image_down.
   */
  public final ImageView imageArrow;

  /**
   * Bound to id image_post.
   */
  public final ImageView buttonAdd;

  public final LinearLayout layoutColorIndicator;

  public final LinearLayout layoutEvent;

  /**
   * Holds the result of RenewMessageBinding.bind on the view found under layout_plan_renew, not
   * the raw view.
   */
  public final RenewMessageBinding layoutPlanRenew;

  public final LinearLayout layoutYears;

  public final NavigationView navView;

  public final RecyclerView recyclerYears;

  /**
   * Bound to id text_calendar_month.
   */
  public final CustomTextQuestrial textMonth;

  /**
   * Bound to id text_event_date.
   */
  public final CustomTextPoppins textTitle;

  public final Toolbar toolbar;

  /**
   * Bound to id viewpager_home.
   */
  public final CustomViewPager viewPager;

  /**
   * Only bind calls this, after every lookup has returned non-null, so the NonNull annotations
   * hold for each instance.
   */
  private HomeBinding(@NonNull DrawerLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull BottomNavigationView bottomNavigation,
      @NonNull CompactCalendarView compactCalendar, @NonNull DrawerLayout drawerLayout,
      @NonNull FrameLayout fragmentContainer, @NonNull ImageView imageDown,
      @NonNull ImageView imagePost, @NonNull LinearLayout layoutColorIndicator,
      @NonNull LinearLayout layoutEvent, @NonNull RenewMessageBinding layoutPlanRenew,
      @NonNull LinearLayout layoutYears, @NonNull NavigationView navView,
      @NonNull RecyclerView recyclerYears, @NonNull CustomTextQuestrial textCalendarMonth,
      @NonNull CustomTextPoppins textEventDate, @NonNull Toolbar toolbar,
      @NonNull CustomViewPager viewpagerHome) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.bottomNavigation = bottomNavigation;
    this.calendarView = compactCalendar;
    this.drawerLayout = drawerLayout;
    this.fragmentContainer = fragmentContainer;
    this.imageArrow = imageDown;
    this.buttonAdd = imagePost;
    this.layoutColorIndicator = layoutColorIndicator;
    this.layoutEvent = layoutEvent;
    this.layoutPlanRenew = layoutPlanRenew;
    this.layoutYears = layoutYears;
    this.navView = navView;
    this.recyclerYears = recyclerYears;
    this.textMonth = textCalendarMonth;
    this.textTitle = textEventDate;
    this.toolbar = toolbar;
    this.viewPager = viewpagerHome;
  }

  @NonNull
  public DrawerLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes false so the inflater never attaches the root itself; the parent only supplies layout
    // parameters, and attaching is left to the next step.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child throws here even though the root may
    // already sit in the parent.
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Every failed lookup breaks out of this labeled block with id still holding the id just
    // tried, and only the path where all lookups succeed returns from inside it.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.bottom_navigationview;
      BottomNavigationView bottomNavigation =
          (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.compactcalendar_view;
      CompactCalendarView compactCalendar =
          (CompactCalendarView) ViewBindings.findChildViewById(rootView, id);
      if (compactCalendar == null) {
        break missingId;
      }

      // The root itself fills drawerLayout, so a root of any other class fails this cast with
      // ClassCastException, not with the missing-view error.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.image_down;
      ImageView imageDown = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageDown == null) {
        break missingId;
      }

      id = R.id.image_post;
      ImageView imagePost = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imagePost == null) {
        break missingId;
      }

      id = R.id.layout_color_indicator;
      LinearLayout layoutColorIndicator =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutColorIndicator == null) {
        break missingId;
      }

      id = R.id.layout_event;
      LinearLayout layoutEvent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutEvent == null) {
        break missingId;
      }

      id = R.id.layout_plan_renew;
      // Looked up as a plain View because only its presence is checked here; the typed wrapper
      // comes from RenewMessageBinding.bind on the next line.
      View layoutPlanRenew = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlanRenew == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything this call throws surfaces before
      // layout_years and the later ids are checked.
      RenewMessageBinding binding_layoutPlanRenew = RenewMessageBinding.bind(layoutPlanRenew);

      id = R.id.layout_years;
      LinearLayout layoutYears = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutYears == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = (NavigationView) ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.recycler_years;
      RecyclerView recyclerYears = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerYears == null) {
        break missingId;
      }

      id = R.id.text_calendar_month;
      CustomTextQuestrial textCalendarMonth =
          (CustomTextQuestrial) ViewBindings.findChildViewById(rootView, id);
      if (textCalendarMonth == null) {
        break missingId;
      }

      id = R.id.text_event_date;
      CustomTextPoppins textEventDate =
          (CustomTextPoppins) ViewBindings.findChildViewById(rootView, id);
      if (textEventDate == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewpager_home;
      CustomViewPager viewpagerHome =
          (CustomViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewpagerHome == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and drawerLayout end up
      // referencing the same object.
      return new HomeBinding((DrawerLayout) rootView, appBar, bottomNavigation, compactCalendar,
          drawerLayout, fragmentContainer, imageDown, imagePost, layoutColorIndicator, layoutEvent,
          binding_layoutPlanRenew, layoutYears, navView, recyclerYears, textCalendarMonth,
          textEventDate, toolbar, viewpagerHome);
    }
    // Reached only by a break, so id names the first lookup in this order that returned null. For
    // example, if both image_down and toolbar are absent, image_down is checked first and is the
    // one reported. getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The fixed prefix is joined to the resource name and thrown as a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
