/*
 * Carries the user and credentials between screens as JSON text: toString writes all fields,
 * including the access id and key, and fromString rebuilds the object from that text.
 */
package com.zaltevio.face.utilities.datatype;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The person being checked and the credentials the check runs under. Travels in a Bundle as its
 * JSON text (toString / fromString).
 */
public class UserInfo {
    public static final String BUNDLE_KEY = "yitu_user_info";

    private final String userId;
    private final AccessInfo accessInfo;
    private String citizenId;
    private String userName;

    public UserInfo(String userId, AccessInfo accessInfo) {
        this.userId = userId;
        this.accessInfo = accessInfo;
    }

    /**
     * citizenId and userName are optional; the two-argument constructor leaves them null.
     */
    public UserInfo(String userId, String citizenId, String userName, AccessInfo accessInfo) {
        this(userId, accessInfo);
        this.citizenId = citizenId;
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public AccessInfo getAccessInfo() {
        return accessInfo;
    }

    public String getCitizenId() {
        return citizenId;
    }

    public String getUserName() {
        return userName;
    }

    @Override
    public String toString() {
        // A null citizenId or userName is dropped by put, so that key is absent from the text;
        // accessInfo must not be null or this throws NullPointerException.
        JSONObject json = new JSONObject();
        try {
            json.put("user_id", userId);
            json.put("citizen_id", citizenId);
            json.put("user_name", userName);
            json.put("access_id", accessInfo.getAccessId());
            json.put("access_key", accessInfo.getAccessKey());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    public static UserInfo fromString(String text) {
        try {
            JSONObject json = new JSONObject(text);
            // user_id, access_id and access_key are required and a missing one throws
            // JSONException; absent optional fields come back null, so a round trip keeps null
            // values null.
            return new UserInfo(json.getString("user_id"), json.optString("citizen_id", null),
                    json.optString("user_name", null),
                    new AccessInfo(json.getString("access_id"), json.getString("access_key")));
        } catch (JSONException e) {
            // Malformed or incomplete text surfaces as an unchecked IllegalArgumentException.
            throw new IllegalArgumentException("not a user info: " + text, e);
        }
    }
}
