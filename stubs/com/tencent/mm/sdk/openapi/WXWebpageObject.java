// Stand-in for the old WeChat open SDK (com.tencent.mm.sdk, not served by Maven Central): a web
// page link as a message's content.
package com.tencent.mm.sdk.openapi;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {

    public String webpageUrl;
}
