/*
 * Handles the rent history response for RentAssessmentRecordActivity. On success with no debit
 * list, only the deducted-amount line is filled, using 0 when the sum is also missing. With a
 * list, the result is stored on the activity and passed to showHistory. An invalid token, a
 * network error and a server failure each decrement pageNo by one.
 */
package com.torderel.marketbox;

import android.text.Html;

import com.android.volley.VolleyError;
import com.torderel.marketbox.model.RentHistoryAssessmentModel;
import com.torderel.marketbox.network.callback.ApiCallback;
import com.torderel.marketbox.util.DialogUtil;

class RentHistoryCallback implements ApiCallback<RentHistoryAssessmentModel> {
    final RentAssessmentRecordActivity activity;


    RentHistoryCallback(RentAssessmentRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTokenInvalid() {
        activity.pageNo--;
        activity.logoutAndRedirect();
    }

    @Override
    public void onFinish() {
        activity.dismissProgress();
        activity.mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onSuccess(RentHistoryAssessmentModel result) {
        // A success result must be non-null, since it is read here without a check.
        if (result.getDebitList() == null) { // 没有历史记录
            if (result.getSumDebitAmt() == null) {
                activity.cutPaymentView.setText(Html.fromHtml(activity.getString
                        (R.string.rent_cut_ayment, 0)));
            } else {
                activity.cutPaymentView.setText(Html.fromHtml(activity.getString
                        (R.string.rent_cut_ayment, result.getSumDebitAmt())));
            }
        } else {
            activity.historyModel = result;
            activity.showHistory(result);
        }
    }

    @Override
    public void onError(VolleyError error) {
        activity.pageNo--;
    }

    @Override
    public void onFailure(String code, String message) {
        // The toast reads message[code], so message "failed" with code "500" shows "failed[500]".
        DialogUtil.showLongToast(activity.context, message + "[" + code +
                "]");
        activity.pageNo--;
    }
}
