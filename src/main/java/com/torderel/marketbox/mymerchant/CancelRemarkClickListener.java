/*
 * Handles the cancel button of the remark-editing dialog in MaterialInfoModifyActivity. It reports
 * the click to VdsAgent, logs it, hides the soft keyboard for the remark field and cancels the
 * dialog without saving the typed text.
 */
package com.torderel.marketbox.mymerchant;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.util.StringUtils;
import com.orhanobut.logger.Logger;

class CancelRemarkClickListener implements View.OnClickListener {

    final MaterialInfoModifyActivity activity;
    final EditText editText;
    final Dialog dialog;

    CancelRemarkClickListener(MaterialInfoModifyActivity activity, EditText editText, Dialog dialog) {
        this.activity = activity;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        Logger.e("点击取消");
        StringUtils.hideSoftInput(editText);
        // Calls cancel rather than dismiss, so any cancel listener on the dialog also runs.
        dialog.cancel();
    }
}
