/*
 * Wraps the Getui push SDK: initPush starts its PushManager, and registerDevice sends the device
 * info with the current user's access token to MarketApi, with a LoginTimeoutCallback handling the
 * reply.
 */
package com.torderel.marketbox.getuiPush;

import android.content.Context;

import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.model.DeviceInfoModel;
import com.torderel.marketbox.model.UserModel;
import com.igexin.sdk.PushManager;

public class GetuiPushHelper {

    public static void initPush(Context context) {
        PushManager.getInstance().initialize(context);
    }


    public static void registerDevice(Context context, DeviceInfoModel device) {
        LoginTimeoutCallback callback = new LoginTimeoutCallback(context);
        // A user model must already exist here, because its access token is read from it directly.
        UserModel user = IApplication.getInstance().getUserModel();

        MarketApi.getInstance().registerDeviceWithPush(user.getAccessToken(), device, callback);
    }

}
