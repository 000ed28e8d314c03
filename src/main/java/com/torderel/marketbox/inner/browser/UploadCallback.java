/*
 * Receives results from TakeIdCardPhotoFunction's two-step photo upload and reports them to the
 * page through the owner's callJs. The owner's uploading flag tells which step a success belongs
 * to: the first success starts the thumbnail upload, and the second returns both paths.
 */
package com.torderel.marketbox.inner.browser;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

class UploadCallback implements com.torderel.marketbox.network.callback.UploadCallback<String> {

    final TakeIdCardPhotoFunction owner;

    UploadCallback(TakeIdCardPhotoFunction owner) {
        this.owner = owner;
    }

    @Override
    public void onProgress(int progress) {
        // do nothing
    }

    /**
     * Trace: the original succeeds, so pendingFiles holds [orig], uploading turns true and the
     * thumbnail upload starts. The thumbnail then succeeds, and [orig, thumb] become pathOrigin
     * and path80.
     */
    @Override
    public void onSuccess(String imagePath) {
        owner.pendingFiles.add(imagePath);
        if (!owner.uploading) {
            owner.uploading = true;
            // 拍摄原图后，开始上传缩略图
            owner.uploadPhoto(owner.thumbFile);
        } else {
            // 原图和缩略图都上传完毕，去掉进度条，并且返回给H5网页
            owner.dismissProgress();
            owner.result = new JSONObject();
            try {
                owner.result.put("pathOrigin", owner.pendingFiles.get(0));
                owner.result.put("path80", owner.pendingFiles.get(1));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            owner.callJs(owner.callbackName, owner.result);
        }
    }

    /**
     * A network error also shows a toast on the UI thread. Both failure paths hide the progress
     * dialog and send buildFailureResult().
     */
    @Override
    public void onError(VolleyError error) {
        owner.activity.runOnUiThread(new UploadErrorToast(this));
        owner.dismissProgress();
        owner.result = new JSONObject();
        owner.callJs(owner.callbackName, owner.buildFailureResult());
    }

    @Override
    public void onFailure(String returnCode, String errorMessage) {
        owner.dismissProgress();
        owner.result = new JSONObject();
        owner.callJs(owner.callbackName, owner.buildFailureResult());
    }

}
