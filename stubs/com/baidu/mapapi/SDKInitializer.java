// Stand-in for the Baidu map SDK (not served by Maven Central). A map is a renderer: the stand-in
// draws nothing, so there is nothing to initialise.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private SDKInitializer() {
    }

    public static void initialize(Context context) {
    }
}
