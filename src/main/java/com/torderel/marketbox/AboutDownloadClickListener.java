/*
 * Starts the update download from a dialog button. It replaces AboutActivity's progressDialog with
 * a new determinate progress dialog (maximum 100, with min/max labels) and runs the activity's
 * DownloadTask on updateInfo.fileURL.
 */
package com.torderel.marketbox;

import android.content.DialogInterface;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class AboutDownloadClickListener implements DialogInterface.OnClickListener {

    private final AboutActivity aboutActivity;

    AboutDownloadClickListener(AboutActivity aboutActivity) {
        this.aboutActivity = aboutActivity;
    }

    @Instrumented
    @Override
    public void onClick(DialogInterface dialog, int which) {
        VdsAgent.onClick(this, dialog, which);
        dialog.dismiss();
        aboutActivity.progressDialog = new MaterialDialog.Builder(aboutActivity)
                .title(R.string.downloading)
                .content(R.string.load_waiting)
                .contentGravity(GravityEnum.CENTER)
                .progress(false, 100, true)
                .show();
        // Touches outside the dialog do not close it, so the progress display stays up while the
        // task runs; updateInfo must already be set before this click.
        aboutActivity.progressDialog.setCanceledOnTouchOutside(false);
        // The aboutActivity.new qualifier creates the inner-class task bound to that activity
        // instance.
        aboutActivity.new DownloadTask().execute(aboutActivity.updateInfo.fileURL);
    }
}
