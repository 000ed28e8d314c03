/*
 * Opens screens directly with Robolectric from an Intent aimed at each one, after a shared @Before
 * has logged in against the backend. Each test then checks the screen's first visible effect: list
 * rows, the next started activity, the loaded URL or a toast. The logged-in MainActivity is the
 * context for each Intent, and the backend field lets tests seed messages and read SMS codes.
 */
package com.torderel.marketbox.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.torderel.marketbox.FindPasswrodActivity;
import com.torderel.marketbox.H5TestActivity;
import com.torderel.marketbox.MessageCenterActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.VerifyMobileActivity;
import com.torderel.marketbox.WebViewNewFunctionActivity;
import com.torderel.marketbox.inner.browser.InnerBrowserActivity;
import com.torderel.marketbox.main.MainActivity;
import com.torderel.marketbox.testsupport.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;

/**
 * Screens that nothing in the app starts, opened by their Intent after login.
 */
@RunWith(RobolectricTestRunner.class)
public class ByIntentScreensTest {

    /**
     * Both fields are set fresh by login() before each test.
     */
    private BackendServer backend;
    private MainActivity main;

    @Before
    public void login() {
        backend = TabsApp.backend();
        main = TabsApp.login();
    }

    /** The message centre pages the user's messages; a tap opens one in the browser. */
    @Test
    public void messageCentreListsMessagesAndOpensOne() {
        backend.addMessage(TabsApp.NAME, "Rates change", "New rates from Monday.");
        MessageCenterActivity centre = Robolectric.buildActivity(MessageCenterActivity.class,
                new Intent(main, MessageCenterActivity.class)).setup().get();
        ListView list = (ListView) centre.findViewById(R.id.trans_record_lv);
        // Header rows come first in the adapter, so the first message sits at position
        // getHeaderViewsCount(); the wait subtracts headers and footers so only message rows
        // count, and it expects exactly the one added.
        int row = list.getHeaderViewsCount();
        Screens.waitUntil("messages", () -> list.getAdapter() != null
                && list.getAdapter().getCount() - row - list.getFooterViewsCount() == 1);
        View first = list.getAdapter().getView(row, null, list);
        assertEquals("Rates change", ((TextView) first.findViewById(R.id.item_message_title_tv)).getText().toString());

        // Position and id both use the header-adjusted index.
        list.performItemClick(first, row, row);
        Intent open = Screens.nextStarted(centre);
        assertEquals(InnerBrowserActivity.class.getName(), open.getComponent().getClassName());
    }

    /** The H5 test page opens in the browser; sharing needs WeChat, which the stand-in lacks. */
    @Test
    public void h5TestOpensItsPageAndSharingNeedsWeChat() {
        H5TestActivity test = Robolectric.buildActivity(H5TestActivity.class, new Intent(main, H5TestActivity.class)).setup().get();
        test.findViewById(R.id.bt_test).performClick();
        Intent page = Screens.nextStarted(test);
        assertEquals("file:///android_asset/up3.html", page.getStringExtra("URL"));

        // shareWX is called directly with a null view; no sharing app is installed in the
        // Robolectric package manager, so the not-installed toast is expected.
        test.shareWX(null);
        assertEquals(test.getString(R.string.uninstall_weixin), TabsApp.latestToast());
    }

    /** WebViewNewFunctionActivity shows the page its "url" extra names. */
    @Test
    public void webViewScreenLoadsItsUrl() {
        Intent intent = new Intent(main, WebViewNewFunctionActivity.class).putExtra("url", "http://portal.example/ktb2/help.html");
        WebViewNewFunctionActivity screen = Robolectric.buildActivity(WebViewNewFunctionActivity.class, intent).setup().get();
        ViewGroup content = (ViewGroup) screen.findViewById(android.R.id.content);
        // The WebView is read as the first child of the content frame, so this relies on the
        // screen setting a WebView as its whole content.
        assertEquals("http://portal.example/ktb2/help.html", shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
    }

    /** Verify mobile: the code is sent, the button counts down, and next passes the code on. */
    @Test
    public void verifyMobileSendsTheCodeAndGoesOn() {
        VerifyMobileActivity verify = Robolectric.buildActivity(VerifyMobileActivity.class,
                new Intent(main, VerifyMobileActivity.class)).setup().get();
        ((TextView) verify.findViewById(R.id.register_mobile)).setText(TabsApp.MOBILE);
        Button getCode = (Button) verify.findViewById(R.id.get_verify_btn);
        getCode.performClick();
        // The code is taken from what the backend recorded for this number; the button is then
        // expected to turn disabled while its countdown runs.
        String code = Screens.await("sms code", () -> backend.lastSmsCode(TabsApp.MOBILE));
        Screens.waitUntil("countdown", () -> !getCode.isEnabled());

        ((TextView) verify.findViewById(R.id.verify_et)).setText(code);
        verify.findViewById(R.id.btn_register_next).performClick();
        Intent next = Screens.nextStarted(verify);
        assertEquals(FindPasswrodActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(code, next.getStringExtra("verifyCode"));
        // Only non-emptiness of the mobile extra is checked, not its exact value.
        assertFalse(next.getStringExtra("mobile").isEmpty());
    }
}
