/*
 * Baidu location callback that stores the latest fix on the application, keeps latitude and
 * longitude there as strings, broadcasts the fix and then stops the client. Location updates
 * therefore stop after the first non-null result.
 */
package com.torderel.marketbox.base;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.orhanobut.logger.Logger;

class BaiduLocationListener implements BDLocationListener {

    final IApplication app;

    BaiduLocationListener(IApplication app) {
        this.app = app;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        /**经纬度**/
        if (location == null) {
            // A null fix changes nothing and leaves the client running.
            return;
        }

        IApplication.lastLocation = location;
        double mLatitude = location.getLatitude();
        app.latitude = mLatitude + "";
        double mLongitude = location.getLongitude();
        app.longitude = mLongitude +"";

        Logger.e("baidulocation====mLatitude:" + app.latitude + ";mLongitude:" + app.longitude);
        app.broadcastLocation(location);
        // Stopped after one fix; the client has to be started again to get a newer location.
        app.locationClient.stop();
    }
}
