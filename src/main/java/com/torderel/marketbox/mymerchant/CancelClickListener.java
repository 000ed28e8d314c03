/*
 * Handles the cancel button of an input dialog: it logs the click, hides the soft keyboard opened
 * for the given EditText, then cancels the dialog.
 */
package com.torderel.marketbox.mymerchant;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.torderel.marketbox.util.StringUtil;
import com.orhanobut.logger.Logger;

class CancelClickListener implements View.OnClickListener {
    final MaterialInfoModifyActivity activity;
    final EditText editText;
    final Dialog dialog;

    CancelClickListener(MaterialInfoModifyActivity activity, EditText editText, Dialog dialog) {
        this.activity = activity;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Logger.e("点击取消");
        StringUtil.hideSoftInput(editText);
        // Cancel rather than dismiss, so a cancel listener set on the dialog also runs.
        dialog.cancel();
    }
}
