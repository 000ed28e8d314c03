/*
 * Handles HTML5 video fullscreen for Html5VideoWebView. When the page asks to show a custom view,
 * the web view and its customView are hidden, and the video view goes into the fullscreen
 * container. Hiding is passed on to exitFullscreen.
 */
package com.torderel.marketbox.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.ProgressBar;

class VideoChromeClient extends WebChromeClient {
    final Html5VideoWebView webView;

    VideoChromeClient(Html5VideoWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Does nothing unless both the container and customView exist.
        if (webView.fullscreenContainer != null && webView.customView != null) {
            // The view is added only while the container is hidden, so a repeated request adds no
            // second child. The callback is stored either way.
            if (webView.fullscreenContainer.getVisibility() == View.GONE) {
                webView.customView.setVisibility(View.GONE);
                webView.setVisibility(View.GONE);
                webView.fullscreenContainer.setVisibility(View.VISIBLE);
                webView.fullscreenContainer.addView(view);
            }
            webView.customViewCallback = callback;
        }
    }

    @Override
    public void onHideCustomView() {
        webView.exitFullscreen();
    }

    /**
     * 显示进度条
     */
    @Override
    public View getVideoLoadingProgressView() {
        // A new ProgressBar is created on each call.
        return new ProgressBar(webView.getContext());
    }
}
