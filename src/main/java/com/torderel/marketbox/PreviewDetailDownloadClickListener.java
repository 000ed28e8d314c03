/*
 * Download button handler for one page of PhotoPreviewDetailActivity's pager. It resolves the
 * photo URL from the page position and the activity's material, then loads it into the page's
 * photo view with DetailDownloadImageListener. The views are kept in fields because that listener
 * updates them while loading.
 */
package com.torderel.marketbox;

import android.view.View;
import android.widget.ImageView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.logger.Logger;

class PreviewDetailDownloadClickListener implements View.OnClickListener {

    /**
     * Adapter through which the activity, its material, displayOptions and downloadProgressDialog
     * are reached.
     */
    final PhotoPreviewDetailActivity.PhotoPagerAdapter adapterHolder;
    final int position;
    final ImageView photoView;
    final ImageView loadingView;
    final ImageView saveButton;
    final ImageView hintView;

    PreviewDetailDownloadClickListener(PhotoPreviewDetailActivity.PhotoPagerAdapter adapterHolder, int position, ImageView photoView, ImageView loadingView, ImageView saveButton, ImageView hintView) {
        this.adapterHolder = adapterHolder;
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
        final String url = PhotoPreviewActivity.getPhotoUrl(position, adapterHolder.activity.material);
        Logger.e("-----点击下载按钮----要去下载的图片地址是-------" + url);
        ImageLoader.getInstance().displayImage(url, photoView, adapterHolder.activity.displayOptions, new DetailDownloadImageListener(this, url));
        // These run as soon as displayImage returns, while loading may still be in progress. The
        // hint is INVISIBLE, so it keeps its layout space.
        saveButton.setVisibility(View.GONE);
        hintView.setVisibility(View.INVISIBLE);
    }
}
