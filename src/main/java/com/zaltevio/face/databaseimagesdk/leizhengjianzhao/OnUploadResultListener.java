/*
 * Callbacks through which upload outcomes are reported, plus integer codes naming the outcomes.
 */
package com.zaltevio.face.databaseimagesdk.leizhengjianzhao;

public interface OnUploadResultListener {
    int UPLOAD_OK = -1;
    int UPLOAD_FAILED = 2;
    int UPLOAD_REFUSED = 3;
    int UPLOAD_CANCELED = 4;

    public void onUploadSuccess();

    public void onUploadFail();

    public void onUploadRefused();

    public void onUploadCancel();
}
