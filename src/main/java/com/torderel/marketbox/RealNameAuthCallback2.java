/*
 * Handles the real-name authentication status reply for AuthingActivity. A status of "2" keeps the
 * user on this screen with a one-button dialog. Any other status opens MainActivity and closes
 * this activity.
 */
package com.torderel.marketbox;

import com.torderel.marketbox.main.MainActivity;
import com.torderel.marketbox.model.RealNameAuthModel;
import com.torderel.marketbox.network.callback.ResponseCallback;
import com.torderel.marketbox.util.DialogUtils;

class RealNameAuthCallback2 extends
        ResponseCallback<RealNameAuthModel> {

    final AuthingActivity activity;

    RealNameAuthCallback2(AuthingActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(RealNameAuthModel data) {

        super.onSuccess(data);
        // The check compares against the string "2", so the status must match that text exactly.
        if (data.getDataStatus().equals("2")) {
            DialogUtils.showConfirmDialog(
                    activity,
                    activity.getString(R.string.real_name_authing),
                    null,
                    null,
                    activity.getString(R.string.ok_btn),
                    null);

        } else {
            MainActivity.launch(
                    activity,
                    0);
            // Finishing after the launch takes AuthingActivity off the back stack, so pressing
            // back on the main screen does not return here.
            activity.finish();
        }

    }

    @Override
    public void onFinish() {
        activity.dismissProgressDialog();
    }
}
