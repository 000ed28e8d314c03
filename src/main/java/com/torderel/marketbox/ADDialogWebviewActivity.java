/*
 * Shows a web page inside a dialog-styled activity, loading the URL passed in the "url_key" intent
 * extra. onCreate builds the views, subscribes to the default EventBus, configures the WebView and
 * then loads the URL, in that order. A FinishAdEvent whose isFinish() is true closes the activity
 * from anywhere in the app. The subscription made in onCreate is dropped in onDestroy.
 */
package com.torderel.marketbox;

import com.orhanobut.logger.Logger;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ProgressBar;

import com.torderel.marketbox.inner.browser.JsHandlerFactory;
import com.torderel.marketbox.model.event.FinishAdEvent;
import com.torderel.marketbox.ui.AdvancedWebView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class ADDialogWebviewActivity extends BaseActivity implements View.OnTouchListener {
    private String url;
    private AdvancedWebView webView;
    private View closeButton;
    private ProgressBar progressBar;

    /**
     * Puts the URL in the "url_key" extra that loadUrlFromIntent reads back; NO_ANIMATION
     * suppresses the opening transition.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, ADDialogWebviewActivity.class).putExtra("url_key", url);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homefragment_dialog);

        // Registered here and unregistered in onDestroy, so FinishAdEvent reaches the activity
        // only while it exists.
        registerEventBus();

        showActionBar();

        webView = (AdvancedWebView) findViewById(R.id.wv_homefragment_dialog);
        progressBar = (ProgressBar) findViewById(R.id.pb_ad_progressbar);
        closeButton = findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new DialogCloseListener(this));

        initWebView();
        loadUrlFromIntent();
    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread because it calls finish(); events whose isFinish() is false are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void finishAdEvent(FinishAdEvent event) {
        Logger.d(ADDialogWebviewActivity.class.getSimpleName(), "finishAdEvent");
        if (event.isFinish()) finish();
    }

    final void closeActivity() {
        finish();
        // Passing 0, 0 plays no exit animation, matching the animation-free launch in start.
        overridePendingTransition(0, 0);
    }

    private void initWebView() {
        configWebSettings();
        // The touch listener only requests focus and lets the WebView handle the touch itself.
        webView.setOnTouchListener(this);
        JsHandlerFactory.getInstance(this).attachWebView(webView);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configWebSettings() {
        WebSettings settings = webView.getSettings();

        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setBuiltInZoomControls(true);
        // setDisplayZoomControls exists only from Honeycomb on; pinch zoom stays enabled while the
        // on-screen zoom buttons are hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            settings.setDisplayZoomControls(false);
        }

        // LOAD_NO_CACHE sends every load to the network instead of the local cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
    }

    /**
     * get url and load into WebView
     */
    private void loadUrlFromIntent() {
        Intent intent = getIntent();
        // Without extras nothing is loaded and url stays null.
        if (intent != null && intent.getExtras() != null) {
            url = intent.getStringExtra("url_key");
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onResume() {
        webView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        webView.onPause();
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the whole activity rather than stepping back through the WebView's history;
        // returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // keep the web view focused on every touch
        webView.requestFocus();
        // Returning false leaves the event unconsumed, so the WebView still scrolls, taps and
        // zooms.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
