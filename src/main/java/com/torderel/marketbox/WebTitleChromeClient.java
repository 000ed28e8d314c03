/*
 * Chrome client for WebViewNewFunctionActivity that copies each page title reported by the WebView
 * into the activity title.
 */
package com.torderel.marketbox;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebTitleChromeClient extends WebChromeClient {
    final WebViewNewFunctionActivity activity;

    WebTitleChromeClient(final WebViewNewFunctionActivity webViewNewFunctionActivity) {
        activity = webViewNewFunctionActivity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // Null or empty titles are skipped, so the previous title stays.
        if (!TextUtils.isEmpty(title)) {
            activity.setTitle(title);
        }
    }

}
