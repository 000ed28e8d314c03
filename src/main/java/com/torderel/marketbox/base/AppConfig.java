package com.torderel.marketbox.base;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Global runtime values shared across the app.
 */
public class AppConfig {
    /**
     * Plain static fields with no synchronization; values live only in process memory and return
     * to these defaults when the process restarts.
     */
    public static int stateVersion =1;
    public static boolean isOffline= false;

    public static int retryCount= 0;
    public static int errorCount= 0;

    public static String  token= "";

    public static boolean isNetworkEnabled = true;
    public static boolean isLogEnabled = true;
    public static boolean isUpgradeRequired= false;
    public static boolean isFirstLaunch= false;
    public static String  sessionId= "";

    public static String deviceId= "";

    public static ArrayList<Activity> activityList=  new ArrayList<Activity>();
    public static int pendingCount=  0;
    public static int pageIndex=  0;
    public static int maxImageWidth = 800;

    /**
     * 是否是演示模式
     */
    public static boolean isDemoMode = false;

    public static String channelName = "";


}
