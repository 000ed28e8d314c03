/*
 * Deprecated in-app browser screen for a shop order flow. On creation it registers a JavaScript
 * bridge on the inherited WebView, then logs the user out if the stored access token is empty or
 * equals a fixed literal. The page's address picker goes through the bridge to ProvinceActivity,
 * and the chosen area returns through onActivityResult as JSON for the page's setAddress function.
 * Menu and back-button handlers steer between the order list, the submission page and the goods
 * list.
 */
package com.torderel.marketbox;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.JavascriptInterface;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.inner.browser.InnerBrowserActivity;
import com.torderel.marketbox.model.DetailAreaModel;
import com.torderel.marketbox.util.StringUtils;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class OrderBoxActivity extends InnerBrowserActivity {

    private MenuItem myOrderMenuItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupAddressBridge();

    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void setupAddressBridge() {

        // Exposes AddressJsBridge to page scripts under the name __JSBridge__, so page JavaScript
        // can open the native address picker.
        mWebView.addJavascriptInterface(new AddressJsBridge(), "__JSBridge__");

        // A token that is empty or equal to the literal counts as not logged in and sends the user
        // through logoutAndRedirect.
        if ("123".equals(IApplication.getInstance().getUserModel().getAccessToken())
                || !StringUtils.isNotEmpty(IApplication.getInstance().getUserModel().getAccessToken())) {
            logoutAndRedirect();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.action_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs each time the menu is prepared, so the menu_next item from action_menu is retitled
        // as the order-list entry every time.
        myOrderMenuItem = menu.findItem(R.id.menu_next);
        myOrderMenuItem.setTitle(R.string.title_orderbox_my_order);
        return super.onPrepareOptionsMenu(menu);
    }


    @Instrumented
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()) {

            // Opens the order list in the same WebView and disables the item so further taps do
            // nothing; the click result is reported to the GrowingIO agent before returning.
            case R.id.menu_next:
                mWebView.loadUrl("http://portal.example/ktb/mall/findOrderList");
                item.setEnabled(false);
                VdsAgent.handleClickResult(new Boolean(true));
                return true;
            default:
                boolean result = super.onOptionsItemSelected(item);
                VdsAgent.handleClickResult(new Boolean(result));
                return result;
        }

    }

    @Override
    public void onBackPressed() {
        String url = mWebView.getUrl();
        // After a successful submission, back reloads the starting url and clears history so the
        // user cannot step back into the submitted form; from the goods list, back closes the
        // screen.
        if (!TextUtils.isEmpty(url) && url.contains("/mall/submitSucc")) {
            mWebView.loadUrl(this.url);
            mWebView.clearHistory();
            return;
        } else if (!TextUtils.isEmpty(url) && url.contains("mall/redirectToGoodsList")) {
            finish();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Its method is called from page JavaScript and starts ProvinceActivity with request code
     * 1103, whose result is handled in onActivityResult.
     */
    class AddressJsBridge {
        @JavascriptInterface
        public void openAddressWindow() {
            Logger.e("openAddressWindow");
            Intent intent = new Intent(OrderBoxActivity.this, ProvinceActivity.class);
            startActivityForResult(intent, 1103);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (Activity.RESULT_OK == resultCode && 1103 == requestCode) {
            DetailAreaModel areaModel = (DetailAreaModel) data.getSerializableExtra("extraAreaModel");
            String addressCode = "";
            String districtCode = areaModel.getDistrictCode();
            // Only a six-character district code is split into pairs, e.g. "110105" becomes
            // "11,01,05"; any other code leaves addressCode empty while addressName is still sent.
            if (StringUtils.isNotEmpty(districtCode) && 6 == districtCode.length()) {
                addressCode = districtCode.substring(0, 2) + ","
                        + districtCode.substring(2, 4) + ","
                        + districtCode.substring(4, 6);
            }
            String addressName = areaModel.getProvName() + ","
                    + areaModel.getCityName() + ","
                    + areaModel.getDistrictName();
            JSONObject json = new JSONObject();
            try {
                json.put("addressCode", addressCode);
                json.put("addressName", addressName);

                if (mWebView != null) {
                    Logger.e(json.toString());
                    // The JSON text is wrapped in single quotes inside a javascript: URL, so the
                    // page's setAddress receives it as one string argument.
                    mWebView.loadUrl("javascript:setAddress('" + json + "')");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        // Request code 1 returning result code 1 reloads the inherited url.
        if (1 == resultCode && 1 == requestCode) {
            mWebView.loadUrl(url);
        }
    }
}
