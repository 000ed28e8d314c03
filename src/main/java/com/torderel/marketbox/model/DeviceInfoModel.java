/*
 * Gathers the phone's details when constructed: maker, model, OS release, Android ID, network
 * operator and app version, with the fixed value android for os and appType. registerId and
 * channelId start as null and are filled in later through their setters; the other fields have
 * only getters.
 */
package com.torderel.marketbox.model;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * 手机设备信息，推送注册时上报
 */
public class DeviceInfoModel {

    private String registerId;
    private String channelId;
    private String deviceId;
    private String manufacturer;
    private String model;
    private String operator;
    private String os;
    private String osVersion;
    private String appType;
    private String appVersion;

    public DeviceInfoModel(Context context) {
        manufacturer = Build.MANUFACTURER;
        model = Build.MODEL;
        os = "android";
        osVersion = Build.VERSION.RELEASE;
        appType = "android";
        deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // With no telephony service the operator is an empty string rather than null.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        operator = tm == null ? "" : tm.getNetworkOperatorName();
        // Reads this app's own package info; if the package cannot be found, the version is left
        // empty.
        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            appVersion = "";
        }
    }

    public String getRegisterId() {
        return registerId;
    }

    public void setRegisterId(String registerId) {
        this.registerId = registerId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    public String getOperator() {
        return operator;
    }

    public String getOs() {
        return os;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getAppType() {
        return appType;
    }

    public String getAppVersion() {
        return appVersion;
    }
}
