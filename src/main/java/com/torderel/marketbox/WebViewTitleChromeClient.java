/*
 * Chrome client for WebViewNewFunctionActivity that copies each page title reported by the WebView
 * into the activity title.
 */
package com.torderel.marketbox;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebViewTitleChromeClient extends WebChromeClient {
    final WebViewNewFunctionActivity activity;

    WebViewTitleChromeClient(WebViewNewFunctionActivity activity) {
        this.activity = activity;
    }

    /**
     * override WebChromeClient onReceivedTitle method，dynamic set title.
     */
    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Null or empty titles are ignored, so the activity keeps its last non-empty title instead
        // of going blank.
        if (!TextUtils.isEmpty(title)) {
            // dynamic set the title.
            activity.setTitle(title);
        }
    }

}
