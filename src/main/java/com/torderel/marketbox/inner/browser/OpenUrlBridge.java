/*
 * Handles the openURL JavaScript call. It URL-decodes the URL parameter, opens it in a new
 * InnerBrowserActivity with no title or extra params, then posts FinishAdEvent(true) on the
 * default EventBus. When params is null, nothing happens.
 */
package com.torderel.marketbox.inner.browser;

import android.app.Activity;

import com.torderel.marketbox.model.event.FinishAdEvent;
import com.torderel.marketbox.util.JsonUtils;
import com.orhanobut.logger.Logger;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONObject;

public class OpenUrlBridge extends BaseJsHandler {
    protected static String methodName = "openURL";
    private String callbackName;

    public OpenUrlBridge(Activity activity, JsBridge jsBridge) {
        super(activity, jsBridge);

    }

    @Override
    public Object handle(JSONObject params) {
        if (params != null) {
            Logger.d(params.toString());
            callbackName = JsonUtils.getString(params, "callbackName");
            String url = JsonUtils.getString(params, "URL");

            try {
                // For example, "a%2Fb%3Fq%3D1" decodes to "a/b?q=1". UTF-8 is always supported by
                // Java, so the catch below is not expected to run.
                String decodedUrl = URLDecoder.decode(url, "UTF-8");
                InnerBrowserActivity.launchWithTitle(activity, decodedUrl, null, null);
                EventBus.getDefault().post(new FinishAdEvent(true));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }

        return null;
    }
}
