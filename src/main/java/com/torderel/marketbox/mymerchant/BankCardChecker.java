/*
 * Checks the bank card number field of the modify form. The button's trimmed text must pass
 * isValidBankCardNumber. On a failure the checker always calls resetCheck(activity, true);
 * showError only decides whether the error tip appears.
 */
package com.torderel.marketbox.mymerchant;

import com.torderel.marketbox.R;
import com.torderel.marketbox.ui.MaterialInfoButton;
import com.torderel.marketbox.util.StringUtil;

class BankCardChecker implements MaterialInfoButton.ButtonChecker {

    final MaterialInfoModifyActivity activity;

    BankCardChecker(MaterialInfoModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean check(MaterialInfoButton button, boolean showError) {
        boolean valid = true;
        // An empty number takes the failure branch whenever isValidBankCardNumber rejects it.
        if (StringUtil.isValidBankCardNumber(button.getTrimText())) {
            button.hideTips();
        } else {
            if (showError) {
                button.showTips(R.string.format_error_bankcardnum);
            }

            MaterialInfoModifyActivity.resetCheck(this.activity, true);
            valid = false;
        }

        return valid;
    }
}
