/*
 * Receives the rent assessment detail for RentAssessmentDetailFragment: finishing dismisses the
 * loading dialog, a successful detail is shown, and a failure shows as a toast with its code.
 */
package com.torderel.marketbox;

import com.android.volley.VolleyError;
import com.torderel.marketbox.model.RentAssessmentDetailModel;
import com.torderel.marketbox.network.callback.LoadingListener;
import com.torderel.marketbox.util.DialogUtils;

/**
 * 租金考核详情回调
 */
class RentAssessmentDetailCallback implements LoadingListener<RentAssessmentDetailModel> {
    final RentAssessmentDetailFragment fragment;

    RentAssessmentDetailCallback(RentAssessmentDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {
        DialogUtils.dismissDialog(fragment.loadingDialog);
    }

    @Override
    public void onSuccess(RentAssessmentDetailModel rentAssessmentDetailModel) {
        // A screen left before the reply has no views to fill.
        if (fragment.getView() != null) {
            fragment.showDetail(rentAssessmentDetailModel);
        }
    }

    /**
     * Network errors are ignored here; no message is shown for them.
     */
    @Override
    public void onVolleyError(VolleyError volleyError) {

    }

    @Override
    public void onFailure(String code, String message) {
        // The toast reads "message[code]", e.g. "Not found[404]".
        DialogUtils.showLongToast(fragment.getActivity(), message + "[" + code + "]");
    }
}
