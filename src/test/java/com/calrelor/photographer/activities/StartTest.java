/*
 * Walks through the app's start as a user sees it. On a first run that is the splash, six
 * onboarding slides and then Home. A later run goes straight to Home after the splash delay, and a
 * stale token is refreshed during the splash. The static helpers are shared with other tests: pass
 * advances the main looper clock so delayed posts run, texts collects the visible text of a view
 * tree, and print writes that text as one line per screen. firstRun resets the PrefsHelper
 * singleton before each test because its values persist between tests.
 */
package com.calrelor.photographer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.calrelor.photographer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ui.AppUtils;
import app.ui.PrefsHelper;
import support.SignedInTest;

/**
 * J1, the app's start (README "Start the app": mvn -B test -Dtest=StartTest): Splash, the
 * onboarding slides on a first run, then Home; each screen reached is printed with its texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends SignedInTest {
    private final PrefsHelper prefs = PrefsHelper.getInstance();

    static void pass(long millis) {
        // Runs every main-looper task that falls due within the given time, moving the fake clock
        // forward; nothing waits on real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The shown texts under a view (an empty field by its hint in brackets). */
    static List<String> texts(View view, List<String> into) {
        // A hidden view and everything under it is skipped.
        if (!view.isShown()) return into;
        // A ViewPager keeps neighbouring pages as children, so only the page at the current item
        // is read and the slides print one at a time.
        if (view instanceof ViewPager) return texts(currentPage((ViewPager) view), into);
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String s = text.getText().toString().trim();
            // An empty EditText with the hint Email is listed as [Email]; text is trimmed, and
            // empty strings are never added.
            if (s.isEmpty() && view instanceof EditText && text.getHint() != null) s = "[" + text.getHint() + "]";
            if (!s.isEmpty()) into.add(s);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    static View currentPage(ViewPager pager) {
        try {
            // ViewPager.LayoutParams keeps each page's adapter position in a non-public field; it
            // is read by reflection to find the child whose position equals getCurrentItem().
            java.lang.reflect.Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
            position.setAccessible(true);
            for (int i = 0; i < pager.getChildCount(); i++) {
                View page = pager.getChildAt(i);
                if (position.getInt(page.getLayoutParams()) == pager.getCurrentItem()) return page;
            }
        } catch (ReflectiveOperationException ignored) {
        }
        return pager;
    }

    static void print(String screen, View root) {
        List<String> texts = texts(root, new ArrayList<>());
        // Prints a line such as "== HomeActivity: Hello | Menu", or "(no text)" when nothing
        // visible carries text.
        System.out.println("== " + screen + ": " + (texts.isEmpty() ? "(no text)" : String.join(" | ", texts)));
    }

    /** PrefsHelper keeps its preferences between tests: start as a first run, logged out. */
    @Before
    public void firstRun() {
        prefs.init(context);
        // Slides not yet seen and logged out: the state of a fresh install.
        prefs.putBoolean(AppUtils.checkSliderKey, false);
        prefs.putString(AppUtils.loginStatusKey, "0");
    }

    @Test
    public void firstRunShowsSlidesThenHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print("SplashActivity", splash.getWindow().getDecorView());
        // 3000 ms is enough for the splash delay to pass, so the slider is showing.
        pass(3000);
        ViewPager pager = splash.findViewById(R.id.viewpager_slider);
        TextView next = splash.findViewById(R.id.text_next_slide);
        TextView previous = splash.findViewById(R.id.text_previous_slide);
        // On the first slide the previous button is invisible; next and previous each move the
        // pager by one page.
        assertEquals(View.INVISIBLE, previous.getVisibility());
        next.performClick();
        assertEquals(1, pager.getCurrentItem());
        previous.performClick();
        assertEquals(0, pager.getCurrentItem());
        // Five clicks go from slide 1 to slide 6, printing each slide before moving on.
        for (int i = 0; i < 5; i++) {
            print("OnboardingFragment slide " + (i + 1), splash.getWindow().getDecorView());
            next.performClick();
        }
        print("OnboardingFragment slide 6", splash.getWindow().getDecorView());
        assertEquals("Finish", next.getText().toString());
        // Finish has not been pressed yet, so no activity may have been started.
        assertNull(shadowOf(splash).getNextStartedActivity());
        next.performClick();
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Home is built from the very intent that splash started.
        HomeActivity homeActivity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        pass(1000);
        print("HomeActivity", homeActivity.getWindow().getDecorView());
        // Home reached after a first run shows no Renew text.
        assertFalse(texts(homeActivity.getWindow().getDecorView(), new ArrayList<>()).contains("Renew"));
    }

    @Test
    public void laterRunGoesHomeAfterSplash() {
        prefs.putBoolean(AppUtils.checkSliderKey, true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The delay ends between 2900 and 3000 ms: nothing has started at 2900 ms, and Home has
        // started at 3000 ms.
        pass(2900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        pass(100);
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nearExpiryTokenIsRefreshed() throws Exception {
        signIn();
        String token = prefs.getString(AppUtils.accessTokenKey);
        // A last-refresh time of 0 makes the token look as old as possible, so splash must refresh
        // it; the test waits for a new access token and a non-zero refresh time.
        prefs.putLong(AppUtils.lastTokenRefreshTimeKey, 0);
        Robolectric.buildActivity(SplashActivity.class).setup();
        idleUntil(() -> !prefs.getString(AppUtils.accessTokenKey).equals(token));
        assertNotEquals(0, prefs.getLong(AppUtils.lastTokenRefreshTimeKey));
    }
}
