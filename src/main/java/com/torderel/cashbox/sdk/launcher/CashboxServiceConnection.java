/*
 * Receives bind outcomes for Cashbox. On connect it wraps the binder in payService, logs the
 * service's code and name, registers Cashbox.resultCallback and sets connected; on disconnect it
 * clears both. startTrading checks connected while authenticate checks payService, so those two
 * fields must change together here.
 */
package com.torderel.cashbox.sdk.launcher;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.torderel.cashbox.sdk.aidl.PayServiceInterface;

class CashboxServiceConnection implements ServiceConnection {
    final Cashbox cashbox;

    CashboxServiceConnection(Cashbox cashbox) {
        this.cashbox = cashbox;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        Log.d(this.getClass().toString(), "connected");
        cashbox.payService = PayServiceInterface.PayServiceStub.asInterface(iBinder);
        try {
            // getCode and getName are remote calls; if either throws, registration is skipped and
            // connected stays false even though payService is already set.
            Log.d(this.getClass().toString(), "code:" + cashbox.payService.getCode() + " name:" + cashbox.payService.getName());
            cashbox.payService.registerCallback(cashbox.resultCallback);
            cashbox.connected = true;
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        Log.d(this.getClass().toString(), "onServiceDisconnected");
        cashbox.connected = false;
        cashbox.payService = null;
    }
}
