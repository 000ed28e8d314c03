/*
 * Handles the server's reply to a sign-in submitted for one user. On success it stores the current
 * time under a key built from that user's system id and shows a success toast. onFinish re-enables
 * the sign button and hides the progress bar, and an invalid token logs the user out.
 */
package com.torderel.marketbox;

import android.view.View;

import com.torderel.marketbox.model.UserModel;
import com.torderel.marketbox.network.callback.ResponseCallback;
import com.torderel.marketbox.util.DialogUtil;

import java.util.Calendar;

import org.json.JSONObject;

class SignAttendanceCallback extends ResponseCallback<JSONObject> {
    final SignAttendenceActivity activity;
    final UserModel model;


    SignAttendanceCallback(SignAttendenceActivity activity, UserModel model) {
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onFinish() {
        activity.signButton.setViewEnable(true);
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        long now = Calendar.getInstance().getTimeInMillis();
        // For system id 42 the key is "sign_date_42", so each user's last sign-in time is kept
        // separately.
        String signDateKey = "sign_date_" + model.getSystemId();
        // commit() writes synchronously, so the time is saved before the toast is shown.
        activity.prefs.edit().putLong(signDateKey, now).commit();
        DialogUtil.showLongToastRes(activity, R.string.attendence_sign_success);
    }

    @Override
    public void onTokenInvalid() {
        activity.logoutAndRedirect();
    }
}
