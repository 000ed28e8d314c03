/*
 * Forwards each broadcast it receives to at most one registered listener as a boolean. The value
 * comes from StringUtil.isNetworkAvailable, called with the application instance, so broadcasts
 * arriving before a listener is set are dropped.
 */
package com.torderel.marketbox;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.util.StringUtil;

public class NetworkStateReceiver extends BroadcastReceiver {

    private NetworkStateListener listener;

    public void setNetworkStateListener(NetworkStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {

            // The intent's contents are never read, and availability is queried again on every
            // broadcast.
            listener.onNetworkStateChanged(StringUtil.isNetworkAvailable(IApplication.getInstance()));
        }
    }

    public interface NetworkStateListener {

        public void onNetworkStateChanged(boolean isConnected);
    }
}
