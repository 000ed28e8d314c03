/*
 * After each edit, trims the field's text and enables the activity's next menu item exactly when
 * something remains. Only afterTextChanged acts.
 */
package com.torderel.marketbox;

import android.text.Editable;
import android.text.TextWatcher;

import com.torderel.marketbox.util.StringUtils;

/**
 * 支行名称输入监听: the next menu item is enabled while a branch name is entered.
 */
class BranchNameTextWatcher implements TextWatcher {
    private final ManualInputBranchNameActivity activity;

    BranchNameTextWatcher(ManualInputBranchNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // menuNext is null until the activity's menu exists, so edits made before then change
        // nothing.
        if (activity.menuNext != null) {
            // Because of the trim, a field that holds only spaces counts as empty.
            activity.menuNext.setEnabled(StringUtils.isNotEmpty(s.toString().trim()));
        }
    }
}
