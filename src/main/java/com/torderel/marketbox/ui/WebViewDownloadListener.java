/*
 * Forwards each download request from the web view to AdvancedWebView's downloadListener with all
 * five arguments unchanged, and drops the request when no listener is set.
 */
package com.torderel.marketbox.ui;

import android.webkit.DownloadListener;

class WebViewDownloadListener implements DownloadListener {

    final AdvancedWebView webView;

    WebViewDownloadListener(AdvancedWebView advancedWebView) {
        this.webView = advancedWebView;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

        if (webView.downloadListener != null)
            webView.downloadListener.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);

    }

}
