/*
 * Handles the response to a request for a merchant's audit material on behalf of
 * MaterialInfoV2Activity. A progress indicator is shown on start and dismissed on finish. A
 * successful result is stored on the activity and rendered, and both transport errors and
 * server-side failures are shown as long toasts.
 */
package com.torderel.marketbox.mymerchant;

import com.android.volley.VolleyError;
import com.torderel.marketbox.model.AuditMaterialModel;
import com.torderel.marketbox.network.ErrorMessages;
import com.torderel.marketbox.network.callback.ApiCallback;
import com.torderel.marketbox.util.DialogUtil;
import com.torderel.marketbox.util.StringUtils;

class AuditMaterialCallback implements ApiCallback<AuditMaterialModel> {

    final MaterialInfoV2Activity activity;

    AuditMaterialCallback(MaterialInfoV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showProgress();
    }

    @Override
    public void onFinish() {
        activity.dismissProgress();
    }

    @Override
    public void onSuccess(AuditMaterialModel materialInfo) {
        activity.materialInfo = materialInfo;
        activity.fillMaterialViews();

        // The next menu item may not exist yet when the response arrives; it is enabled only if it
        // exists and its trimmed title is non-blank.
        if (activity.menuNext != null) {
            if (StringUtils.isNotBlank(activity.menuNext.getTitle().toString().trim()))
                activity.menuNext.setEnabled(true);
        }
    }

    @Override
    public void onError(VolleyError volleyError) {
        String message = ErrorMessages.getErrorMessage(volleyError, activity);
        DialogUtil.showLongToast(activity, message);
    }

    @Override
    public void onFailure(String errorCode, String errorDescription) {
        // A failure reads as the description followed by the code in brackets, so description
        // "busy" and code "42" show as busy[42].
        DialogUtil.showLongToast(activity, errorDescription + "[" + errorCode + "]");
    }
}
