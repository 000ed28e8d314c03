package com.torderel.marketbox;

import android.annotation.TargetApi;
import android.content.DialogInterface;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * Starts an APK download after the update dialog is confirmed. It replaces LoginActivity's
 * progressDialog with a download progress dialog that cannot be closed by the user, then runs
 * ApkDownloadTask on the update's file URL.
 */
class UpdateDownloadClickListener implements DialogInterface.OnClickListener {
    UpdateDownloadClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    @TargetApi(11)
    @Instrumented
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
        // Closes the update prompt before the progress dialog replaces it.
        dialog.dismiss();
        // Stored in activity.progressDialog, because the download task and LoginResponseCallback
        // both reach the dialog through that field.
        activity.progressDialog = new MaterialDialog.Builder(activity)
                .title(R.string.downloading)
                .content(R.string.load_waiting)
                .contentGravity(GravityEnum.CENTER)
                .progress(false, 100, true)
                .show();
        // Outside taps cannot close the dialog.
        activity.progressDialog.setCanceledOnTouchOutside(false);
        // DownloadKeyBlockListener consumes every key, including back, so only code can close this
        // dialog.
        activity.progressDialog.setOnKeyListener(new DownloadKeyBlockListener(this));
        // ApkDownloadTask is an inner class of LoginActivity, so it is created through
        // activity.new. It needs updateInfo to have been set earlier by LoginResponseCallback.
        activity.new ApkDownloadTask().execute(activity.updateInfo.fileURL);
    }

    final LoginActivity activity;
}
