/*
 * Drives the UI for one photo download started from PreviewDetailDownloadClickListener and reaches
 * the activity through parent.adapter.activity. Method a shows the item's progress view and the
 * activity's loading dialog. A failure shows a toast and hides both. A completed load hides both,
 * shows the bitmap, saves it under the url captured at construction, then asks the activity to
 * reset and redraw its photos.
 */
package com.torderel.marketbox;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.torderel.marketbox.util.StringUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.orhanobut.logger.Logger;

class PreviewDetailImageLoadListener implements ImageLoadingListener {
    final PreviewDetailDownloadClickListener parent;
    /**
     * This url is the key passed to saveBitmap; the loader's own uri argument arg0 is ignored.
     */
    final String url;

    PreviewDetailImageLoadListener(PreviewDetailDownloadClickListener parent, String url) {
        this.parent = parent;
        this.url = url;
    }

    @Override
    public void a(String arg0, View arg1) {
        parent.progressView.setVisibility(View.VISIBLE);
        parent.adapter.activity.loadingDialog.show();
    }

    @Override
    public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
        Toast.makeText(parent.adapter.activity, "照片下载失败", Toast.LENGTH_SHORT).show();
        parent.progressView.setVisibility(View.GONE);
        parent.adapter.activity.loadingDialog.cancel();
    }

    @Override
    public void onLoadingComplete(String arg0, View arg1, final Bitmap arg2) {
        parent.progressView.setVisibility(View.GONE);
        parent.adapter.activity.loadingDialog.cancel();
        parent.imageView.setImageBitmap(arg2);
        Logger.e("---下载好的图片url是--" + url + "----保存图片");
        StringUtil.saveBitmap(arg2, url);
        // This runs only after the bitmap is saved, so the reset happens after the file is
        // written.
        parent.adapter.activity.notifyAction("resetPhoto");
        parent.adapter.activity.refreshViews();
    }

    @Override
    public void b(String arg0, View arg1) {

    }

}
