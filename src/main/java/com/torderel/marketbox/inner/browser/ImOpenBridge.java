/*
 * Handles the im_open JavaScript call. A usable merchantNo opens a chat on the UI thread through
 * MaterialLoadTask; otherwise MerchantTypeActivity starts with the supplied phone number. The
 * handler always returns null to the bridge.
 */
package com.torderel.marketbox.inner.browser;

import android.app.Activity;
import android.text.TextUtils;

import com.torderel.marketbox.apply.MerchantTypeActivity;
import com.torderel.marketbox.util.JsonUtils;
import com.orhanobut.logger.Logger;

import org.json.JSONObject;

public class ImOpenBridge extends BaseJsHandler {
    private static final String logTag = ImOpenBridge.class.getSimpleName();
    protected static String actionName = "im_open";


    public ImOpenBridge(Activity activity, JsBridge jsBridge) {
        super(activity, jsBridge);
    }

    @Override
    public Object handle(JSONObject params) {
        if (params != null) {
            Logger.d(logTag, params.toString());
        }
        String merchantNo = JsonUtils.getString(params, "merchantNo", "");
        // A JavaScript undefined turned into a string arrives as the literal "undefined", so that
        // value is treated like an empty one in any letter case.
        if (!TextUtils.isEmpty(merchantNo) && !merchantNo.equalsIgnoreCase("undefined")) {
            startChat(merchantNo);
        } else {
            String phone = JsonUtils.getString(params, "phone", "");
            MerchantTypeActivity.startWithMobile(activity, 34981, phone);
        }
        return null;
    }

    private void startChat(String merchantNo) {
        if (!TextUtils.isEmpty(merchantNo)) {
            activity.runOnUiThread(new MaterialLoadTask(this,merchantNo));
        }
    }
}
