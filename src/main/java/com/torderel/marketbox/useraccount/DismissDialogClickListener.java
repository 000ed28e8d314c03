/*
 * On a tap, closes the activity's advanceDialog. Dismissing it also runs whatever dismiss listener
 * is attached to that dialog.
 */
package com.torderel.marketbox.useraccount;

import android.view.View;

/**
 * 关闭弹窗的按钮监听
 */
class DismissDialogClickListener implements View.OnClickListener {
    final UserAccountAdvanceActivity activity;

    DismissDialogClickListener(UserAccountAdvanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.advanceDialog.dismiss();
    }
}
