/*
 * Reacts to the shop photo upload from MyOppModifyActivity. Each outcome first dismisses the
 * progress indicator. Success stores the returned path as the shop picture and swaps the local
 * file, while error and failure show a toast.
 */
package com.torderel.marketbox;

import com.android.volley.VolleyError;
import com.torderel.marketbox.network.callback.UploadCallback;
import com.torderel.marketbox.network.ErrorMessages;
import com.torderel.marketbox.util.DialogUtil;
import com.torderel.marketbox.util.FileUtil2;

class ModifyPhotoUploadCallback implements UploadCallback<String> {
    final MyOppModifyActivity activity;

    ModifyPhotoUploadCallback(MyOppModifyActivity myOppModifyActivity) {
        activity = myOppModifyActivity;
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onSuccess(String result) {
        activity.dismissProgress();
        activity.opportunity.setShopPIC(result);
        // photoFile3 is reassigned to the file that replacePhotoFile returns, named after what
        // getFileName takes from the returned path.
        activity.photoFile3 = FileUtil2.replacePhotoFile(activity, activity.photoFile3, FileUtil2.getFileName(result));
        DialogUtil.showLongToastRes(activity, R.string.more_companyInfo_success_img);
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissProgress();
        DialogUtil.showLongToast(activity, ErrorMessages.getErrorMessage(error, activity));
    }

    @Override
    public void onFailure(String errorCode, String errorDesc) {
        activity.dismissProgress();
        // The server's description and code fill the formatted error_desc_code string in that
        // order.
        DialogUtil.showFormattedToastRes(activity, R.string.error_desc_code, errorDesc, errorCode);
    }
}
