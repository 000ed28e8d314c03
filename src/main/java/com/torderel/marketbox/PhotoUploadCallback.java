/*
 * Reacts to the shop photo upload from MyOppFollowActivity. Each outcome dismisses progress;
 * success stores the returned path and refreshes the shop photo view, and error or failure show a
 * toast.
 */
package com.torderel.marketbox;

import com.android.volley.VolleyError;
import com.torderel.marketbox.network.callback.UploadCallback;
import com.torderel.marketbox.network.ErrorMessages;
import com.torderel.marketbox.util.DialogUtil;

class PhotoUploadCallback implements UploadCallback<String> {
    final MyOppFollowActivity activity;

    PhotoUploadCallback(MyOppFollowActivity myOppFollowActivity) {
        activity = myOppFollowActivity;
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onSuccess(String result) {
        activity.dismissProgress();
        activity.opportunity.setShopPIC(result);
        // Visibility is updated after setShopPIC, so it reflects the new path.
        activity.updateShopPhotoVisibility();
        DialogUtil.showLongToastRes(activity, R.string.more_companyInfo_success_img);
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissProgress();
        // ErrorMessages turns the Volley error into the text for the toast.
        DialogUtil.showLongToast(activity, ErrorMessages.getErrorMessage(error, activity));
    }

    @Override
    public void onFailure(String errorCode, String errorDesc) {
        activity.dismissProgress();
        DialogUtil.showFormattedToastRes(activity, R.string.error_desc_code, errorDesc, errorCode);
    }
}
