/*
 * Handles the server response for one SN from the personal-info activity. Each success first
 * clears the previous rent SN state. When getRentSN is "0", it shows the rent price and
 * assessment-method fields and applies the returned method, then warns based on merchant level and
 * SN type. Every finished request dismisses progress, writes the checked SN back into the SN field
 * and hides the keyboard.
 */
package com.torderel.marketbox.apply;

import android.view.View;

import com.android.volley.VolleyError;
import com.torderel.marketbox.R;
import com.torderel.marketbox.model.SnModel;
import com.torderel.marketbox.network.ErrorMessages;
import com.torderel.marketbox.network.callback.ApiCallback;
import com.torderel.marketbox.util.DialogUtil;
import com.torderel.marketbox.util.StringUtils;

class SnCheckCallback implements ApiCallback<SnModel> {
    /**
     * The SN that was checked; onFinish puts it back into the SN field whatever the outcome.
     */
    final String sn;
    final MerchantPersonalInfoActivity activity;

    SnCheckCallback(MerchantPersonalInfoActivity activity, String sn) {
        this.activity = activity;
        this.sn = sn;
    }

    @Override
    public void onLoginExpired() {
        activity.logoutAndRedirect();
    }

    @Override
    public void onFinish() {
        activity.dismissProgress();
        activity.mSnNumTet.setText(sn);
        StringUtils.hideKeyboard(activity);
    }

    @Override
    public void onSuccess(SnModel snModel) {
        // Cleared before the new response is applied, so rent state from an earlier SN does not
        // carry over.
        activity.clearRentSn();
        if ("0".equals(snModel.getRentSN())) {
            /**
             * 出让SN成功，并显示评估方式
             */
            activity.mRentSnPriceEt.setVisibility(View.VISIBLE);
            activity.mAssessmentMethodTet.setVisibility(View.VISIBLE);
            activity.material.setSnApplication("1");
            activity.applyAssessmentMethod(snModel);
        }
        // 检查租用情况
        if ("1".equals(activity.material.getLevel())) {
            if ("1".equals(snModel.getSnType())) {
                // 提示使用其他的SN
                DialogUtil.showLongToastRes(activity, R.string.tip_use_other_sn);
            }
        } else if ("2".equals(activity.material.getLevel())) {
            // 提示拍摄营业执照
            if ("1".equals(snModel.getSnType())
                    && (activity.material.getBusinessLicenseNum() == null || activity
                    .material.getBusinessLicenseSource() == null)) {
                DialogUtil.showLongToastRes(activity,
                        R.string.tip_take_business_license);
            }
        }
    }

    @Override
    public void onNetworkError(VolleyError volleyError) {
        // Network errors only show a toast; unlike onFailure, they leave the rent SN state as it
        // is.
        String errorMessages = ErrorMessages.getErrorMessage(volleyError,
                activity);
        DialogUtil.showLongToast(activity, errorMessages);
    }

    @Override
    public void onFailure(String errorCode, String errorInfo) {
        DialogUtil.showLongToast(activity, errorInfo + "[" + errorCode
                + "]");
        activity.clearRentSn();
    }
}
