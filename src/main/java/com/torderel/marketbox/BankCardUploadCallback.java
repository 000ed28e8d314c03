/*
 * Handles the result of a bank-card image upload for RegBankAccountInfoActivity, and each outcome
 * first dismisses the activity's progress indicator. On success it stores the returned key in
 * registModel.bankCardImg, renames the local photoFile4 to match the key, and marks the photo
 * label as uploaded. Network errors and other statuses only show a message, and upload progress is
 * ignored.
 */
package com.torderel.marketbox;

import android.graphics.Color;
import android.util.Log;

import com.android.volley.VolleyError;
import com.torderel.marketbox.network.ErrorMessages;
import com.torderel.marketbox.network.callback.UploadCallback;
import com.torderel.marketbox.util.DialogUtil;
import com.torderel.marketbox.util.FileUtil2;

class BankCardUploadCallback implements UploadCallback<String> {

    private final RegBankAccountInfoActivity activity;

    BankCardUploadCallback(RegBankAccountInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int percent) {
    }

    @Override
    public void onSuccess(String key) {
        Log.i("uploadImage", "onSuccess");
        activity.dismissProgress();
        activity.registModel.bankCardImg = key;
        // photoFile4 is reassigned to the renamed file, so later reads use the name derived from
        // the key.
        activity.photoFile4 = FileUtil2.renameFile(activity, activity.photoFile4, FileUtil2.getFileName(key));
        DialogUtil.showMessage(activity, R.string.more_companyInfo_success_img);
        activity.mPhotoTv.setTextColor(Color.BLACK);
        activity.mPhotoTv.setText(R.string.more_companyInfo_success_img);
    }

    @Override
    public void onError(VolleyError error) {
        Log.i("uploadImage", "onNetError:" + error.getMessage());
        activity.dismissProgress();
        DialogUtil.showMessage(activity, ErrorMessages.getErrorMessage(error, activity));
    }

    @Override
    public void onOtherStatus(String desc, String code) {
        Log.i("uploadImage", "onOtherStatus:" + desc);
        activity.dismissProgress();
        DialogUtil.showAlert(activity, R.string.error_desc_code, code, desc);
    }
    
}
