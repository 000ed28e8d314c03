/*
 * Receives the outcome of a withdrawal request and leads to UserAccountAdvanceResultActivity.
 * Every outcome first dismisses the progress dialog. Success passes true, the arrival time and the
 * amount, then finishes the form activity. A code error toasts, then opens the result page with
 * false, the remark and the code, and leaves the form open. A network error only shows a toast.
 */
package com.torderel.marketbox.useraccount;

import android.content.Intent;

import com.android.volley.VolleyError;
import com.torderel.marketbox.network.NetworkErrors;
import com.torderel.marketbox.network.callback.ResponseListener;
import com.torderel.marketbox.util.DialogUtils;
import com.torderel.marketbox.util.JsonUtils;

import org.json.JSONObject;

/**
 * 提现结果回调
 */
class AdvanceResultCallback implements ResponseListener<JSONObject> {
    final UserAccountAdvanceActivity activity;
    /**
     * Kept only to pass through, unchanged, as the "advance_money" extra on success.
     */
    final String advanceMoney;
    private String toAccountTime;

    AdvanceResultCallback(UserAccountAdvanceActivity activity, String advanceMoney) {
        this.activity = activity;
        this.advanceMoney = advanceMoney;
    }

    @Override
    public void onSuccess(JSONObject data) {
        // The key is spelled "toAcountTime" both in the response and in the extra, so the result
        // page must read that exact spelling.
        toAccountTime = JsonUtils.getString(data, "toAcountTime");
        activity.dismissProgressDialog();
        Intent advanceResultIntent = new Intent(activity, UserAccountAdvanceResultActivity.class);
        advanceResultIntent.putExtra("advance_Result", true);
        advanceResultIntent.putExtra("toAcountTime", toAccountTime);
        advanceResultIntent.putExtra("advance_money", advanceMoney);
        activity.startActivity(advanceResultIntent);
        // Finishing removes the form, so going back from the result page does not return to it.
        activity.finish();
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissProgressDialog();
        DialogUtils.showLongToast(activity,NetworkErrors.getErrorMessage(error, activity));
    }

    @Override
    public void onCodeError(String code, String remark) {
        activity.dismissProgressDialog();
        // The toast shows the remark with the code in brackets, e.g. remark "Limit" and code "E1"
        // give "Limit[E1]".
        DialogUtils.showLongToast(activity, remark + "[" + code + "]");
        Intent advanceResultIntent = new Intent(activity, UserAccountAdvanceResultActivity.class);
        advanceResultIntent.putExtra("advance_Result", false);
        advanceResultIntent.putExtra("advance_remark", remark);
        advanceResultIntent.putExtra("advance_status", code);
        activity.startActivity(advanceResultIntent);

    }
}
