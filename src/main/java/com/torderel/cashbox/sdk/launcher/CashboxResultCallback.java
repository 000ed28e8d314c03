/*
 * Binder callback registered with the pay service. Calls from another process arrive on a binder
 * thread, so each result is handed to Cashbox.handler and processed on the main thread by
 * TradeResultTask or AuthResultTask.
 */
package com.torderel.cashbox.sdk.launcher;

import android.os.RemoteException;
import android.util.Log;

import com.torderel.cashbox.sdk.aidl.ResultInterface;

class CashboxResultCallback extends ResultInterface.ResultStub {
    final Cashbox cashbox;

    CashboxResultCallback(Cashbox cashbox) {
        this.cashbox = cashbox;
    }


    @Override
    public void onTradeResult(String message) throws RemoteException {
        Log.d(this.getClass().toString(), "resultStr:" + message);

        // A result arriving with no trade callback is logged and dropped.
        if (cashbox.tradeCallback == null) {
            Log.e(this.getClass().toString(), "trading callback is null");
            return;
        }
        cashbox.handler.post(new TradeResultTask(this, message));
    }

    @Override
    public void onAuthResult(String message) throws RemoteException {
        Log.d(this.getClass().toString(), "resultStr:" + message);
        // An auth result with no auth callback is dropped without logging.
        if (cashbox.authCallback == null) {
            return;
        }

        cashbox.handler.post(new AuthResultTask(this, message));
    }
}
