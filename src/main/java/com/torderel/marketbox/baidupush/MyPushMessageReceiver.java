/*
 * Receives Baidu push callbacks, packs each callback's arguments into a JSONObject whose "method"
 * key names the callback, and hands it to dispatchEvent. dispatchEvent acts on "onBind" by storing
 * the register and channel ids on the shared DeviceInfoModel and registering the device through
 * MarketApi. It acts on "onNotificationClicked" by opening PushMsgDialog. The other callbacks
 * reach dispatchEvent but match no branch that acts on them. Bind and unbind outcomes are also
 * saved as a string flag in the default SharedPreferences.
 */
package com.torderel.marketbox.baidupush;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.torderel.marketbox.PushMsgDialog;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.model.DeviceInfoModel;
import com.torderel.marketbox.model.UserModel;
import com.orhanobut.logger.Logger;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPushMessageReceiver extends PushMessageReceiver {
    @Override
    public void onBind(Context context, int errorCode, String appId, String registerId, String channelId, String requestId) {
        // Only the stored bind flag depends on errorCode; the event below is built and dispatched
        // whatever the result.
        Logger.e("onbind--errorCode===" + errorCode);
        if (errorCode == 0) {
            saveBindFlag(context, true);
        }
        JSONObject event = new JSONObject();
        try {
            event.put("errorCode", errorCode);
            // registerId goes under the key "userId", the key dispatchEvent reads. If registerId
            // or channelId is null, JSONObject.put drops that key, so getString in dispatchEvent
            // throws, the catch below logs it, and no device registration takes place.
            event.put("userId", registerId);
            event.put("channelId", channelId);
            event.put("requestId", requestId);
            event.put("method", "onBind");
        } catch (JSONException e) {
            Logger.e(e, "");
        }
        try {
            dispatchEvent(context, event);
        } catch (JSONException e) {
            Logger.e(e, "");
        }
    }

    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
        // A successful unbind stores "not" as the bind flag; a failed one leaves the previous flag
        // as it was.
        if (errorCode == 0) {
            saveBindFlag(context, false);
        }
        JSONObject event = new JSONObject();

        try {
            event.put("errorCode", errorCode);
            event.put("requestId", requestId);
            event.put("method", "onUnbind");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // dispatchEvent has no branch for "onUnbind", so this call ends after reading the
            // method name.
            dispatchEvent(context, event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSetTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId) {
        JSONObject event = new JSONObject();

        try {
            event.put("errorCode", errorCode);
            event.put("requestId", requestId);
            event.put("sucessTags", successTags);
            event.put("failTags", failTags);
            event.put("method", "onSetTags");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // Like the unbind, delete-tags, list-tags and notification-arrived events, this one
            // matches no branch in dispatchEvent and has no further effect.
            dispatchEvent(context, event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDelTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId) {
        JSONObject event = new JSONObject();

        try {
            event.put("errorCode", errorCode);
            event.put("requestId", requestId);
            event.put("sucessTags", successTags);
            event.put("failTags", failTags);
            event.put("method", "onDelTags");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            dispatchEvent(context, event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onListTags(Context context, int errorCode, List<String> tags, String requestId) {
        JSONObject event = new JSONObject();

        try {
            event.put("errorCode", errorCode);
            event.put("requestId", requestId);
            event.put("tags", tags);
            event.put("method", "onListTags");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            dispatchEvent(context, event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessage(Context context, String message, String customContentString) {
        JSONObject event = new JSONObject();
        try {
            // The raw message string is stored unchanged; dispatchEvent parses it as a JSON
            // object, and if it is not valid JSON it prints the stack trace and returns.
            event.put("message", message);
            event.put("customContentString", customContentString);
            event.put("method", "onMessage");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            dispatchEvent(context, event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNotificationClicked(Context context, String title, String description, String customContentString) {
        JSONObject event = new JSONObject();
        try {
            event.put("title", title);
            // The description ends up in the dialog intent under "notificationMsg".
            event.put("description", description);
            event.put("customContentString", customContentString);
            event.put("method", "onNotificationClicked");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            dispatchEvent(context, event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNotificationArrived(Context context, String title, String description, String customContentString) {
        JSONObject event = new JSONObject();
        try {
            event.put("title", title);
            event.put("description", description);
            event.put("customContentString", customContentString);
            event.put("method", "onNotificationArrived");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            dispatchEvent(context, event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void dispatchEvent(Context context, JSONObject event) throws JSONException {
        // If an earlier put in the caller threw, "method" was never set, getString throws here,
        // and the caller's catch logs it.
        String method = event.getString("method");
        if (TextUtils.equals(method, "onBind")) {

            // The register id is kept in IApplication as well as on the shared device info before
            // registration.
            String userId = event.getString("userId");
            IApplication.getInstance().pushUserId = userId;
            String channelId = event.getString("channelId");
            // getDeviceInfo returns the single static instance, so the ids set here are visible to
            // every other holder of it.
            DeviceInfoModel deviceInfo = IApplication.getDeviceInfo(context);
            deviceInfo.setRegisterId(userId);
            deviceInfo.setChannelId(channelId);
            registerDevice(context, deviceInfo);
        } else if (TextUtils.equals(method, "onMessage")) {
            try {
                JSONObject msgObject = new JSONObject(event.getString("message"));
                if (msgObject.has("xxx")) {
                    if (!TextUtils.isEmpty(msgObject.getString("xxx"))) {

                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (TextUtils.equals(method, "onNotificationClicked")) {
            //通知套弹窗代码
            String title = event.getString("title");
            String msg = event.getString("description");
            Intent intent = new Intent();
            intent.putExtra("notificationTitle", title);
            intent.putExtra("notificationMsg", msg);
            // The activity is started from the application context, which is not an Activity, so
            // Android requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(context, PushMsgDialog.class);
            context.getApplicationContext().startActivity(intent);
        }
    }

    private void registerDevice(Context context, DeviceInfoModel deviceinfo) {
        // The receiver and context go to LoginTimeoutListener, which is passed as the callback for
        // the registration request.
        LoginTimeoutListener callback = new LoginTimeoutListener(this, context);
        // getUserModel falls back to an empty UserModel rather than null, so user is non-null
        // here.
        UserModel user = IApplication.getInstance().getUserModel();
        MarketApi.getInstance().registerDevice(user.getAccessToken(), deviceinfo, callback);
    }

    private void saveBindFlag(Context context, boolean bindFlag) {
        // Stored under "bdpush_bind_flag" as "ok" for bound and "not" for unbound.
        String bindFlagStr = "not";
        if (bindFlag) {
            bindFlagStr = "ok";
        }
        SharedPreferences.Editor editor = PreferenceManager
                .getDefaultSharedPreferences(context).edit();
        editor.putString("bdpush_bind_flag", bindFlagStr);
        // commit writes synchronously, so in onBind the flag is saved before the bind event is
        // dispatched.
        editor.commit();

        Logger.d("百度云setBind" + bindFlagStr);
    }
}
