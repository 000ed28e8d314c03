/*
 * Requires a non-empty bank name. The value is read from the activity's mBankName rather than from
 * the button that is passed in, so tips are always shown on mBankName or hidden from it.
 */
package com.torderel.marketbox.mymerchant;

import com.torderel.marketbox.R;
import com.torderel.marketbox.ui.MaterialInfoButton;
import com.torderel.marketbox.util.StringUtil;

class BankNameChecker implements MaterialInfoButton.ButtonChecker {

    final MaterialInfoModifyActivity activity;

    BankNameChecker(MaterialInfoModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean check(MaterialInfoButton button, boolean showError) {
        boolean valid = true;
        // The text is trimmed first, so a name made only of spaces counts as empty. resetCheck
        // runs on every failure, even when showError is false.
        if (!StringUtil.isNotEmpty(this.activity.mBankName.getText().trim())) {
            if (showError) {
                this.activity.mBankName.showTips(R.string.format_error_bankname);
            }

            MaterialInfoModifyActivity.resetCheck(this.activity, true);
            valid = false;
        } else {
            this.activity.mBankName.hideTips();
        }

        return valid;
    }
}
