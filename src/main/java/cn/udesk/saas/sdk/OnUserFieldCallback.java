package cn.udesk.saas.sdk;

import org.json.JSONArray;

/**
 * Result of the custom user-field request.
 */
public interface OnUserFieldCallback {
    void onSuccess(JSONArray userFields);

    void onFail(String message);
}
