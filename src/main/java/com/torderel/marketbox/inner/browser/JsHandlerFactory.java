/*
 * Builds a JsBridge for a web view and registers the four H5 functions, each bound to the
 * activity. It then enables JavaScript and exposes the bridge to pages as window.JsBridge.
 */
package com.torderel.marketbox.inner.browser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.webkit.WebView;

/**
 * Gives a web view of the activity the JsBridge with the app's H5 functions.
 */
public class JsHandlerFactory {
    private final Activity activity;

    private JsHandlerFactory(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns a new factory on every call; no instance is shared between calls.
     */
    public static JsHandlerFactory getInstance(Activity activity) {
        return new JsHandlerFactory(activity);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public JsBridge attachWebView(WebView webView) {
        JsBridge bridge = new JsBridge(webView);
        bridge.register(ImOpenBridge.actionName, new ImOpenBridge(activity, bridge));
        bridge.register(OpenUrlBridge.methodName, new OpenUrlBridge(activity, bridge));
        bridge.register(StartCashPayFunction.FUNCTION_NAME, new StartCashPayFunction(activity, bridge));
        bridge.register(TakeIdCardPhotoFunction.FUNCTION_NAME, new TakeIdCardPhotoFunction(activity, bridge));
        // Without JavaScript enabled, the page could not reach the bridge added on the next line.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(bridge, "JsBridge");
        return bridge;
    }
}
