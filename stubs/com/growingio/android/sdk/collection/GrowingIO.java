// Stand-in for the GrowingIO analytics SDK (not served by Maven Central). Starting it keeps the
// configuration and collects nothing; trackWebView sets the page's chrome client, as the callers
// rely on, and tracks nothing.
package com.growingio.android.sdk.collection;

import android.app.Application;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class GrowingIO {

    private static GrowingIO instance;

    private final Configuration configuration;

    private GrowingIO(Configuration configuration) {
        this.configuration = configuration;
    }

    public static GrowingIO startWithConfiguration(Application application, Configuration configuration) {
        if (instance == null) {
            instance = new GrowingIO(configuration);
        }
        return instance;
    }

    public static void trackWebView(WebView webView, WebChromeClient chromeClient) {
        webView.setWebChromeClient(chromeClient);
    }
}
