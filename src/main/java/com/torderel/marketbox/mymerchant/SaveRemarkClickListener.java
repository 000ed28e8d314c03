/*
 * Handles the save button of the remark dialog in MaterialInfoModifyActivity. It stores whatever
 * was typed as the audit model's apply remark, refreshes the special-instructions display, hides
 * the keyboard and dismisses the dialog.
 */
package com.torderel.marketbox.mymerchant;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.R;
import com.torderel.marketbox.util.DialogUtil;
import com.torderel.marketbox.util.StringUtils;

class SaveRemarkClickListener implements View.OnClickListener {

    final MaterialInfoModifyActivity activity;
    final EditText editText;
    final Dialog dialog;

    SaveRemarkClickListener(MaterialInfoModifyActivity activity, EditText editText, Dialog dialog) {
        this.activity = activity;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        String content = editText.getText().toString();

        // The toast only reports the outcome; an empty remark is still stored and the dialog still
        // closes, so saving an empty field sets the remark to empty.
        if (content.length() < 1) {
            DialogUtil.showLongToastRes(activity, R.string.please_fill_in_description);
        } else {
            DialogUtil.showLongToastRes(activity, R.string.save_successfully);
        }
        // The text is stored untrimmed, so two spaces have length 2 and count as filled in, with
        // the success toast.
        activity.auditModel.setApplyRemark(content);

        activity.refreshSpecialInstructions();

        StringUtils.hideSoftInput(editText);

        dialog.dismiss();
    }
}
