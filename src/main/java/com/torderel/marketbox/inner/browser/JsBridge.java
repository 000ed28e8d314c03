/*
 * Connects a web page to Java handlers in both directions. The page calls call with a handler name
 * and JSON text; the matching handler runs and its result goes back to the page as text. Later,
 * callJs runs a named page function with a JSON argument, queued on the web view's thread.
 */
package com.torderel.marketbox.inner.browser;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The object the page sees as window.JsBridge: call(name, paramsJson) runs the handler of that
 * name, and callJs answers the page by calling its callback function.
 */
public class JsBridge {
    private final WebView webView;
    /**
     * Keyed by the name the page passes. Registering a name a second time replaces the earlier
     * handler.
     */
    private final Map<String, BaseJsHandler> handlers = new HashMap<>();

    public JsBridge(WebView webView) {
        this.webView = webView;
    }

    void register(String name, BaseJsHandler handler) {
        handlers.put(name, handler);
    }

    @JavascriptInterface
    public String call(String name, String params) {
        BaseJsHandler handler = handlers.get(name);
        if (handler == null) {
            return null;
        }
        JSONObject obj = null;
        try {
            // If params is empty, or is text that is not a JSON object, obj stays null and the
            // handler still runs with null.
            obj = TextUtils.isEmpty(params) ? null : new JSONObject(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Object result = handler.handle(obj);
        // The result goes back as its toString, so a JSONObject reaches the page as JSON text.
        return result == null ? null : result.toString();
    }

    public void callJs(final String callbackName, JSONObject result) {
        if (TextUtils.isEmpty(callbackName)) {
            return;
        }
        // For callback onPay and result {"a":1} the script is javascript:onPay({"a":1}); a null
        // result gives javascript:onPay().
        final String script = "javascript:" + callbackName + "(" + (result == null ? "" : result.toString()) + ")";
        // Posted because interface calls arrive off the main thread, while loadUrl must run on the
        // web view's own thread.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(script);
            }
        });
    }
}
