/*
 * Saves the text from the description dialog as the application remark on the host activity's
 * material, then refreshes the fragment's remark icon, hides the keyboard and dismisses the
 * dialog.
 */
package com.torderel.marketbox.apply;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.R;
import com.torderel.marketbox.util.DialogUtil;
import com.torderel.marketbox.util.StringUtils;

class DescriptionSaveListener implements View.OnClickListener {
    final EditText input;
    final Dialog dialog;
    final MerchantInfoEntryFragment fragment;

    DescriptionSaveListener(MerchantInfoEntryFragment fragment, EditText input, Dialog dialog) {
        this.fragment = fragment;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Trimmed, so input of only spaces becomes "" and takes the "please fill in" branch.
        String text = input.getText().toString().trim();
        if (text.length() < 1) {
            DialogUtil.showLongToastRes(fragment.activity, R.string.please_fill_in_description);
        } else {
            DialogUtil.showLongToastRes(fragment.activity, R.string.save_successfully);
        }
        // Runs in both branches, so an empty entry still overwrites any earlier remark with ""
        // right after the warning toast.
        fragment.activity.getMaterial().setApplyRemark(text);
        fragment.updateRemarkIcon();
        StringUtils.hideSoftInput(input);
        dialog.dismiss();
    }
}
