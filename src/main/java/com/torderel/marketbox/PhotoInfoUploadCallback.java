/*
 * Reacts to the shop photo upload from MyOppInfoActivity's fragment. Every outcome first dismisses
 * the host activity's progress. Success records the returned path as the shop picture, swaps the
 * local photo file and relabels the photo button. Error and failure report through toasts.
 */
package com.torderel.marketbox;

import com.android.volley.VolleyError;
import com.torderel.marketbox.network.callback.UploadCallback;
import com.torderel.marketbox.network.ErrorMessages;
import com.torderel.marketbox.util.DialogUtil;
import com.torderel.marketbox.util.FileUtil2;

class PhotoInfoUploadCallback implements UploadCallback<String> {
    final MyOppInfoActivity.PlaceholderFragment fragment;

    PhotoInfoUploadCallback(MyOppInfoActivity.PlaceholderFragment placeholderFragment) {
        fragment = placeholderFragment;
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onSuccess(String result) {
        fragment.hostActivity.dismissProgress();
        DialogUtil.showLongToastRes(fragment.hostActivity, R.string.more_companyInfo_success_img);
        fragment.opportunity.setShopPIC(result);
        // The local file is renamed to the name taken from the uploaded path, and photoFile then
        // points at the replacement.
        fragment.photoFile = FileUtil2.replacePhotoFile(fragment.getActivity(), fragment.photoFile, FileUtil2.getFileName(result));
        // The button now reads modify_photo, since a photo is attached.
        fragment.photoBtn.setText(R.string.modify_photo);
    }

    @Override
    public void onError(VolleyError error) {
        fragment.hostActivity.dismissProgress();
        DialogUtil.showLongToast(fragment.hostActivity, ErrorMessages.getErrorMessage(error, fragment.hostActivity));
    }

    @Override
    public void onFailure(String errorCode, String errorDesc) {
        fragment.hostActivity.dismissProgress();
        // errorDesc and errorCode fill the error_desc_code format in that order.
        DialogUtil.showFormattedToastRes(fragment.hostActivity, R.string.error_desc_code, errorDesc, errorCode);
    }
}
