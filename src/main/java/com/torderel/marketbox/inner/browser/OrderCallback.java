/*
 * Handles the server reply to the create-payment request made by
 * StartCashPayFunction.requestOutTradeNo. A non-empty trade number moves the owner on to
 * startPayWithToken, while network and server errors only show a toast and never report back to
 * the page.
 */
package com.torderel.marketbox.inner.browser;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.torderel.marketbox.network.ErrorMessages;
import com.torderel.marketbox.network.callback.ApiCallback;
import com.torderel.marketbox.util.DialogUtil;
import com.orhanobut.logger.Logger;

class OrderCallback implements ApiCallback<String> {
    final StartCashPayFunction owner;

    OrderCallback(StartCashPayFunction owner) {
        this.owner = owner;
    }

    @Override
    public void onStart() {
    }

    /**
     * The browser stays open: the trade that follows reports its outcome to the page.
     */
    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(String tradeNumber) {
        // A null or empty trade number ends the flow silently: no trade starts and nothing is sent
        // to the page.
        if (!TextUtils.isEmpty(tradeNumber)) {
            Logger.d("outTradeNo : " + tradeNumber);
            owner.startPayWithToken(tradeNumber);
        }
    }

    @Override
    public void onError(VolleyError error) {
        DialogUtil.showLongToast(owner.activity, ErrorMessages.getMessage(error, owner.activity));
    }

    @Override
    public void onServerError(String returnCode, String returnMsg) {
        // The server message is shown with its code in brackets, so code "500" with message "busy"
        // shows "busy[500]".
        DialogUtil.showLongToast(owner.activity, returnMsg + "[" + returnCode + "]");
    }


}
