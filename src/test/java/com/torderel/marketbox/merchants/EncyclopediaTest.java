package com.torderel.marketbox.merchants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import com.torderel.marketbox.FollowBoxActivity;
import com.torderel.marketbox.MoreBoxEncyclopediaActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.fragment.WAPFragment;
import com.torderel.marketbox.inner.browser.InnerBrowserActivity;
import com.torderel.marketbox.testsupport.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * The encyclopedia opens its pages in the in-app browser; "follow box" shows the Weibo page in a
 * web fragment, which pauses and resumes with the screen, whose full-screen video shows over the
 * page, back closes it, and the WeChat row says when WeChat is missing.
 */
@RunWith(RobolectricTestRunner.class)
public class EncyclopediaTest {

    @Test
    public void pagesOpenAndFollowBoxShowsWeiboAndWeChat() {
        MerchantSession.loginAgent();
        MoreBoxEncyclopediaActivity encyclopedia = Robolectric.buildActivity(MoreBoxEncyclopediaActivity.class).setup().get();
        while (shadowOf(encyclopedia).getNextStartedActivity() != null) {
            // earlier screens' starts
        }
        encyclopedia.findViewById(R.id.fl_tutorial).performClick();
        Intent page = Screens.nextStarted(encyclopedia);
        assertEquals(InnerBrowserActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("MEXTURL").endsWith("/tutorial.html"));

        encyclopedia.findViewById(R.id.fl_follow_box).performClick();
        ActivityController<FollowBoxActivity> followScreen = Robolectric.buildActivity(FollowBoxActivity.class,
                Screens.nextStarted(encyclopedia)).setup();
        FollowBoxActivity follow = followScreen.get();
        follow.findViewById(R.id.ll_wechat).performClick();
        assertEquals(follow.getString(R.string.uninstall_weixin), ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(R.id.toast_message)).getText().toString());

        follow.findViewById(R.id.ll_weibo).performClick();
        Screens.idle();
        WAPFragment weibo = (WAPFragment) follow.getSupportFragmentManager().findFragmentByTag("wap_fragment");
        WebView web = weibo.getView().findViewById(R.id.webview);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://m.weibo.cn/u/1000000000"));

        // Leaving the screen pauses the page; coming back resumes it.
        followScreen.pause();
        assertTrue(shadowOf(web).wasOnPauseCalled());
        followScreen.resume();
        assertTrue(shadowOf(web).wasOnResumeCalled());

        // A page's full-screen video shows over it without the action bar; leaving it brings the bar back.
        WebChromeClient chrome = shadowOf(web).getWebChromeClient();
        View video = new View(follow);
        chrome.onShowCustomView(video, () -> { });
        assertTrue(video.isShown());
        assertFalse(follow.getSupportActionBar().isShowing());
        chrome.onHideCustomView();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(follow.getSupportActionBar().isShowing());

        follow.onBackPressed();
        Screens.idle();
        assertEquals(null, follow.getSupportFragmentManager().findFragmentByTag("wap_fragment"));
        assertTrue(follow.findViewById(R.id.ll_weibo).isShown());
    }
}
