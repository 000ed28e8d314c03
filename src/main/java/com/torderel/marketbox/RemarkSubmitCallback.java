/*
 * Handles the response to adding a remark in MyOppAddRemarkActivity.
 */
package com.torderel.marketbox;

import android.app.Activity;

import org.json.JSONObject;

import com.torderel.marketbox.network.callback.ResponseCallback;
import com.torderel.marketbox.util.DialogUtil;

class RemarkSubmitCallback extends ResponseCallback<JSONObject> {
    final MyOppAddRemarkActivity activity;

    RemarkSubmitCallback(MyOppAddRemarkActivity myOppAddRemarkActivity) {
        activity = myOppAddRemarkActivity;
    }

    @Override
    public void onFinish() {
        activity.dismissProgress();
    }

    @Override
    public void onSuccess(JSONObject object) {
        super.onSuccess(object);
        // On success a toast confirms, RESULT_OK is set and the screen closes, so the launching
        // screen learns that a remark was added.
        DialogUtil.showLongToast(activity, activity.getString(R.string.add_remark_success));
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onStart() {
        // At start, the activity's logoutAndRedirect is called.
        activity.logoutAndRedirect();
    }
}
