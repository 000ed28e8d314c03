/*
 * When its dialog is dismissed, empties the activity's shared inputBuffer so the next time the
 * dialog opens it has no leftover characters.
 */
package com.torderel.marketbox.useraccount;

import android.content.DialogInterface;

/**
 * dialog dismiss监听
 */
class ClearInputOnDismissListener implements DialogInterface.OnDismissListener {
    final UserAccountAdvanceActivity activity;

    ClearInputOnDismissListener(UserAccountAdvanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.inputBuffer.delete(0, activity.inputBuffer.length());
    }
}
