/*
 * Image-loader callback for a download started from a page of PhotoPreviewDetailActivity's pager.
 * It reaches the activity through the click listener's adapterHolder and toggles the click
 * listener's loadingView. On success it puts the bitmap in the photo view, saves it under the
 * click-time URL and switches the activity to its completed controls.
 */
package com.torderel.marketbox;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.marketbox.util.StringUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.orhanobut.logger.Logger;

/**
 * Like DownloadImageListener, but it also shows the activity's shared downloadProgressDialog and cancels
 * it on both failure and success.
 */
class DetailDownloadImageListener implements ImageLoadingListener {

    /**
     * Owning click listener, whose loadingView, photoView and adapterHolder.activity are what this
     * callback changes.
     */
    private final PreviewDetailDownloadClickListener clickListener;
    /**
     * URL the click listener resolved. The save uses this value rather than the imageUri the
     * loader reports.
     */
    private final String url;

    DetailDownloadImageListener(PreviewDetailDownloadClickListener clickListener, String url) {
        this.clickListener = clickListener;
        this.url = url;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        clickListener.loadingView.setVisibility(View.VISIBLE);
        ProgressDialog progressDialog = clickListener.adapterHolder.activity.downloadProgressDialog;
        if(!(progressDialog instanceof  ProgressDialog)){
            progressDialog.show();
        }else {
            VdsAgent.showDialog(progressDialog);
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // On failure a short toast is shown, then the spinner is hidden and the dialog cancelled,
        // and the photo view is not changed here.
        Toast toast=Toast.makeText(clickListener.adapterHolder.activity, "照片下载失败", Toast.LENGTH_SHORT);
        if(!(toast instanceof  Toast)){
          toast.show();
        }else {
            VdsAgent.showToast(toast);
        }
        clickListener.loadingView.setVisibility(View.GONE);
        clickListener.adapterHolder.activity.downloadProgressDialog.cancel();
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The order is: the spinner and dialog go first, then the bitmap is shown and saved, and
        // the controls are updated last.
        clickListener.loadingView.setVisibility(View.GONE);
        clickListener.adapterHolder.activity.downloadProgressDialog.cancel();
        clickListener.photoView.setImageBitmap(loadedImage);
        // 保存图片
        Logger.e("---下载好的图片url是--" + url + "----保存图片");
        // The saved copy is keyed by the address computed from the page position and the
        // activity's material, not by the loader's imageUri.
        StringUtils.saveBitmap(loadedImage, url);
        // 更新操作栏
        clickListener.adapterHolder.activity.updateControlsForPath("resetPhoto");
        clickListener.adapterHolder.activity.showCompleteControls();
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
