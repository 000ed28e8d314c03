/*
 * Walks the start-up paths through the real activities: the splash screen, the paged guide and the
 * login screen. The stored login-state preference picks the path: empty sends the splash to the
 * guide, and "second" sends it straight to login. The guide writes "second" either when its next
 * button is clicked or when the user swipes past its last page. Swipes are built from raw touch
 * events on the paging view, so that view must be laid out before the swipe.
 */
package com.torderel.marketbox.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.torderel.marketbox.CheckVersionActivity;
import com.torderel.marketbox.GuideActivity;
import com.torderel.marketbox.LoginActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.testsupport.Screens;
import com.torderel.marketbox.util.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start: the splash waits, then opens the guide on the first run and the login screen
 * afterwards; the guide leads to login and remembers that it was seen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    @Test
    public void firstRunGoesFromSplashThroughTheGuidePagesToLogin() {
        CheckVersionActivity splash = Robolectric.buildActivity(CheckVersionActivity.class).setup().get();
        GuideActivity guide = Screens.follow(splash, GuideActivity.class);
        // The splash closes itself once it has handed over to the guide.
        assertTrue(splash.isFinishing());

        View pages = guide.findViewById(R.id.scrollLayouttest);
        swipeToNextPage(pages);
        // After one swipe no screen is started yet; only the second swipe leaves the guide.
        assertEquals(null, org.robolectric.Shadows.shadowOf(guide).peekNextStartedActivity());
        swipeToNextPage(pages);

        LoginActivity login = Screens.follow(guide, LoginActivity.class);
        // Leaving the guide stored the flag that sends later runs straight to login.
        assertEquals("second", loginState());
        assertShown(login, R.id.et_login_account, R.id.et_login_pwd, R.id.cb_login_remember_me,
                R.id.btn_login, R.id.btn_register, R.id.tv_find_password);
    }

    @Test
    public void laterRunGoesFromSplashStraightToLogin() {
        // Presets the flag a finished first run would leave, so the splash skips the guide.
        AppPrefs.getPrefs(RuntimeEnvironment.getApplication()).edit()
                .putString(AppPrefs.LOGIN_STATE_KEY, "second").commit();
        CheckVersionActivity splash = Robolectric.buildActivity(CheckVersionActivity.class).setup().get();
        LoginActivity login = Screens.follow(splash, LoginActivity.class);
        assertShown(login, R.id.et_login_account, R.id.btn_login);
    }

    @Test
    public void guideNextButtonStoresThePreferenceAndOpensLogin() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // A fresh run has no flag, so the empty default is read.
        assertEquals("", loginState());
        guide.findViewById(R.id.btn_next).performClick();
        assertEquals("second", loginState());
        Screens.follow(guide, LoginActivity.class);
        assertTrue(guide.isFinishing());
    }

    private static String loginState() {
        return AppPrefs.getPrefs(RuntimeEnvironment.getApplication())
                .getString(AppPrefs.LOGIN_STATE_KEY, "");
    }

    /**
     * Failures name the view by its resource entry name; isShown also requires every ancestor to
     * be visible.
     */
    private static void assertShown(android.app.Activity activity, int... ids) {
        for (int id : ids) {
            View view = activity.findViewById(id);
            assertTrue(activity.getResources().getResourceEntryName(id) + " shown",
                    view != null && view.isShown());
        }
    }

    /** A quick right-to-left swipe across most of the width. */
    private static void swipeToNextPage(View pages) {
        int width = pages.getWidth();
        // A width of zero means no layout pass ran, and the swipe would then move nowhere.
        assertTrue("pages laid out", width > 0);
        long down = SystemClock.uptimeMillis();
        float y = pages.getHeight() / 2f;
        // With width 1000 the finger goes down at x 900, moves through 500 to 100 and lifts within
        // 50 ms, which is fast and long enough to count as a fling to the next page.
        pages.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, width * 0.9f, y, 0));
        pages.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_MOVE, width * 0.5f, y, 0));
        pages.dispatchTouchEvent(MotionEvent.obtain(down, down + 40, MotionEvent.ACTION_MOVE, width * 0.1f, y, 0));
        pages.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, width * 0.1f, y, 0));
        // Runs pending scrolling and any activity start, so callers can check the outcome right
        // away.
        Screens.idle();
    }
}
