/*
 * Hosts an in-app WebView that shows either a remote URL or an HTML string passed in through the
 * launch intent. It also handles the page's back navigation, the photo action sheet, file
 * downloads and activity results. The static launch helpers pack the URL, title and flags into
 * intent extras. onCreate binds the views, reads those extras, configures the WebView, sets up the
 * page and then starts listening for location-provider changes. On one opportunity page GPS is
 * watched as well: while it is off a blocking dialog is shown, and when it turns on the URL is
 * rebuilt with the access token and coordinates and reloaded. Listeners added with
 * addActivityResultListener each fire at most once.
 */
package com.torderel.marketbox.inner.browser;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.BaseActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.ui2.ActivityResultCallback;
import com.torderel.marketbox.ui.AdvancedWebView;
import com.torderel.marketbox.util.DialogUtil;
import com.torderel.marketbox.util.StringUtils;
import com.orhanobut.logger.Logger;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeMap;

public class InnerBrowserActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener, DownloadListener {
    /**
     * url is the address actually loaded, with any launch query appended. content, when set, is
     * HTML and takes precedence over url in loadPage.
     */
    protected String url, title, content;
    /**
     * This map is rebuilt on each GPS-enable event. Because it is a TreeMap, its keys come out in
     * sorted order: access_token, latitude, longitude.
     */
    private TreeMap<String, String> params;
    /**
     * A non-empty menuTitle only decides whether the menu is inflated. menuLinkUrl is loaded when
     * the my-order item is chosen.
     */
    protected String menuTitle, menuLinkUrl;
    private MenuItem nextMenuItem;
    @Bind(R.id.web_view)
    protected AdvancedWebView mWebView;
    @Bind(R.id.progress_bar)
    ProgressBar mProgressBar;

    @Bind(R.id.rl_root_container)
    RelativeLayout mRlRootContainer;

    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    private boolean autoUpdateTitle = true;
    private GpsStateReceiver gpsReceiver;
    private AlertDialog gpsDialog;
    private AlertDialog.Builder gpsDialogBuilder;
    /**
     * This is the URL without launch params, taken from the MEXTURL extra. It is the preferred
     * base when the opportunity URL is rebuilt, so the old query is not carried over.
     */
    private String externalUrl;
    private boolean showActionBar;
    /**
     * These are one-shot callbacks for onActivityResult; each is removed from the list before it
     * is called.
     */
    private final List<ActivityResultCallback> activityResultListeners = new LinkedList<>();
    /**
     * When false, back presses go to the page's JavaScript onBack() instead of navigating.
     */
    private boolean backEnabled = true;
    private TextView choosePhotoView, takePhotoView, cancelView;
    Dialog photoDialog;
    private View dialogView;

    /**
     * Delegates to launchWithParams with no extra query parameters.
     */
    public static void launch(Context from, String url, boolean showActionBar, boolean isBackEnable) {
        launchWithParams(from, url, null, showActionBar, isBackEnable);
    }

    /**
     * params are appended to url as a query before it is stored under URL. No MEXTURL is set, so
     * GPS reloads fall back to stripping the query from url.
     */
    public static void launchWithParams(Context from, String url, TreeMap<String, String> params, boolean showActionBar, boolean isBackEnable) {
        String urlWithParams = StringUtils.appendQuery(url, StringUtils.toQueryString(params));
        Intent intent = new Intent(from, InnerBrowserActivity.class);
        intent.putExtra("URL", urlWithParams);
        intent.putExtra("show_action_bar", showActionBar);
        intent.putExtra("is_back_enable", isBackEnable);
        from.startActivity(intent);
    }

    /**
     * The bare url goes under MEXTURL and the url with params under URL. The toolbar and back
     * flags are omitted, so readIntentExtras defaults both to true.
     */
    public static void launchWithTitle(Context from, String url, String title, TreeMap<String, String> params) {
        Intent intent = new Intent(from, InnerBrowserActivity.class);
        intent.putExtra("MEXTURL", url);
        String urlWithParams = StringUtils.appendQuery(url, StringUtils.toQueryString(params));
        intent.putExtra("URL", urlWithParams);
        intent.putExtra("TITLE", title);
        from.startActivity(intent);
    }

