package com.torderel.marketbox;

import com.torderel.marketbox.ui.ClearTextEditView;
import com.torderel.marketbox.util.StringUtils;

class VerifyCodeValidator implements ClearTextEditView.Checker {
    final VerifyMobileActivity activity;

    VerifyCodeValidator(final VerifyMobileActivity verifyMobileActivity) {
        this.activity = verifyMobileActivity;
    }

    @Override
    public boolean check(ClearTextEditView view, boolean setFocus) {
        boolean valid = true;
        // The raw text goes to isVerifyCode without stripping spaces. The message is shown only
        // when setFocus is true.
        if (!StringUtils.isVerifyCode(view.getText().toString())) {
            valid = false;
            if (setFocus)
                view.showMessage(R.string.tips_verify_length);
        } else {
            view.hideMessage();
        }
        return valid;
    }

}
