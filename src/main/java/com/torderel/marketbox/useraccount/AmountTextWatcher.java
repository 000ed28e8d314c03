/*
 * Keeps the withdrawal amount field in money form while typing. It also enables the commit button
 * only while the field has text. Each rewrite in onTextChanged calls setText, which runs this
 * watcher again on the corrected text.
 */
package com.torderel.marketbox.useraccount;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 提现输入框文本变化监听
 */
class AmountTextWatcher implements TextWatcher {
    final UserAccountAdvanceActivity activity;

    AmountTextWatcher(UserAccountAdvanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 小数点后最多保留两位
        if (s.toString().contains(".")) {
            // For "12.345" the length is 6 and the dot is at index 2, so 6-1-2=3 > 2 and the text
            // is cut to index+3, giving "12.34".
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString().subSequence(0,
                        s.toString().indexOf(".") + 3);
                activity.amountEditText.setText(s);
                activity.amountEditText.setSelection(s.length());
            }
        }
        // A lone "." becomes "0." and the cursor goes after the dot, at position 2.
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            activity.amountEditText.setText(s);
            activity.amountEditText.setSelection(2);
        }
        // A leading zero followed by anything but a dot is cut back to "0": "05" becomes "0",
        // while "0.5" is kept.
        if (s.toString().startsWith("0")
                && s.toString().trim().length() > 1) {
            if (!s.toString().substring(1, 2).equals(".")) {
                activity.amountEditText.setText(s.subSequence(0, 1));
                activity.amountEditText.setSelection(1);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both the platform enabled flag and the button's own view state are switched together.
        if (s != null && s.length() > 0) {
            activity.commitButton.setEnabled(true);
            activity.commitButton.setViewEnable(true);
        } else {
            activity.commitButton.setEnabled(false);
            activity.commitButton.setViewEnable(false);
        }
    }
}
