// Stand-in for the old WeChat open SDK (com.tencent.mm.sdk, not served by Maven Central): a shared
// message with its title, description, thumbnail and content object.
package com.tencent.mm.sdk.openapi;

public final class WXMediaMessage {

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    public interface IMediaObject {
    }
}
