package com.zaltevio.face.utilities.datatype;

/**
 * The app's credentials at the face-verification service: access id and hex access key.
 */
public class AccessInfo {
    private final String accessId;
    private final String accessKey;

    public AccessInfo(String accessId, String accessKey) {
        this.accessId = accessId;
        this.accessKey = accessKey;
    }

    public String getAccessId() {
        return accessId;
    }

    public String getAccessKey() {
        return accessKey;
    }
}
