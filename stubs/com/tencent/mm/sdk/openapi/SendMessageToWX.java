// Stand-in for the old WeChat open SDK (com.tencent.mm.sdk, not served by Maven Central): a request
// to share a message into a chat or the timeline.
package com.tencent.mm.sdk.openapi;

public final class SendMessageToWX {

    private SendMessageToWX() {
    }

    public static class Req extends BaseReq {

        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene;
    }
}
