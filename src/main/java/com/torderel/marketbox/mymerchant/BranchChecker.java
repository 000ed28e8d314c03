/*
 * Validation rule for the bank branch button, which passes only when its trimmed text is not
 * empty.
 */
package com.torderel.marketbox.mymerchant;

import com.torderel.marketbox.R;
import com.torderel.marketbox.ui.MaterialInfoButton;
import com.torderel.marketbox.util.StringUtil;

/**
 * The bank branch must be chosen.
 */
class BranchChecker implements MaterialInfoButton.ButtonChecker {
    final MaterialInfoModifyActivity activity;

    BranchChecker(MaterialInfoModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean check(MaterialInfoButton button, boolean showError) {
        // Trimming first means whitespace-only text counts as no branch.
        if (StringUtil.isNotEmpty(button.getText().trim())) {
            button.hideTips();
            return true;
        }
        if (showError) {
            button.showTips(R.string.branch_name_not_null);
        }
        // Runs whether or not showError is set; only the tip depends on that flag.
        MaterialInfoModifyActivity.resetCheck(activity, true);
        return false;
    }
}
