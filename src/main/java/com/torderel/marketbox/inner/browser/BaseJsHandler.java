package com.torderel.marketbox.inner.browser;

import android.app.Activity;
import android.content.Intent;

import com.torderel.marketbox.ui2.ActivityResultCallback;

import org.json.JSONObject;

/**
 * A function the H5 page calls by name through the JsBridge. A handler that starts a screen for a
 * result gets that result in onActivityResult.
 */
public abstract class BaseJsHandler implements ActivityResultCallback {
    protected final Activity activity;
    protected final JsBridge jsBridge;

    public BaseJsHandler(Activity activity, JsBridge jsBridge) {
        this.activity = activity;
        this.jsBridge = jsBridge;
    }

    /**
     * Runs the function with the page's parameters; a non-null result goes back to the page as
     * the call's return value.
     */
    public abstract Object handle(JSONObject params);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    protected void callJs(String callbackName, JSONObject result) {
        jsBridge.callJs(callbackName, result);
    }

    protected void startForResult(Intent intent, int requestCode) {
        if (activity instanceof InnerBrowserActivity) {
            ((InnerBrowserActivity) activity).addActivityResultListener(this);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
