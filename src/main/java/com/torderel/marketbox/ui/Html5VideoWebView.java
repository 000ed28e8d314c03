/*
 * A WebView that, on every construction path, enables JavaScript and installs a VideoChromeClient
 * and a VideoWebViewClient, each given this view. The package-visible fields customView,
 * fullscreenContainer and customViewCallback hold fullscreen state: exitFullscreen reads it to
 * leave fullscreen, and destroy clears it before the WebView itself is torn down.
 */
package com.torderel.marketbox.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.growingio.android.sdk.agent.VdsAgent;

/**
 * 可播放H5在线视频的webView
 */
public class Html5VideoWebView extends WebView {
    View customView;
    ViewGroup fullscreenContainer;
    WebChromeClient.CustomViewCallback customViewCallback;

    public Html5VideoWebView(Context context) {
        super(context);
        init();
    }

    public Html5VideoWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public Html5VideoWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        VideoChromeClient videoChromeClient = new VideoChromeClient(this);
        if (!(this instanceof WebView)) {
            this.setWebChromeClient(videoChromeClient);
        } else {
            VdsAgent.setWebChromeClient(this, videoChromeClient);
        }
        // Configure the webview
        getSettings().setJavaScriptEnabled(true);
        this.setWebViewClient(new VideoWebViewClient(this));
    }

    /**
     * Returns true only when both views exist and the container is showing. In that case it
     * notifies the callback once and clears it, empties and hides the container, and makes the
     * custom view and this WebView visible again. Otherwise it returns false, so a caller can tell
     * whether anything was undone.
     */
    public boolean exitFullscreen() {
        if (fullscreenContainer != null && customView != null) {
            if (fullscreenContainer.getVisibility() == View.VISIBLE) {
                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();
                    customViewCallback = null;
                }

                fullscreenContainer.removeAllViews();
                fullscreenContainer.setVisibility(View.GONE);
                customView.setVisibility(View.VISIBLE);
                setVisibility(View.VISIBLE);

                return true;
            }
        }
        return false;
    }

    @Override
    public void destroy() {
        // The references are dropped only when a container was set, and onCustomViewHidden is not
        // called on this path.
        if (fullscreenContainer != null) {
            customViewCallback = null;
            fullscreenContainer = null;
            customView = null;
        }
        super.destroy();
    }
}
