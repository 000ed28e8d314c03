// Stand-in for the cashbox payment app's pay service (another app, the host of card payments,
// that cannot be had here). It answers the AIDL calls the cashbox SDK makes after binding: its
// code and name, the app key, and the result callback it keeps until release. It takes no
// payments. Under Robolectric a test or the start command binds it as the other app's service
// (ShadowApplication.setComponentNameAndServiceForBindService with the binder from onBind).
package com.torderel.cashbox.sdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.torderel.cashbox.sdk.aidl.PayServiceInterface;
import com.torderel.cashbox.sdk.aidl.ResultInterface;

public class PayService extends Service {
    public static final int CODE = 1;
    public static final String NAME = "cashbox pay service (stand-in)";

    private ResultInterface callback;
    private String appKey;

    private final PayServiceInterface.PayServiceStub binder = new PayServiceInterface.PayServiceStub() {
        @Override
        public int getCode() {
            return CODE;
        }

        @Override
        public String getName() {
            return NAME;
        }

        @Override
        public void registerCallback(ResultInterface resultCallback) {
            callback = resultCallback;
        }

        @Override
        public void setAppKey(String key) {
            appKey = key;
        }

        @Override
        public void release() {
            callback = null;
            appKey = null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** The callback the SDK registered, or null after release. */
    public ResultInterface getCallback() {
        return callback;
    }

    public String getAppKey() {
        return appKey;
    }
}
