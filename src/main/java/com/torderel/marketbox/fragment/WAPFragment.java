/*
 * Shows one web page inside the app: newInstance packs a title and URL into arguments, onCreate
 * reads them and sets the activity title, onCreateView builds and configures the WebView, and
 * onActivityCreated loads the URL. Links open in the same WebView. customView records whether a
 * page video is full screen; VideoChromeClient sets and clears it, and canGoBack and handleBack
 * check it first, so back leaves full screen before it goes back in the page history.
 */
package com.torderel.marketbox.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.growingio.android.sdk.collection.GrowingIO;
import com.torderel.marketbox.BaseActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.base.BaseFragment;
import com.torderel.marketbox.util.StringUtil;

/**
 * Hosts a WebView for a title and URL taken from its arguments. Full-screen video is handled by
 * VideoChromeClient, and back presses go through canGoBack and handleBack.
 */
public class WAPFragment extends BaseFragment {

    /**
     * Read from the arguments in onCreate; an empty URL leaves the page blank.
     */
    private String url;
    private String title;


    protected WebView webView;
    private ProgressBar progressBar;
    private FrameLayout videoContainer;
    /**
     * Non-null only while a video is full screen.
     */
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private VideoChromeClient chromeClient;

    public static Fragment newInstance(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        WAPFragment fragment = new WAPFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Makes the host activity pass menu clicks to onOptionsItemSelected.
        setHasOptionsMenu(true);

        // Expects the arguments set by newInstance.
        url = getArguments().getString("url");
        title = getArguments().getString("title");

        //更新标题
        if (StringUtil.isNotEmpty(title)) {
            getActivity().setTitle(title);
        }
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wap, container, false);

        // Must come first: it assigns webView, which the settings below use.
        initViews(view);

        // Handed to GrowingIO.trackWebView below and kept so that handleBack calls
        // onHideCustomView on this same instance.
        chromeClient = new VideoChromeClient();

        WebSettings webViewSettings = webView.getSettings();
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setLoadsImagesAutomatically(true);
        // 开启链接JS 功能
        webView.getSettings().setJavaScriptEnabled(true);
        // 保存表单数据
        webViewSettings.setSaveFormData(true);
        webViewSettings.setSavePassword(false);
        // 是否支持缩放
        webViewSettings.setSupportZoom(false);
        webViewSettings.setBuiltInZoomControls(true);
        // Every load goes to the network and ignores cached pages.
        webViewSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        GrowingIO.trackWebView(webView, chromeClient);
        // 自定义内部WebView处理
        webView.setWebViewClient(new WebPageClient());
        // 支持插件
        webViewSettings.setPluginState(WebSettings.PluginState.ON);

        webView.setOnTouchListener(new WapTouchListener(this));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (StringUtil.isNotEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, home included, pops one back stack entry when there is one, and the event
        // is always reported as handled.
        if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
        return true;
    }

    private void initViews(View view) {
        webView = (WebView) view.findViewById(R.id.webview);
        progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
        videoContainer = (FrameLayout) view.findViewById(R.id.fl_content);
    }

    class WebPageClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps every link inside this WebView instead
            // of handing it to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Hides the progress bar when any page finishes loading.
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // 加载失败
            Toast.makeText(getActivity(), getString(R.string.web_load_error), Toast.LENGTH_LONG).show();
        }
    }

    class VideoChromeClient extends WebChromeClient {

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Shows the view over the page, and keeps it and the callback so onHideCustomView and
            // back handling can end full-screen mode.
            customViewCallback = callback;
            customView = view;
            videoContainer.addView(view);
            videoContainer.setVisibility(View.VISIBLE);
            ((BaseActivity) getActivity()).hideActionBar();
        }

        @Override
        public void onHideCustomView() {
            // A call with no full-screen view does nothing.
            if (customView == null)
                return;
            customView.setVisibility(View.GONE);
            videoContainer.removeView(customView);
            // Cleared before the callback, so canGoBack falls back to the WebView's own history.
            customView = null;
            videoContainer.setVisibility(View.GONE);
            customViewCallback.onCustomViewHidden();
            ((BaseActivity) getActivity()).showActionBar();
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onPause() {
        super.onPause();
        // webView is still null if the view was never created, hence the check; pausing stops the
        // page's extra processing while the fragment is hidden.
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Undoes onPause, so media and animations go on when the user comes back.
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public boolean canGoBack() {
        // True while a video is full screen, so the first back press leaves full screen instead of
        // leaving the page.
        if (customView != null)
            return true;
        else
            return webView.canGoBack();
    }

    /**
     * Meant to follow a true canGoBack.
     */
    public void handleBack() {
        // Goes through the same onHideCustomView the page itself triggers, so the action bar comes
        // back and the video callback is told.
        if (customView != null)
            chromeClient.onHideCustomView();
        else
            webView.goBack();
    }

}
