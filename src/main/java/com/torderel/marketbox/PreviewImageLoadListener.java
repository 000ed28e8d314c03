/*
 * Follows one image download for PreviewDownloadClickListener, using only its loadingView,
 * photoView and activity, with no loading dialog involved. Method a only shows the loadingView. A
 * failure shows a short toast, and a completed load saves through StringUtil.saveBitmap and then
 * calls notifyAction("resetPhoto") before refreshViews.
 */
package com.torderel.marketbox;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.torderel.marketbox.util.StringUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

/**
 * Load listener for PreviewDownloadClickListener. It toggles the parent's loadingView, and on
 * success it saves the bitmap and refreshes the activity.
 */
class PreviewImageLoadListener implements ImageLoadingListener {
    final PreviewDownloadClickListener parent;
    /**
     * This is the key passed to saveBitmap; the loader's own uri argument arg0 is not used.
     */
    final String url;

    PreviewImageLoadListener(PreviewDownloadClickListener parent, String url) {
        this.parent = parent;
        this.url = url;
    }

    @Override
    public void a(String arg0, View arg1) {
        parent.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
        Toast.makeText(parent.activity, "照片下载失败", Toast.LENGTH_SHORT).show();
        parent.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String arg0, View arg1, final Bitmap arg2) {
        parent.loadingView.setVisibility(View.GONE);
        parent.photoView.setImageBitmap(arg2);
        StringUtil.saveBitmap(arg2, url);
        parent.activity.notifyAction("resetPhoto");
        parent.activity.refreshViews();
    }

    @Override
    public void b(String arg0, View arg1) {

    }

}
