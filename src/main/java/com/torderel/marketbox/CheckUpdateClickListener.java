/*
 * Starts an update check when the about screen's check-update row is tapped. The row is disabled
 * and a progress dialog with a check-update message is shown before the request goes out, so
 * further taps do nothing while the row stays disabled. The update result is delivered to the
 * activity's updateCallback.
 */
package com.torderel.marketbox;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.base.MarketApi;

class CheckUpdateClickListener implements View.OnClickListener {
    final AboutActivity activity;


    CheckUpdateClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.checkUpdateLayout.setEnabled(false);
        // The dialog is kept in the activity's progressDialog field rather than a local, so it
        // stays reachable after this handler returns.
        activity.progressDialog = activity.showProgress(
                activity.getString(R.string.check_update_toast),
                true
        );
        // getUserModel() must return a user here, because its access token is sent with the
        // update check.
        MarketApi.getInstance().checkUpdate(
                IApplication.getInstance().getUserModel().getAccessToken(),
                activity.updateCallback
        );
    }
}
