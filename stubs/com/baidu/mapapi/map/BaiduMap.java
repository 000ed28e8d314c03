// Stand-in for the Baidu map SDK (not served by Maven Central). A map is a renderer and is not
// rebuilt: this one draws nothing and only keeps what it is told (location layer, position,
// centre).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {

    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private LatLng center;

    BaiduMap() {
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        this.myLocationData = data;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        if (update != null) {
            this.center = update.target;
        }
    }
}
