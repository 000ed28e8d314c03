/*
 * Reports device and app details (user id, model, OS release, app name and version, screen size,
 * network type, carrier and SDK version) to the devices endpoint. It then records in shared
 * preferences, under the SDK token, whether the server accepted them. execute posts synchronously
 * inside the task queue, while send posts asynchronously once with no retries through
 * RequestSender. Each completed attempt ends by writing true or false. The JSON is rebuilt from
 * the stored Context on every call.
 */
package cn.udesk.net.tasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import cn.udesk.task.TimedTask;
import cn.udesk.task.UrlFacade;
import cn.udesk.net.dispatch.RequestBody;
import cn.udesk.net.dispatch.RequestConfig;
import cn.udesk.net.dispatch.RequestSender;
import cn.udesk.net.dispatch.ResponseHandler;
import cn.udesk.saas.sdk.UdeskConstants;
import cn.udesk.saas.sdk.activity.HttpResult;
import cn.udesk.saas.sdk.activity.UDUserManager;
import cn.udesk.saas.sdk.util.HttpUtils;

import org.json.JSONObject;

public class DeviceInfoTask extends TimedTask {
    private String tag = DeviceInfoTask.class.getSimpleName();
    /**
     * Used for package info, system services and preferences, so it must not be null.
     */
    private Context context;

    public DeviceInfoTask(Context context) {
        this.context = context;
    }

    @Override
    public int execute() {
        String url = UrlFacade.getInstance().getDevicesUrl();
        HttpResult result = new HttpResult();
        // postJson fills the HttpResult in place, and handleResult then reads its code and body.
        HttpUtils.postJson(url, buildDeviceJson().toString(), result);
        handleResult(result);
        this.setFinished(true);
        return 0;
    }

    public void send() {
        RequestConfig config = new RequestConfig();
        // Zero retries means a failed post is reported once through onFail and not repeated.
        config.maxRetries = 0;
        RequestSender sender = new RequestSender(config);
        RequestBody body = new RequestBody();
        body.setBody(buildDeviceJson().toString());
        sender.post(UrlFacade.getInstance().getDevicesUrl(), body, new ResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                HttpResult result = new HttpResult();
                // The async handler receives only the body, so code 200 is set by hand to pass the
                // 2xx check in handleResult.
                result.code = 200;
                result.result = response;
                handleResult(result);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                super.onFail(errorCode, errorMsg);
                // A transport failure skips parsing and stores false straight away.
                saveDeviceStatus(context, false);
            }
        });
    }

    private JSONObject buildDeviceJson() {
        JSONObject json = new JSONObject();
        // The outer catch returns whatever was added so far. For example, if getPackageInfo
        // throws, the object holds only user_id and device_type, with no device_info.
        try {
            json.put("user_id", String.valueOf(UDUserManager.getInstance().getUserId()));
            json.put("device_type", "android");

            JSONObject device_info = new JSONObject();
            String modal = Build.MODEL;
            String androidVersion = Build.VERSION.RELEASE;

            PackageManager packageManager = context.getPackageManager();
            PackageInfo info = packageManager.getPackageInfo(context.getPackageName(), 0);
            String version = info.versionName;
            String appName = info.applicationInfo.loadLabel(packageManager)
                    .toString();

            device_info.put("phoneModal", modal);
            device_info.put("phoneVersion", androidVersion);
            device_info.put("appVersion", version);
            device_info.put("appName", appName);

            // A failure to read screen metrics only leaves out scaleScreen.
            try {
                DisplayMetrics dm = new DisplayMetrics();
                WindowManager windowMgr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                windowMgr.getDefaultDisplay().getMetrics(dm);
                // Height comes first, so a 1080 by 1920 portrait screen gives "1920*1080".
                String scaleScreen = dm.heightPixels + "*" + dm.widthPixels;
                device_info.put("scaleScreen", scaleScreen);
            } catch (Exception e) {
            }

            // A failure here drops networkStatus, carrier and version, depending on where it
            // stops, but keeps the fields already set.
            try {
                TelephonyManager tm = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);

                ConnectivityManager connectivityManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);

                NetworkInfo activeNetInfo = connectivityManager
                        .getActiveNetworkInfo();
                // With no active network, networkStatus is an empty string.
                if (activeNetInfo == null) {
                    device_info.put("networkStatus", "");
                } else {

                    if (activeNetInfo != null
                            && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        device_info.put("networkStatus", "wifi");
                    } else if (activeNetInfo != null
                            && activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        // Mobile network types not listed in these cases leave networkStatus
                        // unset, as do connection types other than Wi-Fi and mobile.
                        switch (tm.getNetworkType()) {
                            case TelephonyManager.NETWORK_TYPE_UMTS:
                            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            case TelephonyManager.NETWORK_TYPE_HSDPA: {
                                device_info.put("networkStatus", "3G");
                                break;
                            }
                            case TelephonyManager.NETWORK_TYPE_GPRS:
                            case TelephonyManager.NETWORK_TYPE_EDGE:
                            case TelephonyManager.NETWORK_TYPE_CDMA: {
                                device_info.put("networkStatus", "2G");
                                break;
                            }
                            case TelephonyManager.NETWORK_TYPE_LTE: {
                                device_info.put("networkStatus", "4G");
                                break;
                            }
                        }
                    }
                }

                device_info.put("carrier", tm.getNetworkOperatorName());
                // The SDK version is nested inside device_info, not at the top level.
                device_info.put("version", UdeskConstants.sdkversion);


            } catch (Exception e) {
            }

            json.put("device_info", device_info);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    private void handleResult(HttpResult result) {
        if (UdeskConstants.isDebugMode) {
            Log.i(tag, "DevicesJsonApiExecute result= " + result.result);
        }
        // Success needs both a 2xx HTTP code and a JSON status of 0. Anything else, including
        // malformed JSON, stores false.
        if (result.code >= 200 && result.code < 300) {
            try {
                JSONObject json = new JSONObject(result.result);
                // getInt throws when status is missing, so such a body is recorded as a failure,
                // unlike the optInt parsing in the article tasks.
                int status = json.getInt("status");
                if (status == 0) {
                    saveDeviceStatus(context, true);
                } else {
                    saveDeviceStatus(context, false);
                }
            } catch (Exception e) {
                saveDeviceStatus(context, false);
            }
        } else {
            saveDeviceStatus(context, false);
        }
    }

    private void saveDeviceStatus(Context context, boolean success) {
        // The application context is used so that the preferences write does not depend on the
        // caller's own context.
        Context pContext = context.getApplicationContext();
        SharedPreferences settings = pContext.getSharedPreferences(
                "udesk_pref",
                Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = settings.edit();
        // String concatenation turns the token into the key, so a null token gives the key "null".
        editor.putBoolean("" + UDUserManager.getInstance().getSdkToken(), success);
        // commit writes synchronously on the calling thread before the method returns.
        editor.commit();
    }
}
