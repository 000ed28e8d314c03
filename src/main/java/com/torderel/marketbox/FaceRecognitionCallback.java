/*
 * Routes the face-recognition API call to the identity-auth result screen. The activity's progress
 * is shown on start and hidden on finish. A successful model goes to the fragment. Network errors
 * and server failures become long toasts.
 */
package com.torderel.marketbox;

import com.android.volley.VolleyError;
import com.torderel.marketbox.network.ErrorMessages;
import com.torderel.marketbox.network.callback.ApiCallback;
import com.torderel.marketbox.network.model.FaceRecognitionModel;
import com.torderel.marketbox.util.DialogUtil;

class FaceRecognitionCallback implements ApiCallback<FaceRecognitionModel> {
    FaceRecognitionCallback(IdentityAuthResultFragment fragment,
                            IdentityAuthResultActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onStart() {
        this.activity.showProgress();
    }

    @Override
    public void onFinish() {
        this.activity.dismissProgress();
    }

    @Override
    public void onSuccess(FaceRecognitionModel data) {
        // The fragment alone decides what to do with the recognition model.
        fragment.handleRecognitionResult(data);
    }

    @Override
    public void onNetworkError(VolleyError error) {
        // ErrorMessages turns the Volley error into a readable message for the activity's context.
        DialogUtil.showLongToast(activity,
                ErrorMessages.getMessage(error, activity));
    }

    @Override
    public void onFailure(String code, String message) {
        // Shows message and code together. For example, message "Timeout" with code "E01" shows
        // "Timeout[E01]".
        DialogUtil
                .showLongToast(activity, message + "[" + code + "]");
    }

    final IdentityAuthResultFragment fragment;
    final IdentityAuthResultActivity activity;
}
