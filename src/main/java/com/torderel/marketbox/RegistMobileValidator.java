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
    public boolean check(ClearTextEditView clearTextEditView, boolean b) {
        // Spaces are removed first so a number typed in groups still validates. A valid number
        // always hides the tip, whatever b is.
        String mobile = StringUtil.removeSpaces(clearTextEditView.getText().toString());
        boolean flag = true;
        if (!StringUtil.isValidMobile(mobile)) {
            if (b) {
                clearTextEditView.showMessage(R.string.format_error_mobile);
            }
            flag = false;
        } else {
            clearTextEditView.hideMessage();
        }
        return flag;
    }
}
