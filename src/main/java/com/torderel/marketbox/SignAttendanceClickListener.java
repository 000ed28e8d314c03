/*
 * Gatekeeper for the attendance sign button. It does nothing while the button is disabled and logs
 * out when no user is stored. Otherwise it submits the sign-in only if the interval check passes
 * and a location is known, and shows a toast for whichever check fails.
 */
package com.torderel.marketbox;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.model.UserModel;
import com.torderel.marketbox.util.DialogUtil;

class SignAttendanceClickListener implements View.OnClickListener {
    final SignAttendenceActivity activity;


    SignAttendanceClickListener(SignAttendenceActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (activity.signButton.isViewEnable()) {
            UserModel user = IApplication.getInstance().getUserModel();
            if (user == null) {
                activity.logoutAndRedirect();
            } else {
                // 检查签到间隔时间
                if (!activity.canSignAgain(user)) {
                    DialogUtil.showLongToastRes(
                            activity,
                            R.string.sign_interval_too_short
                    );
                } else if (activity.currentLocation == null || activity.currentLocation.getLatitude() == 0.0) {
                    DialogUtil.showLongToastRes(activity, R.string.map_locate_fail);
                } else {
                    activity.submitSign(user);
                }
            }
        }
    }
}
