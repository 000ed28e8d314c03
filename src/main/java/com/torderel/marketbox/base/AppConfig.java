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



    public static final String VERSION = "2.3.0";
    public static String version = VERSION;
    public static String appVersion = VERSION;
    public static String appName = "MarketBox";
    public static String channel = "official";

    /**
     * Appended to versioned preference keys.
     */
    public static final String VERSION_SUFFIX = "_" + VERSION;

    /**
     * Path of the API under the image and API hosts.
     */
    public static final String API_PATH = "/ktb/";

    /**
     * Characters accepted in licence, organisation-code and tax numbers.
     */
    public static final char[] acceptedChars = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".toCharArray();
    public static final char[] LICENSE_CHARS = acceptedChars;

    /**
     * Characters accepted in amounts and rates.
     */
    public static final char[] INPUT_CHARS = "0123456789.".toCharArray();
}
