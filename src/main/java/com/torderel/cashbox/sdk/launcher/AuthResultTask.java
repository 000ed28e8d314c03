/*
 * Runnable that CashboxResultCallback.onAuthResult posts to the main thread; it turns the
 * service's result string into one call on the app's AuthCallback.
 */
package com.torderel.cashbox.sdk.launcher;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

class AuthResultTask implements Runnable {
    final CashboxResultCallback resultCallback;
    final String result;

    AuthResultTask(CashboxResultCallback resultCallback, String result) {
        this.resultCallback = resultCallback;
        this.result = result;
    }


    @Override
    public void run() {
        // A null or empty message is reported as status 2009 with a null token.
        if (TextUtils.isEmpty(result)) {
            resultCallback.cashbox.authCallback.onResult(2009, null, new ErrorMsg("0", "plug message is null:" + result));
            return;
        }

        try {
            JSONObject json = new JSONObject(result);
            // optInt and optString return 0 and an empty string for missing keys, so {"status":1}
            // yields token "" and an ErrorMsg of two empty strings rather than nulls.
            int status = json.optInt("status");
            String token = json.optString("token");
            ErrorMsg errorMsg = new ErrorMsg(json.optString("errorCode"), json.optString("errorMsg"));

            resultCallback.cashbox.authCallback.onResult(status, token, errorMsg);
        } catch (JSONException e) {
            e.printStackTrace();
            resultCallback.cashbox.authCallback.onResult(2009, null, new ErrorMsg("0", "plug message is not json object:" + result));
        }
    }

}
