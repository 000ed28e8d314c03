/*
 * Handles the Me screen's account response. After the base success handling, success refreshes the
 * account and hides the loading indicator. Finish dismisses the activity's progress dialog.
 */
package com.torderel.marketbox;

import com.torderel.marketbox.network.callback.BaseResponseCallback;

import org.json.JSONObject;

class MeInfoCallback extends BaseResponseCallback<JSONObject> {
    final MeFragment fragment;

    MeInfoCallback(MeFragment meFragment) {
        this.fragment = meFragment;
    }

    @Override
    public void onFinish() {
        this.fragment.activity.dismissProgressDialog();
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        this.fragment.refreshAccount();
        this.fragment.hideLoading();
    }
}
