/*
 * Handles the final material submission from SubmittingActivity. On success, it fills the progress
 * bar, deletes the material's photos and its stored record, clears activity.material and opens the
 * success screen. An error opens the failure screen with merchantInfoKey, a failure opens
 * ErrorDataActivity, and logout installs a SubmitRetryCallback. Every outcome except logout
 * finishes the activity.
 */
package com.torderel.marketbox.apply;

import android.content.Intent;

import com.android.volley.VolleyError;
import com.torderel.marketbox.ErrorDataActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.SubmitResultSuccessActivity;
import com.torderel.marketbox.network.ErrorMessages;
import com.torderel.marketbox.network.callback.ApiCallback;
import com.torderel.marketbox.session.MaterialStore;
import com.torderel.marketbox.util.DialogUtil;

import org.json.JSONObject;

class SubmitResultCallback implements ApiCallback<JSONObject> {
    final SubmittingActivity activity;

    SubmitResultCallback(SubmittingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(JSONObject object) {
        activity.progressBar.setProgress(100);
        // The photos are deleted while activity.material still refers to them; the field is set to
        // null only afterwards.
        MaterialStore.deleteMaterialPhotos(activity, activity.material);
        DialogUtil.showLongToastRes(activity, R.string.audit_submit_success);
        MaterialStore.deleteMaterial(activity.merchantInfoKey);
        activity.material = null;
        activity.startActivity(new Intent(activity, SubmitResultSuccessActivity.class));
        activity.finish();
    }

    @Override
    public void onError(VolleyError error) {
        String errorMessage = ErrorMessages.getMessage(error, activity);
        SubmitFailResultActivity.startWithMerchantKey(this.activity, this.activity.merchantInfoKey,
                errorMessage);
        activity.finish();
    }

    @Override
    public void onLogout() {
        // The retry callback is kept on the activity, so logoutWithCallback can run submitMaterial
        // again through it.
        this.activity.callback = new SubmitRetryCallback(this);
        activity.logoutWithCallback(this.activity.callback);
    }

    @Override
    public void onFailure(String code, String desc) {
        // Here the code comes first, e.g. code "E1" and desc "denied" give "[E1]denied".
        ErrorDataActivity.start(activity, "[" + code + "]" + desc, false);
        activity.finish();
    }
}
