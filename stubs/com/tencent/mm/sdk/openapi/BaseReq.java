// Stand-in for the old WeChat open SDK (com.tencent.mm.sdk, not served by Maven Central): what
// every request to WeChat carries.
package com.tencent.mm.sdk.openapi;

public abstract class BaseReq {

    public String transaction;
}