    /**
     * Same as launchWithTitle, but also passes the AUTO_UPDATE_TITLE flag.
     */
    public static void launchWithTitleAndUpdate(Context from, String url, String title, boolean autoUpdateTitle, TreeMap<String, String> params) {
        Intent intent = new Intent(from, InnerBrowserActivity.class);
        intent.putExtra("MEXTURL", url);
        String urlWithParams = StringUtils.appendQuery(url, StringUtils.toQueryString(params));
        intent.putExtra("URL", urlWithParams);
        intent.putExtra("TITLE", title);
        intent.putExtra("AUTO_UPDATE_TITLE", autoUpdateTitle);
        from.startActivity(intent);
    }


    /**
     * exUrl is concatenated unchanged after the params query, so it must carry its own separator.
     * A null or empty exUrl adds nothing.
     */
    public static void launchFull(Context from, String url, String exUrl, String title, boolean autoUpdateTitle, TreeMap<String, String> params, boolean showActionBar, boolean isBackEnable) {
        Intent intent = new Intent(from, InnerBrowserActivity.class);
        intent.putExtra("MEXTURL", url);
        String urlWithParams = StringUtils.appendQuery(url, StringUtils.toQueryString(params));
        if (!TextUtils.isEmpty(exUrl)) {
            urlWithParams += exUrl;
        }
        intent.putExtra("show_action_bar", showActionBar);
        intent.putExtra("is_back_enable", isBackEnable);
        intent.putExtra("URL", urlWithParams);
        intent.putExtra("TITLE", title);
        intent.putExtra("AUTO_UPDATE_TITLE", autoUpdateTitle);
        from.startActivity(intent);
    }

