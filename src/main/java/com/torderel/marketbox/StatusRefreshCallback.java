/*
 * Result callback that calls updateStatus again on the activity held by the given
 * StatusUpdateCallback.
 */
package com.torderel.marketbox;

class StatusRefreshCallback implements BaseActivity.ResultCallback {
    final StatusUpdateCallback statusCallback;

    StatusRefreshCallback(StatusUpdateCallback statusUpdateCallback) {
        statusCallback = statusUpdateCallback;
    }

    @Override
    public void onResult() {
        statusCallback.activity.updateStatus();
    }
}
