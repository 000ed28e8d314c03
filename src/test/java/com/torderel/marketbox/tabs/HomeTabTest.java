/*
 * Tests the Home tab after login: each test calls TabsApp.login(), waits for a home view, clicks
 * it and reads the next activity started from MainActivity. The advert test follows into the popup
 * and closes it through EventBus. The banner test searches the view tree for the poster bitmap.
 * The network test flips the shadow connectivity state and rebroadcasts it. The agent switch is
 * written into TabsApp.agent before login so that login picks it up.
 */
package com.torderel.marketbox.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.webkit.WebView;

import com.torderel.marketbox.ADDialogWebviewActivity;
import com.torderel.marketbox.MyOpportunityActivity;
import com.torderel.marketbox.OpenedActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.main.MainActivity;
import com.torderel.marketbox.model.event.FinishAdEvent;
import com.torderel.marketbox.testsupport.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import de.greenrobot.event.EventBus;

/**
 * The Home tab after login: its buttons against the backend stand-in, and the no-network bar.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /**
     * Starts the backend before each test so that login has a server to reach.
     */
    @Before
    public void startBackend() {
        TabsApp.backend();
    }

    /** Open merchant: the real-name state is asked for, then the apply status opens OpenedActivity. */
    @Test
    public void openMerchantChecksRealNameAndOpensTheApplyScreen() {
        MainActivity main = TabsApp.login();
        // The button is polled for because the home fragment's views may not exist yet right after
        // login.
        Screens.waitUntil("home buttons", () -> main.findViewById(R.id.rl_open) != null);
        main.findViewById(R.id.rl_open).performClick();
        Intent next = Screens.nextStarted(main);
        assertEquals(OpenedActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The arrow opens the advert popup with the advert page; FinishAdEvent closes it. */
    @Test
    public void advertPopupShowsTheAdvertAndClosesOnFinishAdEvent() {
        MainActivity main = TabsApp.login();
        Screens.await("home", () -> main.findViewById(R.id.iv_right_arrow));
        // The arrow is clicked only once the auth status row is visible, which follows the
        // real-name response.
        Screens.waitUntil("real-name state", () -> main.findViewById(R.id.rl_auth_status).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.iv_right_arrow).performClick();
        ADDialogWebviewActivity advert = Screens.follow(main, ADDialogWebviewActivity.class);
        WebView web = (WebView) advert.findViewById(R.id.wv_homefragment_dialog);
        assertEquals("http://portal.example/ktb2/advert.html", shadowOf(web).getLastLoadedUrl());

        // Posting on the default bus and then idling delivers the event to the advert screen
        // before its finishing state is checked.
        EventBus.getDefault().post(new FinishAdEvent(true));
        Screens.idle();
        assertTrue(advert.isFinishing());
    }

    /** The banner shows the poster image that real_name_auth_info names. */
    @Test
    public void bannerShowsThePoster() {
        MainActivity main = TabsApp.login();
        ViewGroup banner = Screens.<ViewGroup>await("banner", () -> main.findViewById(R.id.home_fragment_test_banner));
        Screens.waitUntil("the poster", () -> posterShown(banner));
    }

    /** An agent whose opportunity switch is "2" gets the app's own opportunity list from the tile. */
    @Test
    public void opportunityTileOpensTheListForTheAgentsSwitch() {
        // Written before login() so that the agent data served during login carries this switch
        // value.
        TabsApp.agent.put("openLatentMerchant", "2");
        MainActivity main = TabsApp.login();
        Screens.<View>await("home", () -> main.findViewById(R.id.rl_business_opportunity)).performClick();
        assertEquals(MyOpportunityActivity.class.getName(), Screens.nextStarted(main).getComponent().getClassName());
    }

    /** With switch "1" the tile opens the opportunity page, whose link carries the token, over https. */
    @Test
    public void opportunityTileOpensTheChancePageOverHttps() {
        TabsApp.agent.put("openLatentMerchant", "1");
        MainActivity main = TabsApp.login();
        Screens.<View>await("home", () -> main.findViewById(R.id.rl_business_opportunity)).performClick();
        String url = Screens.nextStarted(main).getStringExtra("URL");
        assertTrue(url, url.startsWith("https://opportunity.vendor.example/h5/chance.html?"));
        assertTrue(url, url.contains("access_token="));
    }

    /**
     * Walks the view tree depth first and returns true at the first ImageView whose drawable is a
     * 160 by 60 bitmap; any other view recurses into its children. The loop condition rechecks
     * instanceof ViewGroup, so a leaf view runs no iterations and returns false.
     */
    private static boolean posterShown(View view) {
        if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
            Bitmap poster = ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
            return poster.getWidth() == 160 && poster.getHeight() == 60;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (posterShown(((ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }

    /** The main screen's network receiver tells Home to show and hide its no-network bar. */
    @Test
    public void noNetworkBarFollowsConnectivity() {
        MainActivity main = TabsApp.login();
        View bar = Screens.await("home", () -> main.findViewById(R.id.tv_network_check));
        // The bar starts hidden while the default network is connected.
        assertEquals(View.GONE, bar.getVisibility());

        setConnected(main, false);
        assertEquals(View.VISIBLE, bar.getVisibility());
        setConnected(main, true);
        assertEquals(View.GONE, bar.getVisibility());
    }

    /**
     * Sets the shadow ConnectivityManager's active network to a connected Wi-Fi info, or to null
     * for no network, then broadcasts CONNECTIVITY_ACTION from the application context so the main
     * screen's receiver rereads it; idling runs the receiver before the caller checks the bar.
     */
    private static void setConnected(MainActivity main, boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        main.getApplicationContext().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Screens.idle();
    }
}
