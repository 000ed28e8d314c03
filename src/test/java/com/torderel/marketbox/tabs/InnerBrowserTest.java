/*
 * Before each test, the payment plug is registered as installed with a bindable service, the user
 * logs in and the transaction summary is tapped on the Data tab. That opens the in-app browser and
 * yields the JsBridge it registered. Tests call bridge functions directly instead of running page
 * script. They read the activities the bridge starts, answer them through PayPlug or
 * receiveResult, and then read the result the browser hands back to the page as a javascript: URL.
 */
package com.torderel.marketbox.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;

import com.torderel.cashbox.sdk.service.PayPlug;
import com.torderel.marketbox.R;
import com.torderel.marketbox.inner.browser.InnerBrowserActivity;
import com.torderel.marketbox.inner.browser.JsBridge;
import com.torderel.marketbox.main.MainActivity;
import com.torderel.marketbox.testsupport.Screens;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import standin.backend.BackendServer;

/**
 * The in-app browser opened from the Data tab, and the H5 functions its JsBridge gives the page.
 */
@RunWith(RobolectricTestRunner.class)
public class InnerBrowserTest {

    private BackendServer backend;
    private MainActivity main;
    private InnerBrowserActivity browser;
    private JsBridge bridge;

    @Before
    public void openBrowserFromTheDataTab() {
        backend = TabsApp.backend();
        // The payment plug app is "installed": its pay service answers the Cashbox SDK's bind.
        PackageInfo plug = new PackageInfo();
        plug.packageName = "com.torderel.cashbox.sdk";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(plug);
        // Binding to this component returns PayPlug.SERVICE, so the payment SDK's bind succeeds
        // within the test process.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.torderel.cashbox.sdk", "com.torderel.cashbox.sdk.service.PayService"), PayPlug.SERVICE);
        main = TabsApp.login();
        TabsApp.selectTab(main, 1);
        Screens.<View>await("data tab", () -> main.findViewById(R.id.ll_transaction_summary)).performClick();
        browser = Screens.follow(main, InnerBrowserActivity.class);
        WebView web = (WebView) browser.findViewById(R.id.web_view);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://portal.example/ktb2/gather_trade/index.html"));
        // This is the object the browser registered under the name JsBridge.
        bridge = (JsBridge) shadowOf(web).getJavascriptInterface("JsBridge");
    }

    /** openURL: the page's (encoded) link opens in a new browser. */
    @Test
    public void openUrlOpensTheLinkInANewBrowser() {
        // The URL is percent-encoded in the JSON, and the started browser receives it decoded.
        bridge.call("openURL", "{\"URL\":\"http%3A%2F%2Fportal.example%2Fktb2%2Fnews.html\"}");
        Intent next = Screens.nextStarted(browser);
        assertEquals(InnerBrowserActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://portal.example/ktb2/news.html", next.getStringExtra("URL"));
    }

    /**
     * startCashPay: the plug authorizes, sdkpay/prepay makes the order, the plug is asked to take it,
     * and its answer reaches the page's callback on the browser that called it.
     */
    @Test
    public void startCashPayAuthorizesCreatesTheOrderAndStartsTheTrade() throws Exception {
        bridge.call("startCashPay", "{\"orderNO\":\"MALL-1\",\"orderAmount\":1200,\"source\":\"\",\"callbackName\":\"onPay\"}");
        // The auth and trade requests are started from main, not from the browser, so they are
        // read from main's queue.
        Intent auth = Screens.nextStarted(main);
        assertEquals("auth", auth.getStringExtra("method_name"));
        // Only after the auth request is answered is the order made and the trade intent started.
        PayPlug.answer(auth);

        Intent trade = Screens.nextStarted(main);
        assertEquals("trade", trade.getStringExtra("method_name"));
        assertEquals("2002110", trade.getStringExtra("appCode"));
        assertEquals(1200L, trade.getLongExtra("orderAmount", 0));
        assertFalse(trade.getStringExtra("outTradeNo").isEmpty());

        // setPaid(true) makes the trade answer a success; finally resets it so later tests start
        // with the unpaid answer.
        PayPlug.setPaid(true);
        try {
            PayPlug.answer(trade);
        } finally {
            PayPlug.setPaid(false);
        }
        JSONObject result = pageCallback("onPay");
        assertTrue(result.getBoolean("returnCode"));
        assertEquals(browser.getString(R.string.pay_result_success), result.getString("returnMsg"));
        // A successful payment leaves the calling browser open.
        assertFalse(browser.isFinishing());
    }

    /** takeIDCardPhoto: the camera's photo and its thumbnail are uploaded and handed to the page. */
    @Test
    public void takeIdCardPhotoUploadsThePhotoForThePage() throws Exception {
        // The camera feature is switched on so that the photo request can go out as a capture
        // intent.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        bridge.call("takeIDCardPhoto", "{\"callbackName\":\"onPhoto\"}");
        Intent camera = Screens.nextStarted(browser);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

        // A 400 by 300 JPEG is written to the output path the capture intent named, as a camera
        // app would before returning.
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK is delivered with no data intent, because the photo already sits at the output
        // path.
        shadowOf(browser).receiveResult(camera, Activity.RESULT_OK, null);

        JSONObject result = pageCallback("onPhoto");
        // Both paths in the page's result must name uploads the backend holds.
        assertNotNull(backend.upload(result.getString("pathOrigin")));
        assertNotNull(backend.upload(result.getString("path80")));
    }

    /** Waits for the browser to call the page's function and gives the result it was handed. */
    private JSONObject pageCallback(String function) throws Exception {
        WebView web = (WebView) browser.findViewById(R.id.web_view);
        // The browser answers the page by loading javascript:fn(json), so polling the last loaded
        // URL finds the call; for example "javascript:onPay({…})" loses the prefix and the final
        // ")" to leave "{…}".
        String prefix = "javascript:" + function + "(";
        String call = Screens.await("page callback", () -> {
            String url = shadowOf(web).getLastLoadedUrl();
            return url.startsWith(prefix) ? url : null;
        });
        return new JSONObject(call.substring(prefix.length(), call.length() - 1));
    }
}
