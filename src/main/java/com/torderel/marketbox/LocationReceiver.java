/*
 * Takes latitude and longitude extras from a broadcast and passes them as strings to
 * MarketApi.queryAreaByLocation, with LocationTranslateCallback handling the reply.
 */
package com.torderel.marketbox;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torderel.marketbox.base.MarketApi;

public class LocationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // Missing extras default to 0, so an intent without coordinates still queries 0,0.
            double latitude = intent.getDoubleExtra("latitude", 0);
            double longitude = intent.getDoubleExtra("longitude", 0);
            reportLocation(latitude, longitude);
        }
    }

    private void reportLocation(double latitude, double longitude) {
        LocationTranslateCallback callback = new LocationTranslateCallback(this);
        // Coordinates become decimal strings, e.g. 31.5 becomes "31.5".
        MarketApi.getInstance().queryAreaByLocation("" + latitude, "" + longitude, callback);
    }


}
