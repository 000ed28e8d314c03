/*
 * Receives the merchant list response for MyMerchantActivity, with the progress indicator shown
 * for the length of the request. On success, the audit list, the reject list and their totals are
 * copied onto the activity and pushed into whichever list fragments exist. Errors and failures
 * become toasts.
 */
package com.torderel.marketbox.mymerchant;

import com.android.volley.VolleyError;
import com.torderel.marketbox.R;
import com.torderel.marketbox.network.ErrorMessages;
import com.torderel.marketbox.network.callback.ApiCallback;
import com.torderel.marketbox.network.model.FirstMerchantListModel;
import com.torderel.marketbox.util.DialogUtil;

class FirstMerchantListCallback implements ApiCallback<FirstMerchantListModel> {

    final MyMerchantActivity activity;

    FirstMerchantListCallback(MyMerchantActivity activity) {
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
    public void onSuccess(FirstMerchantListModel model) {
        // A null model is ignored, so the lists, counters and fragments keep their previous
        // contents.
        if (model != null) {
            activity.submitList = model.getAuditList();
            activity.waitForModifyList = model.getRejectList();

            // The rejected items feed the wait-for-modify count and the audited items feed the
            // submit count. Both counts come from the model's totals, not from list sizes.
            activity.setWaitForModifyCount(model.getRejectTotal());
            activity.setSubmitCount(model.getAuditTotal());

            // A fragment that has not been created yet is skipped; the lists are still stored on
            // the activity.
            if (activity.waitForModifyFragment != null) {
                activity.waitForModifyFragment.updateMerchants(activity.waitForModifyList);
            }

            if (activity.submitFragment != null) {
                activity.submitFragment.updateList(activity.submitList);
            }
        }
    }

    @Override
    public void onError(VolleyError volleyError) {
        DialogUtil.showLongToast(activity, ErrorMessages.getErrorMessage(volleyError, activity));
    }

    @Override
    public void onFailure(String errorCode, String errorDescription) {
        // Fills the description and the code into the error_desc_code string resource.
        DialogUtil.showFormattedToastRes(activity, R.string.error_desc_code, errorDescription, errorCode);
    }
}
