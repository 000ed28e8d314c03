/*
 * Receives the cashbox SDK's authorization result for a StartCashPayFunction. Code 1 passes the
 * token on to request a trade number for the owner's stored order, and any other code logs the
 * error and shows a pre-order failure toast.
 */
package com.torderel.marketbox.inner.browser;

import com.torderel.cashbox.sdk.launcher.ErrorMsg;
import com.torderel.marketbox.R;
import com.torderel.marketbox.util.DialogUtil;
import com.orhanobut.logger.Logger;

class AuthCallback implements com.torderel.cashbox.sdk.launcher.AuthCallback {
    final StartCashPayFunction owner;

    AuthCallback(StartCashPayFunction owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int resultCode, String tpfToken, ErrorMsg errorMsg) {
        switch (resultCode) {

            case 1:
                Logger.d("tpfToken received");
                owner.requestOutTradeNo(owner.orderNo, tpfToken);
                break;

            // Every code other than 1 lands here, and errorMsg is dereferenced without a null
            // check.
            default:
                Logger.d("onAuthCallback error : " + errorMsg.getErrorMsg());
                DialogUtil.showLongToastRes(owner.activity, R.string.pre_order_failure);
                break;

        }
    }
}
