/*
 * Handles the confirm button of the SN input dialog in MaterialInfoModifyActivity. The trimmed
 * input decides whether the activity looks the SN up or only records the value.
 */
package com.torderel.marketbox.mymerchant;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.ui.ClearTextEditView;

class SnInputClickListener implements View.OnClickListener {
    final MaterialInfoModifyActivity activity;
    final ClearTextEditView snView;
    final Dialog dialog;

    SnInputClickListener(MaterialInfoModifyActivity activity, ClearTextEditView snView, Dialog dialog) {
        this.activity = activity;
        this.snView = snView;
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        String sn = snView.

                getText().

                        toString().

                        trim();

        // Only a trimmed value of exactly 12 characters goes to fetchSnInfo, which is handed the
        // dialog instead of the dialog being dismissed here. Anything else, including empty input
        // or " ABC " (3 characters after trimming), clears the SN application, shows the value on
        // mSn and closes the dialog.
        if (TextUtils.isEmpty(sn) || sn.length() != 12) {

            activity.clearSnApplication();
            activity.mSn.

                    setRightValue(sn);
            dialog.

                    dismiss();

        } else {

            activity.fetchSnInfo(sn, dialog);
        }
    }
}
