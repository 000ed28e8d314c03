/*
 * Singleton entry point through which an app reaches an external pay plug. getInstance(Context)
 * stores the context and binds the plug's pay service; when CashboxServiceConnection reports the
 * connection, it registers resultCallback so the plug can report back. startTrading and
 * authenticate check their input and launch the plug's activity with a package-restricted intent.
 * Results later arrive on the binder callback and are posted to handler, which runs
 * TradeResultTask or AuthResultTask on the main thread against tradeCallback or authCallback. The
 * launching and install methods use the stored context, so getInstance(Context) must be called
 * first.
 */
package com.torderel.cashbox.sdk.launcher;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.torderel.cashbox.sdk.aidl.PayServiceInterface;
import com.torderel.cashbox.sdk.aidl.ResultInterface;

public class Cashbox {
    /**
     * Shared instance, created lazily by either getInstance.
     */
    private static Cashbox instance;
    /**
     * Set true only after the callback was registered on connect, and false when the service
     * disconnects; startTrading refuses to run while false.
     */
    boolean connected = false;
    /**
     * Main-thread handler, created in init, on which result tasks run.
     */
    Handler handler;
    TradeCallback tradeCallback;
    AuthCallback authCallback;
    PayServiceInterface payService;
    private Context context;
    private Intent serviceIntent = new Intent();
    private PlugInstalledReceiver plugReceiver;
    /**
     * Created once per Cashbox, so every rebind registers the same callback binder.
     */
    ResultInterface.ResultStub resultCallback = new CashboxResultCallback(this);
    /**
     * Kept as one object because unbindService must receive the same ServiceConnection that
     * bindService got.
     */
    private ServiceConnection serviceConnection = new CashboxServiceConnection(this);

    private Cashbox() {
        // An explicit component makes bindService and stopService reach only the plug's service.
        serviceIntent.setComponent(new ComponentName("com.torderel.cashbox.sdk", "com.torderel.cashbox.sdk.service.PayService"));
    }

    /**
     * Returns the instance without binding, for callers that already ran getInstance(Context).
     */
    public static Cashbox getInstance() {
        if (instance == null) {
            instance = new Cashbox();
        }
        return instance;
    }

    public static Cashbox getInstance(Context context) {
        if (instance == null) {
            instance = new Cashbox();
        }
        // init runs on every call, so passing a different context binds again through it.
        instance.init(context);
        return instance;
    }

    public void startTrading(String appCode, String key, String outTradeNo, String tradeNo, long orderAmount, int tradeType, int payType, TradeCallback callback) {
        // Stored before the checks so failures are reported through it; with a null callback and
        // no connection, nothing is reported.
        this.tradeCallback = callback;
        if (!connected) {
            Log.e(this.getClass().toString(), "couldn't connect service");
            if (tradeCallback != null) {
                tradeCallback.onResult(1003, null, new ErrorMsg("0", "trading failed, couldn't connect service"));
            }
            return;
        }

        if (TextUtils.isEmpty(outTradeNo)) {
            tradeCallback.onResult(1003, null, new ErrorMsg("0", "trading failed, out trade no cannot be null"));
            return;
        }

        // tradeType 3 requires tradeNo, so for example tradeType 3 with an empty tradeNo returns
        // status 1003 without launching anything.
        if (tradeType == 3 && TextUtils.isEmpty(tradeNo)) {
            tradeCallback.onResult(1003, null, new ErrorMsg("0", "trading failed, cbTradeNo cannot be null when tradeType is 3"));
            return;
        }

        // The action plus setPackage restrict the intent to the plug package; the method_name
        // extra selects the trade flow there.
        Intent intent = new Intent("com.torderel.cashbox.sdk.login");
        intent.setPackage("com.torderel.cashbox.sdk");
        intent.putExtra("appCode", appCode);
        intent.putExtra("apiKey", key);
        intent.putExtra("outTradeNo", outTradeNo);
        intent.putExtra("tradeNo", tradeNo);
        intent.putExtra("orderAmount", orderAmount);
        intent.putExtra("tradeType", tradeType);
        intent.putExtra("payType", payType);
        intent.putExtra("method_name", "trade");
        try {
            // startActivity throws when no matching activity exists, which is reported as status
            // -3.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            tradeCallback.onResult(-3, null, new ErrorMsg("0", "trading plug not install,please check plug install before start trading"));
        }
    }

