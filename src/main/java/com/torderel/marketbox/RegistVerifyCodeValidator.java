package com.torderel.marketbox;

import com.torderel.marketbox.ui.ClearTextEditView;
import com.torderel.marketbox.util.StringUtil;

/**
 * 验证码验证
 */
class RegistVerifyCodeValidator implements ClearTextEditView.Checker {
    final RegistActivity activity;

    RegistVerifyCodeValidator(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean check(ClearTextEditView clearTextEditView, boolean setFocus) {
        boolean valid = true;
        String verifyCode = clearTextEditView.getText().toString();
        // Until a code has been requested (verifyStep 0), the field always fails. With setFocus
        // set, any typed text is cleared and a tip asks for a code first.
        if (activity.verifyStep == 0) {
            if (setFocus) {
                clearTextEditView.setText(null);
                clearTextEditView.showMessage(R.string.get_verify_tip);
            }
            valid = false;
        } else {
            if (!StringUtil.isValidVerifyCode(verifyCode)) {
                valid = false;
                if (setFocus) {
                    clearTextEditView.showMessage(R.string.input_verify_tip_format);
                }
            } else {
                clearTextEditView.hideMessage();
            }
        }
        return valid;
    }
}
