/*
 * Maps the cashbox SDK's trade status to the result StartCashPayFunction sends to the page. Both
 * onResult overloads use the same mapping: 0 is success, 1001 is failure, and every other status
 * counts as a cancel. The success log notes that the final trade result must still be confirmed
 * with the backend. All outcomes, including success, are logged at error level.
 */
package com.torderel.marketbox.inner.browser;

import android.util.Log;

import com.torderel.cashbox.sdk.launcher.TradeCallback;
import com.torderel.cashbox.sdk.launcher.ErrorMsg;
import com.torderel.marketbox.R;

class TradingCallback implements TradeCallback {
    final StartCashPayFunction owner;

    TradingCallback(StartCashPayFunction owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int status, String tradeNo, ErrorMsg errorMsg) {
        // For example, status 1001 leads to sendResult(false, pay_result_failure), and status 5
        // falls to the cancel branch.
        switch (status) {
            case 0:
                Log.e("StartCashPayFunction", " onTradingCallback : status:" + status + "; 支付成功," + "请查询后台确认最终"
                        + "交易结果，" + "流水号：" + tradeNo);
                owner.sendResult(true, R.string.pay_result_success);
                break;

            case 1001:
                Log.e("StartCashPayFunction", " onTradingCallback : status:" + status + "; 支付失败，" + "errorCode:"
                        + errorMsg.getErrorCode() + "; errorMsg:" + errorMsg.getErrorMsg());
                owner.sendResult(false, R.string.pay_result_failure);
                break;

            // Any status other than 0 or 1001 is reported as a cancel, and errorMsg is
            // dereferenced without a null check.
            default:
                Log.e("StartCashPayFunction", " onTradingCallback : status:" + status + "; 支付取消，" + "errorCode:"
                        + errorMsg.getErrorCode() + "; errorMsg:" + errorMsg.getErrorMsg());
                owner.sendResult(false, R.string.pay_result_cancel);
        }
    }

    @Override
    public void onResult(int status, String orderNo, String tradeNo, ErrorMsg errorMsg) {
        switch (status) {
            case 0:
                Log.e("StartCashPayFunction", " onTradingCallback : status:" + status + "; 支付成功," + "请查询后台确认最终"
                        + "交易结果，" + "流水号：" + tradeNo + "商户统一订单号：" + orderNo);
                owner.sendResult(true, R.string.pay_result_success);
                break;

            case 1001:
                Log.e("StartCashPayFunction", " onTradingCallback : status:" + status + "; 支付失败，" + "errorCode:"
                        + errorMsg.getErrorCode() + ": errorMsg:" + errorMsg.getErrorMsg());
                owner.sendResult(false, R.string.pay_result_failure);
                break;

            default:
                Log.e("StartCashPayFunction", " onTradingCallback : status:" + status + "; 支付取消，" + "errorCode:"
                        + errorMsg.getErrorCode() + ": errorMsg:" + errorMsg.getErrorMsg());
                owner.sendResult(false, R.string.pay_result_cancel);
        }
    }

}
