/*
 * Handles the final submit request: the progress dialog shows on start, is hidden on finish with
 * the submit button enabled again, and on success the confirmation dialog opens for the activity's
 * current materialModel.
 */
package com.torderel.marketbox.mymerchant;

import com.torderel.marketbox.network.callback.BaseResponseCallback;

import org.json.JSONObject;

class SubmitCallback extends BaseResponseCallback<JSONObject> {
    final MaterialInfoModifyActivity activity;

    SubmitCallback(MaterialInfoModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.hideProgressDialog();
        activity.setSubmitButtonEnabled(true);
    }

    @Override
    public void onSuccess(final JSONObject object) {
        super.onSuccess(object);
        activity.showSubmitConfirmDialog(activity.materialModel);
    }

    @Override
    public void onStart() {
        activity.showProgressDialog();
    }
}
