/*
 * Handles the response to submitting the info form of MyOppInfoActivity's fragment, acting on the
 * fragment's host activity.
 */
package com.torderel.marketbox;

import android.app.Activity;

import org.json.JSONObject;

import com.torderel.marketbox.network.callback.ResponseCallback;

class InfoSubmitCallback extends ResponseCallback<JSONObject> {
    final MyOppInfoActivity.PlaceholderFragment fragment;

    InfoSubmitCallback(MyOppInfoActivity.PlaceholderFragment placeholderFragment) {
        fragment = placeholderFragment;
    }

    @Override
    public void onFinish() {
        fragment.hostActivity.dismissProgress();
    }

    @Override
    public void onSuccess(JSONObject object) {
        // Base handling runs first; RESULT_OK is then set before finish, so the launching screen
        // receives it in onActivityResult.
        super.onSuccess(object);
        fragment.hostActivity.setResult(Activity.RESULT_OK);
        fragment.hostActivity.finish();
    }

    @Override
    public void onStart() {
        // When the base callback signals start, the host activity's logoutAndRedirect is called.
        fragment.hostActivity.logoutAndRedirect();
    }
}
