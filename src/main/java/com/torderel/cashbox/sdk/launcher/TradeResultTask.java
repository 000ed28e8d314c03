/*
 * Runnable that CashboxResultCallback.onTradeResult posts to the main thread; it parses the plug's
 * result string and makes one call on the app's TradeCallback. Status -1 means an empty message,
 * -2 text that is not a JSON object, 0 success, 1001 a reported payment failure, and 1002 a result
 * without the paySuccess key.
 */
package com.torderel.cashbox.sdk.launcher;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

class TradeResultTask implements Runnable {
    final CashboxResultCallback resultCallback;
    final String result;

    TradeResultTask(CashboxResultCallback resultCallback, String result) {
        this.resultCallback = resultCallback;
        this.result = result;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(result)) {
            resultCallback.cashbox.tradeCallback.onResult(-1, null, new ErrorMsg("0", "plug message is null:" + result));
            return;
        }

        try {
            parseResult(result);
        } catch (JSONException e) {
            e.printStackTrace();
            resultCallback.cashbox.tradeCallback.onResult(-2, null, new ErrorMsg("0", "plug message is not json object:" + result));
        }
    }

    /**
     * Only the presence and value of paySuccess pick the status; the other fields are read with
     * opt methods, so missing ones become empty strings.
     */
    private void parseResult(String resultString) throws JSONException {
        JSONObject json = new JSONObject(resultString);
        if (json.has("paySuccess")) {
            // A present but non-true value such as false goes to the 1001 branch with the
            // message's error fields.
            boolean paySuccess = json.optBoolean("paySuccess");
            if (paySuccess) {
                // For example {"paySuccess":true,"outTradeNo":"A1","tradeNo":"B2"} gives
                // onResult(0, "A1", "B2", ...); without both keys, cbTradeNo is passed instead, or
                // "" if it is missing too.
                if (json.has("outTradeNo") && json.has("tradeNo")) {
                    resultCallback.cashbox.tradeCallback.onResult(0, json.optString("outTradeNo"), json.optString("tradeNo"), new ErrorMsg());
                } else {
                    resultCallback.cashbox.tradeCallback.onResult(0, json.optString("cbTradeNo"), new ErrorMsg());
                }

            } else {
                ErrorMsg errorMsg = new ErrorMsg(json.optString("errorCode"), json.optString("errorMsg"));
                resultCallback.cashbox.tradeCallback.onResult(1001, null, errorMsg);
            }
        } else {
            // A message without paySuccess, such as {"errorCode":"E"}, is reported as status 1002.
            ErrorMsg errorMsg = new ErrorMsg(json.optString("errorCode"), json.optString("errorMsg"));
            resultCallback.cashbox.tradeCallback.onResult(1002, null, errorMsg);
        }
    }

}
