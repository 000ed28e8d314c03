/*
 * Next button handler for VerifyMobileActivity. When the phone field passes its format check, it
 * saves the number on the activity, shows a waiting dialog and queries details by that number,
 * with the reply going to the activity's verifyCallback.
 */
package com.torderel.marketbox;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.ui.FormatWatcher;

class VerifyNextClickListener implements View.OnClickListener {
    final VerifyMobileActivity activity;

    VerifyNextClickListener(final VerifyMobileActivity verifyMobileActivity) {
        activity = verifyMobileActivity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this,view);
        // Any result other than OK stops here, and no request is sent.
        if (activity.phoneFormatWatcher.checkFormat() == FormatWatcher.Result.OK) {
            activity.mobileNumber = activity.phoneFormatWatcher.getText();
            activity.showProgress(activity.getString(R.string.load_waiting), true);
            MarketApi.getInstance().queryDetailByKey(activity.mobileNumber, activity.verifyCallback);
        }
    }

}
