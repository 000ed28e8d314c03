package com.torderel.marketbox;

import com.torderel.marketbox.ui.ClearTextEditView;
import com.torderel.marketbox.util.StringUtils;

class VerifyCodeValidator implements ClearTextEditView.Checker {
    final VerifyMobileActivity activity;

    VerifyCodeValidator(final VerifyMobileActivity verifyMobileActivity) {
        this.activity = verifyMobileActivity;
    }

    @Override
    public boolean check(ClearTextEditView cleartexteditview, boolean flag) {
        boolean flag1 = true;
        // The raw text goes to isVerifyCode without stripping spaces. The message is shown only
        // when flag is true.
        if (!StringUtils.isVerifyCode(cleartexteditview.getText().toString())) {
            flag1 = false;
            if (flag)
                cleartexteditview.showMessage(R.string.tips_verify_length);
        } else {
            cleartexteditview.hideMessage();
        }
        return flag1;
    }

}
