package com.torderel.marketbox;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torderel.marketbox.util.DialogUtil;

/**
 * Location updates for the sign-in screen: closes the locating dialog, moves the map to the new
 * fix and enables the sign button once a fix is known.
 */
class LocationBroadcastReceiver extends BroadcastReceiver {
    final SignAttendenceActivity activity;

    LocationBroadcastReceiver(SignAttendenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        DialogUtil.dismissDialog(activity.progressDialog);
        activity.updateLocation();
        if (activity.currentLocation != null && activity.currentLocation.getLatitude() != 0.0) {
            activity.signButton.setViewEnable(true);
        }
    }
}
