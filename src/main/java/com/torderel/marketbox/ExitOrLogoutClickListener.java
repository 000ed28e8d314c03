/*
 * Login-screen dialog button handler whose flag picks the outcome: true closes the activity, while
 * false keeps it and continues by initialising the image loader and then fetching user info.
 */
package com.torderel.marketbox;

import android.content.DialogInterface;

class ExitOrLogoutClickListener implements DialogInterface.OnClickListener {
    final LoginActivity activity;
    final boolean finishOnDismiss;

    ExitOrLogoutClickListener(LoginActivity loginActivity, boolean z) {
        this.activity = loginActivity;
        this.finishOnDismiss = z;
    }

    @Override
    public void onClick(DialogInterface dlg, int which) {
        dlg.dismiss();
        if (this.finishOnDismiss) {
            this.activity.finish();
        } else {
            this.activity.initImageLoader();
            this.activity.fetchUserInfo();
        }
    }
}
