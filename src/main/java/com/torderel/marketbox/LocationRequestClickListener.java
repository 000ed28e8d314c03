/*
 * On tap, shows a progress dialog on the attendance screen reading "Locating your position..." and
 * asks the application to restart location updates. The dialog is stored in the activity's
 * progressDialog field rather than a local, so it stays reachable after this handler returns.
 */
package com.torderel.marketbox;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.util.DialogUtil;

class LocationRequestClickListener implements View.OnClickListener {
    final SignAttendenceActivity activity;


    LocationRequestClickListener(SignAttendenceActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.progressDialog = DialogUtil.showDialogMessage(activity, "正在定位您的位置...", true);
        IApplication.getInstance().restartLocation();
    }
}
