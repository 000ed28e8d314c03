package com.torderel.marketbox;

import com.torderel.marketbox.ui.ClearTextEditView;
import com.torderel.marketbox.util.StringUtils;

class MobileInputValidator implements ClearTextEditView.Checker {
    final VerifyMobileActivity activity;

    MobileInputValidator(final VerifyMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean check(ClearTextEditView view, boolean setFocus) {
        boolean valid = true;
        // Spaces are stripped before isMobile. The error is shown only when setFocus is true, but
        // valid input always hides any message.
        if (!StringUtils.isMobile(StringUtils.removeSpaces(view.getText().toString()))) {
            valid = false;
            if (setFocus)
                view.showMessage(R.string.format_error_mobile);
        } else {
            view.hideMessage();
        }
        return valid;
    }

}
