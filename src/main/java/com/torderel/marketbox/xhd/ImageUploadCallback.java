/*
 * Drives the one-at-a-time upload of YTHTActivity's cached images: each callback carries the index
 * of its image, and a success starts the next upload until none are left.
 */
package com.torderel.marketbox.xhd;

import com.android.volley.VolleyError;
import com.torderel.marketbox.network.ErrorMessages;
import com.torderel.marketbox.network.callback.UploadCallback;
import com.torderel.marketbox.util.DialogUtil;

class ImageUploadCallback implements UploadCallback<String> {
    final YTHTActivity activity;
    final int index;

    ImageUploadCallback(YTHTActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onSuccess(final String data) {

        // Only one upload runs at a time, so URLs land in image order. With three images, success
        // at index 2 gives nextIndex 3, which submits the three URLs and deletes the cached files.
        activity.resultUrls.add(data);
        int nextIndex = index + 1;
        if (nextIndex >= activity.imagePaths.size()) {
            activity.submitVerification(activity.resultUrls);
            activity.clearImageCache();
        } else {
            activity.uploadImage(activity.imagePaths.get(nextIndex), nextIndex);
        }

    }

    // 上传遇到错误了
    @Override
    public void onError(VolleyError volleyError) {
        activity.dismissLoadingDialog();
        DialogUtil.showLongToast(activity, ErrorMessages.getErrorMessage(volleyError, activity));
        activity.finish();
    }

    @Override
    public void onRetry(String mark, String message) {
        activity.dismissLoadingDialog();
        activity.showUploadFailDialog(index);
    }
}
