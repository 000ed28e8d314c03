/*
 * Shows a full-screen AdvancedWebView created in code, loading the "url" intent extra.
 * WebTitleChromeClient is the chrome client and a default WebViewClient handles navigation.
 */
package com.torderel.marketbox;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.marketbox.ui.AdvancedWebView;

/**
 * 加载传入 url 的 webview 页面
 */
public class WebViewNewFunctionActivity extends BaseActivity {
    private AdvancedWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new AdvancedWebView(this);
        setContentView(webView);
        setupWebView();
    }

    private void setupWebView() {
        String url = getIntent().getStringExtra("url");
        AdvancedWebView view = webView;
        WebTitleChromeClient chromeClient = new WebTitleChromeClient(this);
        // When the view is a WebView, the chrome client is set through the GrowingIO agent;
        // otherwise it is set directly.
        if (!(view instanceof WebView)) {
            view.setWebChromeClient(chromeClient);
        } else {
            VdsAgent.setWebChromeClient((WebView) view, chromeClient);
        }
        // A default WebViewClient keeps link navigation inside this view.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);

    }
}
