/*
 * Reply handler for a status query. Success stores the status string as the fragment's pending
 * text and updates the audit count; error and failure update it with null. Every path ends with
 * toggleRequesting, so the requesting state flips once per reply.
 */
package com.torderel.marketbox;

import com.android.volley.VolleyError;
import com.torderel.marketbox.network.callback.ResponseCallback2;
import com.torderel.marketbox.util.JsonUtils;

import org.json.JSONObject;

/**
 * Reads the returned status and updates the audit count.
 */
class HomeStatusListener implements ResponseCallback2<JSONObject> {
    private final HomeFragment fragment;

    HomeStatusListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        // A null body skips the update but still toggles the requesting state.
        if (jsonObject != null) {
            fragment.pendingText = JsonUtils.getString(jsonObject, "status");
            fragment.updateAuditCount(fragment.pendingText);
        }
        fragment.toggleRequesting();
    }

    @Override
    public void onError(VolleyError error) {
        fragment.updateAuditCount(null);
        fragment.toggleRequesting();
    }

    @Override
    public void onFailure(String errorCode, String info) {
        fragment.updateAuditCount(null);
        fragment.toggleRequesting();
    }
}
