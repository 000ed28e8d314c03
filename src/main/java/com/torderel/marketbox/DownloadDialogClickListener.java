/*
 * On confirming the update dialog, closes it and starts ApkDownloadTask with the update's file
 * URL, showing a progress dialog on the login activity. That dialog ignores outside touches and,
 * through BlockingKeyListener, all keys, so it stays up during the download.
 */
package com.torderel.marketbox;

import android.annotation.TargetApi;
import android.content.DialogInterface;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;

class DownloadDialogClickListener implements DialogInterface.OnClickListener {
    final LoginActivity activity;

    DownloadDialogClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    @TargetApi(11)
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The progress(false, 100, true) call asks for a determinate bar whose maximum is 100.
        this.activity.progressDialog = new MaterialDialog.Builder(this.activity).a(R.string.downloading).b(R.string.load_waiting).a(GravityEnum.CENTER).progress(false, 100, true).f();
        this.activity.progressDialog.setCanceledOnTouchOutside(false);
        this.activity.progressDialog.setOnKeyListener(new BlockingKeyListener(this));
        this.activity.new ApkDownloadTask().execute(new String[]{this.activity.updateInfo.fileURL});
    }
}
