/*
 * Checks the mall page's address round trip under Robolectric. The test logs an agent in and opens
 * OrderBoxActivity on a mall URL with the action bar hidden. It finds the screen's WebView and
 * calls the JavaScript bridge's openAddressWindow by reflection, as page script would. It then
 * checks that ProvinceActivity was started for a result and feeds a picked area back. Last, it
 * reads the javascript: URL the activity loaded into the WebView to see that the area reached the
 * page's setAddress.
 */
package com.torderel.marketbox.merchants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.torderel.marketbox.OrderBoxActivity;
import com.torderel.marketbox.ProvinceActivity;
import com.torderel.marketbox.model.DetailAreaModel;
import com.torderel.marketbox.testsupport.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Method;

/**
 * Box mall: the page's JS bridge opens the area picker, and the picked area goes back to the page
 * through setAddress.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderBoxTest {

    @Test
    public void thePagesAddressWindowPicksAnAreaForThePage() throws Exception {
        // The agent is logged in before the activity is built, so the mall screen's setup already
        // sees the session.
        MerchantSession.loginAgent();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OrderBoxActivity.class)
                .putExtra("MEXTURL", "http://portal.example/ktb/mall/redirectToGoodsList")
                .putExtra("show_action_bar", false);
        OrderBoxActivity mall = Robolectric.buildActivity(OrderBoxActivity.class, open).setup().get();
        WebView web = findWebView(mall.getWindow().getDecorView());

        // The bridge is looked up under the name the page script uses, and its type is reached
        // here only through reflection.
        Object bridge = shadowOf(web).getJavascriptInterface("__JSBridge__");
        Method openAddressWindow = bridge.getClass().getMethod("openAddressWindow");
        // setAccessible lets the call through even when the bridge's class is not public.
        openAddressWindow.setAccessible(true);
        openAddressWindow.invoke(bridge);
        ShadowActivity.IntentForResult picker = shadowOf(mall).getNextStartedActivityForResult();
        assertEquals(ProvinceActivity.class.getName(), picker.intent.getComponent().getClassName());
        // 1103 is the request code the picker must be started under; receiveResult below replays
        // the result against picker.intent.
        assertEquals(1103, picker.requestCode);

        DetailAreaModel area = new DetailAreaModel();
        area.setProvName("Beijing");
        area.setCityName("Beijing");
        area.setDistrictName("Chaoyang");
        area.setDistrictCode("110105");
        // receiveResult pairs this result with the earlier start through picker.intent, so the
        // activity's result handler receives the area as the "extraAreaModel" extra.
        shadowOf(mall).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("extraAreaModel", area));
        Screens.idle();
        String js = shadowOf(web).getLastLoadedUrl();
        assertTrue(js, js.startsWith("javascript:setAddress("));
        // District code 110105 must reach the page split into two-digit pairs, 11,01,05, with the
        // three names joined by commas.
        assertTrue(js, js.contains("\"addressCode\":\"11,01,05\"") && js.contains("Beijing,Beijing,Chaoyang"));
    }

    /**
     * Depth-first search of the view tree that returns the first WebView found, or null if there
     * is none; a WebView is returned without looking inside it.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
