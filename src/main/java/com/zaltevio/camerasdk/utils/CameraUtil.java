package com.zaltevio.camerasdk.utils;

import android.content.Context;

/**
 * Camera helpers of the SDK: the context the camera module works in, dropped when the liveness
 * fragment is recycled.
 */
public class CameraUtil {
    public static Context sContext;
}
