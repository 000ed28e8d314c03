/*
 * Holds an id, a retry count and an OLocationModel for a location job, with an optional
 * ResponseCallback set through setListener. It answers the LocationCallback contract with a no-op
 * onResult.
 */
package com.torderel.marketbox.location;

import com.torderel.marketbox.http.ResponseCallback;
import com.torderel.marketbox.model.OLocationModel;

public class LocationTask implements LocationTaskCallback {

    private int id;
    private int retryCount;
    private OLocationModel location;

    private ResponseCallback listener;

    public LocationTask(int id, int retryCount, OLocationModel location) {
        this.id = id;
        this.retryCount = retryCount;
        this.location = location;
    }

    /**
     * Only the first argument is read; a call with no arguments throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setRetryCount(Integer... integers) {
        this.retryCount = integers[0];
    }

    public void setListener(ResponseCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onResult() {
        return;
    }

    public boolean isReady() {

        return true;
    }
}
