package com.torderel.marketbox;

import com.torderel.marketbox.ui.ClearTextEditView;
import com.torderel.marketbox.util.StringUtil;

/**
 * 手机验证
 */
class RegistMobileValidator implements ClearTextEditView.Checker {
    final RegistActivity activity;

    RegistMobileValidator(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean check(ClearTextEditView clearTextEditView, boolean setFocus) {
        // Spaces are removed first so a number typed in groups still validates. A valid number
        // always hides the tip, whatever setFocus is.
        String mobile = StringUtil.removeSpaces(clearTextEditView.getText().toString());
        boolean valid = true;
        if (!StringUtil.isValidMobile(mobile)) {
            if (setFocus) {
                clearTextEditView.showMessage(R.string.format_error_mobile);
            }
            valid = false;
        } else {
            clearTextEditView.hideMessage();
        }
        return valid;
    }
}
