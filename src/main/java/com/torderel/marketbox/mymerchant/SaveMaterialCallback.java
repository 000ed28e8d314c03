/*
 * Drives the save request for one edited material value: the progress dialog shows on start, is
 * hidden on finish with the submit button enabled again, and on success the activity gets the
 * model and text sent.
 */
package com.torderel.marketbox.mymerchant;

import com.torderel.marketbox.model.MaterialModel;
import com.torderel.marketbox.network.callback.BaseResponseCallback;

import org.json.JSONObject;

class SaveMaterialCallback extends BaseResponseCallback<JSONObject> {
    final MaterialInfoModifyActivity activity;
    final MaterialModel model;
    final String text;

    SaveMaterialCallback(MaterialInfoModifyActivity activity, MaterialModel model, String text) {
        this.activity = activity;
        this.model = model;
        this.text = text;
    }

    @Override
    public void onFinish() {
        activity.hideProgressDialog();
        activity.setSubmitButtonEnabled(true);
    }

    @Override
    public void onSuccess(final JSONObject object) {
        // Base success handling runs first, then the activity is told of the saved model and text.
        super.onSuccess(object);
        activity.onMaterialSaved(model, text);
    }

    @Override
    public void onStart() {
        activity.showProgressDialog();
    }
}