    public void authenticate(String key, AuthCallback callback) {
        // Installation is checked first (2008 if absent), then binding: a null payService means
        // the service is not yet connected and gives 2009.
        if (isPlugInstalled()) {
            if (payService != null) {
                Intent intent = new Intent("com.torderel.cashbox.sdk.login");
                intent.setPackage("com.torderel.cashbox.sdk");
                intent.putExtra("apiKey", key);
                intent.putExtra("method_name", "auth");
                try {
                    context.startActivity(intent);
                    // Assigned only after a successful launch, so a failed launch leaves the
                    // previous callback in place.
                    authCallback = callback;
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onResult(2008, null, new ErrorMsg("0", "trading plug not install,please check plug install before start trading"));
                }
            } else {
                callback.onResult(2009, null, new ErrorMsg("0", "please try  again later"));
            }
        } else {
            callback.onResult(2008, null, new ErrorMsg("0", "not install plug"));
        }
    }

    /**
     * Stops and unbinds the service and drops the receiver; clearing context makes the next
     * getInstance(Context) bind again even with the same context.
     */
    public void disconnect() {
        if (context != null) {
            context.stopService(serviceIntent);
            context.unbindService(serviceConnection);
            if (plugReceiver != null) {
                context.unregisterReceiver(plugReceiver);
            }
            context = null;
        }
    }

    /**
     * Asks the service to release and ignores any failure, then clears handler, tradeCallback and
     * payService; authCallback, context and the binding are kept.
     */
    public void destroy() {
        if (payService != null) {
            try {
                payService.release();
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        reset();
    }



    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, which is the only
     * way installed becomes false.
     */
    public boolean isPlugInstalled() {
        boolean installed = true;
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo("com.torderel.cashbox.sdk", PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Starts the installer on the bundled apk, then listens for the package to appear so the
     * service can be bound.
     */
    public void installPlug() {
        Log.d(this.getClass().toString(), "apk not install");
        InstallationHelper installationHelper = new InstallationHelper(context);
        installationHelper.install();
        registerPlugReceiver();
    }

    private void init(Context context) {
        // Recreated on every call, including the same-context case, so a handler cleared by
        // destroy comes back.
        handler = new Handler(Looper.getMainLooper());
        // The same context is already bound, so nothing more is done.
        if (this.context == context) {
            return;
        }

        if (context != null) {
            this.context = context;
            bindPayService();
        } else {
            Log.e(this.getClass().toString(), "please call Cashbox.getInstance().startTrading");
        }
    }

    private void bindPayService() {
        context.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private void reset() {
        handler = null;
        tradeCallback = null;
        payService = null;
        Log.d(this.getClass().toString(), "reset cashbox");
    }

    private void registerPlugReceiver() {
        // ACTION_PACKAGE_ADDED broadcasts carry data of the form package:<name>, so the filter
        // needs the package scheme to match them.
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addDataScheme("package");
        // Drops an earlier receiver so repeated installPlug calls leave only one registered.
        if (plugReceiver != null) {
            context.unregisterReceiver(plugReceiver);
        }
        plugReceiver = new PlugInstalledReceiver();
        context.registerReceiver(plugReceiver, intentFilter);
    }

    /**
     * Binds the pay service once the plug package is added, then unregisters itself; broadcasts
     * for other packages are only logged.
     */
    public class PlugInstalledReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("CashboxLog", intent.getDataString());
            if ("package:com.torderel.cashbox.sdk".equals(intent.getDataString())) {
                bindPayService();
                Cashbox.this.context.unregisterReceiver(plugReceiver);
                plugReceiver = null;
            }
        }
    }


}
