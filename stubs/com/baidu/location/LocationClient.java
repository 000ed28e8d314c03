// Stand-in for the Baidu location SDK (not served by Maven Central). A device service: instead of
// Baidu's positioning it reports the location Android's LocationManager already has (the newest
// last-known fix of the GPS provider, when openGps is set, and of the network provider), turned
// into a BDLocation with the device's own coordinates (no conversion to Baidu's coordinate
// system). It polls on the main looper: at start, on requestLocation, and every scanSpan ms when
// scanSpan is at least 1000 (a smaller span asks once). With no fix, or no permission, nothing is
// reported.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            report();
            if (started && option.scanSpan >= 1000) {
                handler.removeCallbacks(this);
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(poll);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(poll);
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Asks for a fix now. Returns 0 when the request is made, 1 when the client is not started.
     */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        handler.removeCallbacks(poll);
        handler.post(poll);
        return 0;
    }

    private void report() {
        Location fix = lastKnownLocation();
        if (fix == null) {
            return;
        }
        BDLocation location = new BDLocation();
        location.setLatitude(fix.getLatitude());
        location.setLongitude(fix.getLongitude());
        location.setRadius(fix.hasAccuracy() ? fix.getAccuracy() : 0f);
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }

    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        List<String> providers = new ArrayList<>();
        if (option.openGps) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        providers.add(LocationManager.NETWORK_PROVIDER);
        for (String provider : providers) {
            try {
                Location candidate = manager.getLastKnownLocation(provider);
                if (candidate != null && (best == null || candidate.getTime() > best.getTime())) {
                    best = candidate;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // No permission for, or no such, provider: it has no fix to give.
            }
        }
        return best;
    }
}
