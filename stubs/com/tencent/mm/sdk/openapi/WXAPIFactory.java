// Stand-in for the old WeChat open SDK (com.tencent.mm.sdk, not served by Maven Central). The
// handles it makes cannot reach a WeChat app: a sign-in and sharing service is not rebuilt. They
// report WeChat as not installed, refuse to register and send nothing (sendReq returns false).
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new NoWeChatApi();
    }

    private static final class NoWeChatApi implements IWXAPI {

        @Override
        public boolean registerApp(String appId) {
            return false;
        }

        @Override
        public boolean isWXAppInstalled() {
            return false;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            return false;
        }
    }
}
