/*
 * Requires a bank province and city choice. The value is read from the activity's mBankPcc rather
 * than from the button argument, and the please_choose_provincecity_first tip goes on mBankPcc.
 */
package com.torderel.marketbox.mymerchant;

import com.torderel.marketbox.R;
import com.torderel.marketbox.ui.MaterialInfoButton;
import com.torderel.marketbox.util.StringUtil;

class BankPccChecker implements MaterialInfoButton.ButtonChecker {

    final MaterialInfoModifyActivity activity;

    BankPccChecker(MaterialInfoModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean check(MaterialInfoButton button, boolean showError) {
        boolean valid = true;
        // Text made only of whitespace counts as empty. resetCheck(activity, true) runs on every
        // failure, and showError only controls the tip.
        if (!StringUtil.isNotEmpty(this.activity.mBankPcc.getText().trim())) {
            if (showError) {
                this.activity.mBankPcc.showTips(R.string.please_choose_provincecity_first);
            }

            MaterialInfoModifyActivity.resetCheck(this.activity, true);
            valid = false;
        } else {
            this.activity.mBankPcc.hideTips();
        }

        return valid;
    }
}
