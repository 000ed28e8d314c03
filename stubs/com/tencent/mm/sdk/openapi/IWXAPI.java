// Stand-in for the old WeChat open SDK (com.tencent.mm.sdk, not served by Maven Central): the
// handle the app talks to WeChat through.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);
}
