/*
 * Updates the home fragment's status from a JSON response. On success with a body, it reads the
 * "status" field, stores it on the fragment and passes it to updateStatus, while network and code
 * errors pass null instead. Every path hides the loading indicator.
 */
package com.torderel.marketbox;

import com.android.volley.VolleyError;
import com.torderel.marketbox.network.callback.ResponseListener;
import com.torderel.marketbox.util.JsonUtils;

import org.json.JSONObject;

class StatusResponseCallback implements ResponseListener<JSONObject> {
    final HomeFragment fragment;

    StatusResponseCallback(HomeFragment homeActivity) {
        this.fragment = homeActivity;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        // A null body on success leaves the stored status and the display unchanged and only hides
        // loading.
        if (jsonObject != null) {
            this.fragment.status = JsonUtils.getString(jsonObject, "status");
            this.fragment.updateStatus(this.fragment.status);
        }
        this.fragment.hideLoading();
    }

    @Override
    public void onError(VolleyError error) {
        this.fragment.updateStatus(null);
        this.fragment.hideLoading();
    }

    @Override
    public void onCodeError(String code, String message) {
        this.fragment.updateStatus(null);
        this.fragment.hideLoading();
    }
}
