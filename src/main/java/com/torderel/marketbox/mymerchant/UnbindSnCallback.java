/*
 * Handles the request that unbinds the SN: on success it clears the SN, rent price and assessment
 * values on screen and in auditModel, hides those two rows, lets the SN row be edited again, sets
 * snUnbound and returns RESULT_OK.
 */
package com.torderel.marketbox.mymerchant;

import android.app.Activity;
import android.view.View;

import com.torderel.marketbox.R;
import com.torderel.marketbox.network.callback.BaseResponseCallback;
import com.torderel.marketbox.util.DialogUtils;

import org.json.JSONObject;

/**
 * 解绑SN后的回调
 */
class UnbindSnCallback extends BaseResponseCallback<JSONObject> {
    final MaterialInfoModifyActivity activity;

    UnbindSnCallback(MaterialInfoModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.hideProgressDialog();
    }

    @Override
    public void onSuccess(JSONObject object) {
        super.onSuccess(object);
        DialogUtils.showLongToast(activity, R.string.unbind_sn_success);
        activity.mUnbindSnTv.setVisibility(View.INVISIBLE);
        activity.mRentSnPrice.setRightValue("");
        activity.mAssessmentMethod.setRightValue("");
        activity.snUnbound = true;
        activity.mSn.setRightValue("");
        // Enabling the SN row lets the user choose a new SN after the unbind.
        activity.mSn.setEnabled(true);

        activity.auditModel.setSN("");
        activity.mRentSnPrice.setVisibility(View.GONE);
        activity.mAssessmentMethod.setVisibility(View.GONE);
        activity.auditModel.setAssesExplain(null);
        activity.auditModel.setTerminalPrice("");
        // RESULT_OK lets the screen that started this activity see that the binding changed.
        activity.setResult(Activity.RESULT_OK);
    }

    @Override
    public void onStart() {
        activity.showProgress();
    }
}
