/*
 * Save button handler of the remark dialog. It stores the trimmed remark on the activity's
 * material, refreshes the remark icon, hides the keyboard and closes the dialog.
 */
package com.torderel.marketbox.apply;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.torderel.marketbox.R;
import com.torderel.marketbox.util.DialogUtils;
import com.torderel.marketbox.util.StringUtil;

class RemarkSaveListener implements android.view.View.OnClickListener {
    final MerchantInfoEntryFragment fragment;
    final EditText remarkText;
    final Dialog dialog;

    RemarkSaveListener(final MerchantInfoEntryFragment fragment, final EditText remarkText, final Dialog dialog) {
        this.fragment = fragment;
        this.remarkText = remarkText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        // After trimming, an empty remark only changes the toast; it is still saved, so saving
        // empty text clears an earlier remark.
        final String remark = this.remarkText.getText().toString().trim();

        // 如果为空，弹一个 toast
        if (remark.length() < 1) {
            DialogUtils.showLongToast(this.fragment.activity, R.string.please_fill_in_description);
        } else {
            DialogUtils.showLongToast(this.fragment.activity, R.string.save_successfully);
        }

        // 把备注信息保存起来
        this.fragment.activity.getMaterial().setApplyRemark(remark);

        // 备注图标显示是否填写的状态
        this.fragment.updateRemarkIcon();

        // The keyboard is hidden through the remark field before the dialog closes.
        StringUtil.hideKeyboard(this.remarkText);

        this.dialog.dismiss();
    }
}
