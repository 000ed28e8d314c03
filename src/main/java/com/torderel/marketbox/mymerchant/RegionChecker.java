/*
 * Checks the region button the checker is attached to, and shows or hides the tips on that same
 * button.
 */
package com.torderel.marketbox.mymerchant;

import com.torderel.marketbox.R;
import com.torderel.marketbox.ui.MaterialInfoButton;
import com.torderel.marketbox.util.StringUtil;

/**
 * Requires the button's own trimmed text to be non-empty; unlike BankPccChecker it never
 * looks at mBankPcc.
 */
class RegionChecker implements MaterialInfoButton.ButtonChecker {

    final MaterialInfoModifyActivity activity;

    RegionChecker(MaterialInfoModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean check(MaterialInfoButton button, boolean showError) {
        boolean valid = true;
        // The text is trimmed, so a region made only of spaces fails. A failure also calls
        // resetCheck(activity, true), which runs even when showError is false.
        if (!StringUtil.isNotEmpty(button.getText().trim())) {
            if (showError) {
                button.showTips(R.string.detail_regions_is_empty);
            }

            MaterialInfoModifyActivity.resetCheck(this.activity, true);
            valid = false;
        } else {
            button.hideTips();
        }

        return valid;
    }
}
