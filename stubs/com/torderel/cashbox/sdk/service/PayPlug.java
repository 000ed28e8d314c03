// Stand-in for the cashbox payment plug (a separate payment app, package com.torderel.cashbox.sdk,
// that the embedded Cashbox SDK binds to): a host that cannot be had. SERVICE is the binder of its
// pay service (component com.torderel.cashbox.sdk/.service.PayService); it keeps the SDK's result
// callback; answer(intent) plays the plug's screen for the intent the SDK starts
// (action com.torderel.cashbox.sdk.login): "auth" is granted a token for the API key, and "trade"
// answers unpaid, as a billing stand-in does, unless a test's own call to setPaid(true) says so.
package com.torderel.cashbox.sdk.service;

import android.content.Intent;
import android.os.RemoteException;

import com.torderel.cashbox.sdk.aidl.PayServiceInterface;
import com.torderel.cashbox.sdk.aidl.ResultInterface;

import org.json.JSONException;
import org.json.JSONObject;

public final class PayPlug {

    private static ResultInterface callback;
    private static boolean paid;

    public static final PayServiceInterface.PayServiceStub SERVICE = new PayServiceInterface.PayServiceStub() {
        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public int getCode() {
            return 1;
        }

        @Override
        public String getName() {
            return "cashbox plug stand-in";
        }

        @Override
        public void registerCallback(ResultInterface resultCallback) {
            callback = resultCallback;
        }

        @Override
        public void setAppKey(String key) {
        }

        @Override
        public void release() {
            callback = null;
        }
    };

    private PayPlug() {
    }

    /** Only a test's own call makes trades succeed. */
    public static void setPaid(boolean value) {
        paid = value;
    }

    /** Does what the plug's screen does for an intent the SDK started, and reports the result. */
    public static void answer(Intent intent) throws RemoteException, JSONException {
        JSONObject result = new JSONObject();
        if ("auth".equals(intent.getStringExtra("method_name"))) {
            result.put("status", 1);
            result.put("token", "tpf-" + Integer.toHexString(String.valueOf(intent.getStringExtra("apiKey")).hashCode()));
            callback.onAuthResult(result.toString());
        } else {
            result.put("paySuccess", paid);
            if (paid) {
                result.put("outTradeNo", intent.getStringExtra("outTradeNo"));
                result.put("tradeNo", "CB" + System.currentTimeMillis());
            } else {
                result.put("errorCode", "1001");
                result.put("errorMsg", "not paid");
            }
            callback.onTradeResult(result.toString());
        }
    }
}
