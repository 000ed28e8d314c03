/*
 * Opens every URL the page navigates to in the same WebView, and returns true so the system does
 * not hand the URL to another app.
 */
package com.torderel.marketbox.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps followed links inside the video web view.
 */
class VideoWebViewClient extends WebViewClient {
    final Html5VideoWebView webView;

    VideoWebViewClient(Html5VideoWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
