/*
 * Image-loader callback for a download started by PreviewDownloadClickListener, which shows the
 * click listener's loading view while the image loads. On success it puts the bitmap in photoView,
 * saves it under the click-time URL and switches PhotoPreviewDetailActivity to its completed
 * controls. On failure it shows a short toast and hides the loading view, and cancellation does
 * nothing.
 */
package com.torderel.marketbox;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.marketbox.util.StringUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class DownloadImageListener implements ImageLoadingListener {

    private final PreviewDownloadClickListener clickListener;
    /**
     * URL resolved at click time, used for saving instead of the loader's imageUri.
     */
    private final String url;

    DownloadImageListener(PreviewDownloadClickListener clickListener, String url) {
        this.clickListener = clickListener;
        this.url = url;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        clickListener.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        Toast toast=Toast.makeText(clickListener.activity, "照片下载失败", Toast.LENGTH_SHORT);
        if(!(toast instanceof  Toast)){
         toast.show();
        }else {
            VdsAgent.showToast(toast);
        }
        // Only the loading view is reset on failure; the photo view keeps whatever it showed
        // before.
        clickListener.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        clickListener.loadingView.setVisibility(View.GONE);
        clickListener.photoView.setImageBitmap(loadedImage);
        // 保存图片
        StringUtils.saveBitmap(loadedImage, url);
        // 更新操作栏
        clickListener.activity.updateControlsForPath("resetPhoto");
        clickListener.activity.showCompleteControls();
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
