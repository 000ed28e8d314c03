/*
 * Click listener for the confirm action of UserAccountConfirmPasswordActivity: it reports the
 * click to VdsAgent, then picks a commit method from the activity's passwordType.
 */
package com.torderel.marketbox.useraccount;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class ConfirmPasswordClickListener implements View.OnClickListener {

    final UserAccountConfirmPasswordActivity activity;

    ConfirmPasswordClickListener(UserAccountConfirmPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // The values 100, 101 and 102 select the set, change and comeback commits. Any other
        // passwordType makes the click do nothing beyond the tracking call.
        switch (activity.passwordType) {
            case 100:
                activity.commitSetPassword();
                break;
            case 101:
                activity.commitChangePassword();
                break;
            case 102:
                activity.commitComebackPassword();
                break;
        }
    }
}
