/*
 * Holds the service endpoints in static fields shared by the whole process. Each getter returns
 * null until its setter has run, and a later set replaces the value for every caller from then on.
 */
package com.zaltevio.face.utilities.backend;

/**
 * The face-verification service's endpoints, set by the host through YituServiceConfigSDK.
 */
public class ServiceURLs {
    private static String startPairVerifySessionURL;
    private static String pairVerifySessionURL;
    private static String endPairVerifySessionURL;
    private static String userImageUploadServiceUrl;
    private static String userImageUploadCheckServiceURL;
    private static String userAudioUploadServiceURL;
    private static String userStatusUploadURL;

    public static String getStartPairVerifySessionURL() {
        return startPairVerifySessionURL;
    }

    public static void setStartPairVerifySessionURL(String url) {
        startPairVerifySessionURL = url;
    }

    public static String getPairVerifySesionURL() {
        return pairVerifySessionURL;
    }

    public static void setPairVerifySessionURL(String url) {
        pairVerifySessionURL = url;
    }

    public static String getEndPairVerifySessionURL() {
        return endPairVerifySessionURL;
    }

    public static void setEndPairVerifySessionURL(String url) {
        endPairVerifySessionURL = url;
    }

    /**
     * DatabaseImageUploaderImpl builds its upload URL from this value on each call, so a change
     * made here applies to the next upload without recreating the uploader.
     */
    public static String getUserImageUploadServiceUrl() {
        return userImageUploadServiceUrl;
    }

    public static void setUserImageUploadServiceUrl(String url) {
        userImageUploadServiceUrl = url;
    }

    public static void setUserImageUploadCheckServiceURL(String url) {
        userImageUploadCheckServiceURL = url;
    }

    public static void setUserAudioUploadServiceURL(String url) {
        userAudioUploadServiceURL = url;
    }

    public static String getStatusUploadURL() {
        return userStatusUploadURL;
    }

    public static void setUserStatusUploadURL(String url) {
        userStatusUploadURL = url;
    }
}
