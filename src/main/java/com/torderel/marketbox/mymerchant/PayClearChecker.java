/*
 * Requires a pay-clear choice. The value is read from the activity's mPayClearInfo, while tips go
 * on the button that is passed in.
 */
package com.torderel.marketbox.mymerchant;

import com.torderel.marketbox.R;
import com.torderel.marketbox.ui.MaterialInfoButton;
import com.torderel.marketbox.util.StringUtil;

class PayClearChecker implements MaterialInfoButton.ButtonChecker {

    final MaterialInfoModifyActivity activity;

    PayClearChecker(MaterialInfoModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean check(MaterialInfoButton button, boolean showError) {
        boolean valid = true;
        // Unlike the bank name and province checks, the text is not trimmed before it is tested.
        // Every failure runs resetCheck(activity, true), whatever showError says.
        if (StringUtil.isNotEmpty(this.activity.mPayClearInfo.getText())) {
            button.hideTips();
        } else {
            if (showError) {
                button.showTips(R.string.format_error_cyclerate);
            }

            MaterialInfoModifyActivity.resetCheck(this.activity, true);
            valid = false;
        }

        return valid;
    }
}
