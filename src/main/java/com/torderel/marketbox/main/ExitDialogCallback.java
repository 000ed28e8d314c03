/*
 * Handles the exit dialog's positive button by dismissing the dialog and closing the app through
 * the activity's stack. Other buttons keep the base callback's behaviour.
 */
package com.torderel.marketbox.main;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Confirms leaving the app from the main screen.
 */
class ExitDialogCallback extends MaterialDialog.ButtonCallback {
    final MainActivity activity;

    ExitDialogCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        dialog.dismiss();
        activity.activityStack.exitApp(activity);
    }
}