    /**
     * Sends an HTML string instead of a URL and passes AUTO_UPDATE_TITLE as false; loadPage then
     * uses content instead of any url.
     */
    public static void launchContent(Context from, String title, String content) {
        Intent intent = new Intent(from, InnerBrowserActivity.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("CONTENT", content);
        intent.putExtra("AUTO_UPDATE_TITLE", false);
        from.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.activity_inner_browser);
        // Views must be bound before setupWebView touches mWebView.
        ButterKnife.bind(this);

        // Extras are read before setupWebView and setupPage, because both rely on url, content and
        // the toolbar flag.
        readIntentExtras();
        setupWebView();
        setupPage();

        // The receiver fires on every provider change and is unregistered in onDestroy.
        // onGpsStateChanged ignores events unless the opportunity page is open.
        gpsReceiver = new GpsStateReceiver();
        registerReceiver(gpsReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
    }

    /**
     * Acts only while url is the opportunity page. Turning GPS on hides the dialog and reloads the
     * page with a fresh token and fresh coordinates. Turning it off shows the blocking dialog,
     * creating it first if none exists.
     */
    private void onGpsStateChanged(boolean enabled) {

        if (url != null && isChanceUrl(url)) {
            if (enabled) {
                if (gpsDialog != null && gpsDialog.isShowing()) {
                    gpsDialog.dismiss();
                }
                IApplication iApplication = IApplication.getInstance();

                params = new TreeMap<String, String>();
                params.put("access_token", iApplication.getUserModel().getAccessToken());
                params.put("longitude", iApplication.longitude);
                params.put("latitude", iApplication.latitude);

                // The query is dropped from the base so repeated events don't stack params. For
                // example, an opportunity url ending "?access_token=a" with no MEXTURL is cut at
                // '?' and gets the new query. url is overwritten, so the submit-success reload in
                // handleSpecialUrl also uses the new address.
                url = StringUtils.appendQuery(externalUrl != null ? externalUrl : url.split("\\?")[0], StringUtils.toQueryString(params));
                loadPage();
            } else {
                if (gpsDialog == null) {
                    createGpsDialog();
                    gpsDialog.show();
                } else {
                    if (!gpsDialog.isShowing()) {
                        gpsDialog.show();
                    }
                }
            }
        }
    }

    /**
     * Reads the live GPS provider state on each broadcast instead of relying on the intent's
     * contents.
     */
    private class GpsStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            boolean enabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            onGpsStateChanged(enabled);
        }
    }

    /**
     * Order matters here. The JS handlers are attached before loadPage so the first page can use
     * them. createGpsDialog runs before showGpsDialogIfNeeded, which only shows an existing
     * dialog.
     */
    private void setupPage() {
        setupToolbar();
        if (StringUtils.isNotEmpty(title)) {
            setTitle(title);
        }
        JsHandlerFactory.getInstance(this).attachWebView(mWebView);
        createGpsDialog();
        showGpsDialogIfNeeded(url);
        loadPage();
        // The photo sheet is created once and reused for every request.
        if (photoDialog == null) {
            photoDialog = createPhotoDialog();
        }
    }

    /**
     * Builds a bottom action sheet whose choose, take and cancel buttons all go to onClick. It is
     * not cancelable, so it closes only through those buttons and the WebView always gets one of
     * the three calls.
     */
    private Dialog createPhotoDialog() {
        Dialog photoDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_layout, null);
        choosePhotoView = (TextView) dialogView.findViewById(R.id.choosePhoto);
        takePhotoView = (TextView) dialogView.findViewById(R.id.takePhoto);
        cancelView = (TextView) dialogView.findViewById(R.id.btn_cancel);
        choosePhotoView.setOnClickListener(this);
        takePhotoView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        photoDialog.setContentView(dialogView);
        photoDialog.setCancelable(false);
        Window dialogWindow = photoDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Because the gravity is BOTTOM, this y value lifts the sheet 20 pixels above the bottom
        // edge.
        lp.y = 20;
        dialogWindow.setAttributes(lp);
        return photoDialog;
    }

    /**
     * Forwards the chosen action to the WebView, then dismisses the sheet on every click,
     * including an unrecognised id.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this,v);
        switch (v.getId()) {
            case R.id.choosePhoto:
                if (mWebView != null) {
                    mWebView.choosePhoto();
                }
                break;

            case R.id.takePhoto:
                if (mWebView != null) {
                    mWebView.takePhoto();
                }
                break;

            case R.id.btn_cancel:
                if (mWebView != null) {
                    mWebView.cancelPhoto();
                }
                break;

        }
        if (photoDialog != null) {
            photoDialog.dismiss();
        }
    }

    /**
     * The dialog is not cancelable, so the user must press one of the two buttons, which
     * LocationSettingsListener and ExitDialogListener handle. Each call replaces gpsDialog with a
     * new instance.
     */
    private void createGpsDialog() {
        gpsDialogBuilder = new AlertDialog.Builder(this);
        gpsDialogBuilder.setCancelable(false);
        gpsDialogBuilder.setTitle(R.string.alert_title);
        gpsDialogBuilder.setMessage(R.string.opportunity_gps_not_opened_tips);
        gpsDialogBuilder.setPositiveButton(R.string.confirm, new LocationSettingsListener(this));
        gpsDialogBuilder.setNegativeButton(R.string.alert_dialog_cancel, new ExitDialogListener(this));
        gpsDialog = gpsDialogBuilder.create();
    }

    /**
     * The priority is non-empty content first, then non-empty url, then a fixed help page.
     */
    private void loadPage() {
        if (StringUtils.isNotEmpty(content)) {
            loadHtmlData(title, content);
        } else if (StringUtils.isNotEmpty(url)) {
            mWebView.loadUrl(url);
        } else {
            mWebView.loadUrl("http://ktb.example/ktb/3g/common-help-menu.html");
        }
    }

    /**
     * Shows the existing GPS dialog when the opportunity page is open and GPS is not among the
     * enabled providers. It never creates the dialog and relies on setupPage having done so.
     */
    private void showGpsDialogIfNeeded(String url) {
        if (url != null && isChanceUrl(url)) {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            List<String> providerList = locationManager.getProviders(true);
            if (!providerList.contains(LocationManager.GPS_PROVIDER)) {
                if (gpsDialog != null && !gpsDialog.isShowing()) {
                    // gpsDialog 存在，但是没有显示出来就显示出来
                    gpsDialog.show();
                }

            }
        }
    }

    /**
     * Only the part before the first '?' is compared, so the opportunity address followed by
     * "?x=1" still matches.
     */
    private boolean isChanceUrl(String url) {
        return "https://sjb.example/h5/shangjibao/chance.html".equals(url.split("\\?")[0]);
    }

    /**
     * When showActionBar is false, the base class's showActionBar() is called and the toolbar is
     * hidden. Otherwise the toolbar becomes the action bar with a close icon and a
     * CloseClickListener.
     */
    private void setupToolbar() {
        if (mToolbar != null) {
            if (!showActionBar) {
                showActionBar();
                mToolbar.setVisibility(View.GONE);
            } else {
                setSupportActionBar(mToolbar);
                mToolbar.setNavigationIcon(R.drawable.ic_close);
                mToolbar.setNavigationOnClickListener(new CloseClickListener(this));
            }
        }
    }

    /**
     * Missing boolean extras default to true, so a plain launch gets a toolbar, normal back
     * navigation and autoUpdateTitle set to true.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        title = intent.getStringExtra("TITLE");
        url = intent.getStringExtra("URL");
        externalUrl = intent.getStringExtra("MEXTURL");
        content = intent.getStringExtra("CONTENT");
        menuTitle = intent.getStringExtra("MENU_TITLE");
        menuLinkUrl = intent.getStringExtra("MENU_LINK_URL");
        autoUpdateTitle = intent.getBooleanExtra("AUTO_UPDATE_TITLE", true);
        showActionBar = intent.getBooleanExtra("show_action_bar", true);
        backEnabled = intent.getBooleanExtra("is_back_enable", true);
        Logger.d("url", url != null ? url : "");
        Logger.d("content", content != null ? content : "");
    }


    /**
     * Touches focus the WebView, downloads go to onDownloadStart, and WebViewDialogListener
     * receives the view's custom callbacks.
     */
    private void setupWebView() {
        configureWebSettings();
        mWebView.setOnTouchListener(this);
        mWebView.setDownloadListener(this);
        mWebView.setCustomListener(new WebViewDialogListener(this));
    }

    /**
     * Enables JavaScript, script-opened windows and DOM storage. Pinch zoom stays on but the
     * on-screen zoom buttons are hidden on API 11 and later. Caching is disabled so every load
     * goes to the network, and passwords and form data are not saved.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebSettings() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setBuiltInZoomControls(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            settings.setDisplayZoomControls(false);
        }
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDomStorageEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // GPS is rechecked on every resume, so coming back from settings with GPS still off shows
        // the dialog again.
        showGpsDialogIfNeeded(url);
        // WebView onResume and onPause exist from API 11 on; any failure is logged rather than
        // ending the activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                if (mWebView != null)
                    mWebView.onResume();
            } catch (Exception e) {
                Logger.e(e, "");
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                if (mWebView != null)
                    mWebView.onPause();
            } catch (Exception e) {
                Logger.e(e, "");
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The action menu is inflated only when a menu title was passed in.
        if (StringUtils.isNotEmpty(menuTitle)) {
            getMenuInflater().inflate(R.menu.action_menu, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (StringUtils.isNotEmpty(menuTitle)) {
            nextMenuItem = menu.findItem(R.id.menu_next);
            // The item's title is always set to the my-order string, whatever menuTitle holds.
            // onOptionsItemSelected chooses its behaviour by this title.
            nextMenuItem.setTitle(R.string.title_orderbox_my_order);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this,item);
        boolean handled;
        switch (item.getItemId()) {
            case R.id.menu_next:
                // An item with an empty title is consumed without doing anything.
                if (TextUtils.isEmpty(item.getTitle())) {
                    VdsAgent.handleClickResult(new java.lang.Boolean(true));
                    return true;
                }
                if (item.getTitle().toString().equals(getString(R.string.title_orderbox_my_order))) {
                    mWebView.loadUrl(menuLinkUrl);
                    item.setEnabled(false);
                } else if (item.getTitle().toString().equals(getString(R.string.after_sales_service_description))) {
                    mWebView.loadUrl("http://ktb.example/ktb2/ktbAuth/shouhou.html");
                }

                handled = true;
                VdsAgent.handleClickResult(new java.lang.Boolean(handled));
                return handled;
            default:
                handled = super.onOptionsItemSelected(item);
                VdsAgent.handleClickResult(new java.lang.Boolean(handled));
                return handled;
        }
    }

    @Override
    public void onBackPressed() {
        // With back disabled, the page's onBack() decides what happens and the activity does not
        // navigate.
        if (!backEnabled) {
            mWebView.loadUrl("javascript:onBack()");
        } else {
            // Error pages loaded from assets close the activity directly instead of stepping back
            // through history.
            if (!TextUtils.isEmpty(mWebView.getUrl()) && mWebView.getUrl().startsWith("file:///android_asset/error")) {
                finish();
                return;
            }

            // Special URLs are checked before history navigation.
            if (handleSpecialUrl()) {
                return;
            }

            if (mWebView.canGoBack()) {
                mWebView.goBack();

            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Returns true when it has consumed the back press. On a submit-success page it reloads the
     * starting url and clears history, so back cannot reach the earlier pages. On a goods-list
     * redirect it closes the activity.
     */
    private boolean handleSpecialUrl() {
        String currentUrl = mWebView.getUrl();

        if (TextUtils.isEmpty(currentUrl)) {
            return false;
        }

        if (currentUrl.contains("/mall/submitSucc")) {
            // 返回重加载
            mWebView.loadUrl(url);
            mWebView.clearHistory();
            return true;
        }

        if (currentUrl.contains("mall/redirectToGoodsList")) {

            finish();
            return true;
        }

        return false;
    }

    /**
     * Also reached through super.onBackPressed, which finishes the activity. Child views are
     * removed and the root container is emptied, detaching the WebView, before destroy() is called
     * on it.
     */
    @Override
    public void finish() {
        super.finish();
        if (mWebView != null) {
            mWebView.removeAllViews();
        }
        if(mRlRootContainer != null){
            mRlRootContainer.removeAllViews();
        }
        if (mWebView != null) {
            mWebView.destroy();
        }
    }

    @Override
    protected void onDestroy() {
        // This matches the registerReceiver call in onCreate.
        if (gpsReceiver != null) {
            unregisterReceiver(gpsReceiver);
        }
        super.onDestroy();
    }

    /**
     * The WebView gets every result first. Then each queued listener is removed before it is
     * called, so each one fires at most once.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mWebView != null) {
            mWebView.onActivityResult(requestCode, resultCode, data);
        }
        Iterator<ActivityResultCallback> iterator = this.activityResultListeners.iterator();

        while (iterator.hasNext()) {
            ActivityResultCallback listener = iterator.next();
            iterator.remove();
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * Returns false so the WebView still handles the touch after taking focus.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        mWebView.requestFocus();
        return false;
    }

    /**
     * The download URL goes to whichever app handles ACTION_VIEW for it. If no activity can be
     * started, the exception is caught and a toast reports it.
     */
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Logger.e("url=" + url);
        Logger.e("userAgent=" + userAgent);
        Logger.e("contentDisposition=" + contentDisposition);
        Logger.e("mimetype=" + mimetype);
        Logger.e("contentLength=" + contentLength);
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            DialogUtil.showLongToastRes(this, R.string.cannot_download_file);
        }
    }

    /**
     * Used for the CONTENT extra. It sets the title and UTF-8 as the default encoding, turns zoom
     * off and raises text to 130% on API 14 and later, then loads the HTML with an explicit UTF-8
     * MIME type.
     */
    private void loadHtmlData(String title, String content) {
        if (StringUtils.isNotEmpty(title)) {
            setTitle(title);
        }
        WebSettings settings = mWebView.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setSupportZoom(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            settings.setTextZoom(130);
        }
        mWebView.loadData(content, "text/html; charset=UTF-8", null);
    }

    /**
     * A listener that equals one already queued is ignored. Locking the list stops concurrent adds
     * from interleaving.
     */
    public void addActivityResultListener(ActivityResultCallback listener) {
        synchronized (this.activityResultListeners) {
            if (!this.activityResultListeners.contains(listener)) {
                this.activityResultListeners.add(listener);
            }

        }
    }
}
