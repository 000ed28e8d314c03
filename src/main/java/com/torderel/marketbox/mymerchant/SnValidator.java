/*
 * Checks the SN field of the modify form: any non-blank text passes, and an empty field also
 * passes when the audit model's level is "3".
 */
package com.torderel.marketbox.mymerchant;

import com.torderel.marketbox.R;
import com.torderel.marketbox.ui.MaterialInfoEditText;

class SnValidator implements MaterialInfoEditText.ValidityChecker {

    final MaterialInfoModifyActivity activity;

    SnValidator(MaterialInfoModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean check(MaterialInfoEditText editText, boolean showError) {
        boolean valid = true;
        if (editText.getText().trim().length() > 0 || "3".equals(this.activity.auditModel.getLevel())) {
            editText.hideTips();
        } else {
            if (showError) {
                editText.showTips(R.string.format_error_sn);
            }

            // A failing check always calls resetCheck with true, even when showError is false and
            // no tip is shown.
            MaterialInfoModifyActivity.resetCheck(this.activity, true);
            valid = false;
        }

        return valid;
    }
}
