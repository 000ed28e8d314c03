package com.torderel.marketbox.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Local service a photo screen binds to; the binder hands back the service itself.
 */
public class IDCardScanService extends Service {
    private final IBinder binder = new LocalBinder();

    public class LocalBinder extends Binder {
        public IDCardScanService getService() {
            return IDCardScanService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
