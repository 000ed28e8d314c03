package com.torderel.marketbox;

import com.torderel.marketbox.ui.ClearTextEditView;
import com.torderel.marketbox.util.StringUtils;

class MobileInputValidator implements ClearTextEditView.Checker {
    final VerifyMobileActivity activity;

    MobileInputValidator(final VerifyMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean check(ClearTextEditView cleartexteditview, boolean flag) {
        boolean flag1 = true;
        // Spaces are stripped before isMobile. The error is shown only when flag is true, but
        // valid input always hides any message.
        if (!StringUtils.isMobile(StringUtils.removeSpaces(cleartexteditview.getText().toString()))) {
            flag1 = false;
            if (flag)
                cleartexteditview.showMessage(R.string.format_error_mobile);
        } else {
            cleartexteditview.hideMessage();
        }
        return flag1;
    }

}
