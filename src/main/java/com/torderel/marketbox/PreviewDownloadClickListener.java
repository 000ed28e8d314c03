/*
 * Download button handler that holds PhotoPreviewDetailActivity directly. It builds the URL from
 * the position and the activity's material, loads it into photoView with DownloadImageListener,
 * and hides the save button and hint.
 */
package com.torderel.marketbox;

import android.view.View;
import android.widget.ImageView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.logger.Logger;

class PreviewDownloadClickListener implements View.OnClickListener {

    /**
     * These fields are package-visible because DownloadImageListener reads activity, loadingView
     * and photoView from this object.
     */
    final PhotoPreviewDetailActivity activity;
    final int position;
    final ImageView photoView;
    final ImageView loadingView;
    final ImageView saveButton;
    final ImageView hintView;

    PreviewDownloadClickListener(PhotoPreviewDetailActivity activity, int position, ImageView photoView, ImageView loadingView, ImageView saveButton, ImageView hintView) {
        this.activity = activity;
        this.position = position;
        this.photoView = photoView;
        this.loadingView = loadingView;
        this.saveButton = saveButton;
        this.hintView = hintView;
    }

    @Instrumented
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // getPhotoUrl is a static method of PhotoPreviewActivity but is given this activity's
        // material, so the URL depends only on position and that material.
        final String url = PhotoPreviewActivity.getPhotoUrl(position, activity.material);
        Logger.e("-----点击下载按钮----要去下载的图片地址是-------" + url);
        ImageLoader.getInstance().displayImage(url, photoView, activity.displayOptions, new DownloadImageListener(this, url));
        saveButton.setVisibility(View.GONE);
        hintView.setVisibility(View.INVISIBLE);
    }
}
