/*
 * Passes a page's file-input request to the host: the chooser callback is kept, the CustomListener
 * or, without one, the system picker starts an activity for a result, and onActivityResult or
 * cancelPhoto hands back at most one URI. The host's onActivityResult must reach this view for the
 * page to get any answer.
 */
package com.torderel.marketbox.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;

/**
 * WebView that keeps links inside itself and answers a page's file input with a photo: the
 * CustomListener decides how to ask (choosePhoto, takePhoto or cancelPhoto), and the host passes
 * its onActivityResult on.
 */
public class AdvancedWebView extends WebView {

    public interface CustomListener {
        void onShowFileChooser();
    }

    /**
     * Request codes that onActivityResult matches; results with any other code are ignored, so the
     * host can pass every result on.
     */
    private static final int REQUEST_CHOOSE_PHOTO = 51426;
    private static final int REQUEST_TAKE_PHOTO = 51427;

    /**
     * The overriding setDownloadListener only stores a listener here; the WebView keeps the
     * WebViewDownloadListener that init gives it through super, built with this view.
     */
    DownloadListener downloadListener;
    private CustomListener customListener;
    /**
     * The page's pending chooser callback; deliver answers it once and clears it, and a new
     * request replaces it.
     */
    private ValueCallback<Uri[]> filePathCallback;
    private File photoFile;

    public AdvancedWebView(Context context) {
        super(context);
        init();
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdvancedWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        super.setDownloadListener(new WebViewDownloadListener(this));
        setWebViewClient(new WebViewClient());
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
                // Returning true takes ownership of the callback; WebView opens no further chooser
                // until it gets onReceiveValue, a null value included.
                filePathCallback = callback;
                if (customListener != null) {
                    customListener.onShowFileChooser();
                } else {
                    choosePhoto();
                }
                return true;
            }
        });
    }

    @Override
    public void setDownloadListener(DownloadListener listener) {
        this.downloadListener = listener;
    }

    public void setCustomListener(CustomListener listener) {
        this.customListener = listener;
    }

    public void choosePhoto() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        ((Activity) getContext()).startActivityForResult(intent, REQUEST_CHOOSE_PHOTO);
    }

    public void takePhoto() {
        photoFile = new File(getContext().getExternalCacheDir(), "web_photo_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        ((Activity) getContext()).startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    public void cancelPhoto() {
        deliver(null);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CHOOSE_PHOTO) {
            deliver(resultCode == Activity.RESULT_OK && data != null && data.getData() != null ? data.getData() : null);
        } else if (requestCode == REQUEST_TAKE_PHOTO) {
            // With EXTRA_OUTPUT the camera writes into photoFile and returns no data URI, so the
            // file's own URI is delivered.
            deliver(resultCode == Activity.RESULT_OK && photoFile != null ? Uri.fromFile(photoFile) : null);
        }
    }

    private void deliver(Uri uri) {
        if (filePathCallback != null) {
            // A null array tells the page that nothing was picked.
            filePathCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
            filePathCallback = null;
        }
    }
}
