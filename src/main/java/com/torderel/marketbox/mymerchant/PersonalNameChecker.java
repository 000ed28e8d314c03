/*
 * Checks the personal real name by passing the trimmed text to isValidRealName.
 */
package com.torderel.marketbox.mymerchant;

import com.torderel.marketbox.R;
import com.torderel.marketbox.ui.MaterialInfoEditText;
import com.torderel.marketbox.util.StringUtil;

class PersonalNameChecker implements MaterialInfoEditText.ValidityChecker {

    final MaterialInfoModifyActivity activity;

    PersonalNameChecker(MaterialInfoModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean check(MaterialInfoEditText editText, boolean showError) {
        boolean valid = true;
        if (StringUtil.isValidRealName(editText.getText().trim())) {
            editText.hideTips();
        } else {
            if (showError) {
                editText.showTips(R.string.format_error_realname);
            }

            // Every failure runs resetCheck(activity, true), whatever showError says. showError
            // only decides whether the format_error_realname tip appears.
            MaterialInfoModifyActivity.resetCheck(this.activity, true);
            valid = false;
        }

        return valid;
    }
}
