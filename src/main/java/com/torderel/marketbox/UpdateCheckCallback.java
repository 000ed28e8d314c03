/*
 * Handles the about screen's update check. The result is logged and stored on the activity. Status
 * 1 shows the update dialog with false and status 2 with true, while any other status shows the
 * latest-version dialog. Failures dismiss progress and show a formatted error, and finish
 * dismisses progress.
 */
package com.torderel.marketbox;

import com.torderel.marketbox.model.UpdateInfo;
import com.torderel.marketbox.network.callback.ResponseCallback;
import com.torderel.marketbox.util.StringUtil;
import com.orhanobut.logger.Logger;

class UpdateCheckCallback extends ResponseCallback<UpdateInfo> {
    final AboutActivity activity;

    UpdateCheckCallback(AboutActivity aboutActivity) {
        this.activity = aboutActivity;
    }

    @Override
    public void onSuccess(UpdateInfo updateInfo) {
        super.onSuccess(updateInfo);
        Logger.e(updateInfo.toString());
        this.activity.updateInfo = updateInfo;
        switch (this.activity.updateInfo.status) {
            case 1:
                this.activity.showUpdateInfoDialog(false);
                return;
            case 2:
                this.activity.showUpdateInfoDialog(true);
                return;
            default:
                this.activity.showLatestVersionDialog();
                return;
        }
    }

    @Override
    public void onFailure(String code, String message) {
        this.activity.dismissProgressDialog();
        // StringUtil.formatError builds the text from the message and code, using the activity as
        // context.
        this.activity.showUpdateDialog(StringUtil.formatError(this.activity, message, code));
    }

    @Override
    public void onStart() {
        this.activity.redirectToLogin();
    }

    @Override
    public void onFinish() {
        this.activity.dismissProgressDialog();
    }
}
