/*
 * Checks the ID card number. The text is normalized, and both "*" and lowercase "x" become "X"
 * before isValidIdCard runs. For example, "...123x" and "...123*" are both tested as "...123X".
 */
package com.torderel.marketbox.mymerchant;

import com.torderel.marketbox.R;
import com.torderel.marketbox.ui.MaterialInfoEditText;
import com.torderel.marketbox.util.StringUtil;

class IdcardChecker implements MaterialInfoEditText.ValidityChecker {

    final MaterialInfoModifyActivity activity;

    IdcardChecker(MaterialInfoModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean check(MaterialInfoEditText editText, boolean showError) {
        boolean valid = true;
        String idCard = StringUtil.normalize(editText.getText()).replace("*", "X").replace("x", "X");
        if (StringUtil.isValidIdCard(idCard)) {
            editText.hideTips();
        } else {
            if (showError) {
                editText.showTips(R.string.format_error_idcard);
            }

            // A failure resets the check state whether or not the tip was shown.
            MaterialInfoModifyActivity.resetCheck(this.activity, true);
            valid = false;
        }

        return valid;
    }
}
