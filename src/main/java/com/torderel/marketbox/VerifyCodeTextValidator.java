/*
 * Checker for the verification code field. It passes when the raw text satisfies
 * StringUtil.isVerifyCode, and it reports through the field's message rather than its tip.
 */
package com.torderel.marketbox;

import com.torderel.marketbox.ui.ClearTextEditView;
import com.torderel.marketbox.util.StringUtil;

class VerifyCodeTextValidator implements ClearTextEditView.Checker {
    final VerifyMobileActivity activity;

    VerifyCodeTextValidator(VerifyMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean check(ClearTextEditView v, boolean showTip) {
        boolean valid;
        ClearTextEditView et = v;
        // No trimming or space removal here, unlike the mobile check, so surrounding spaces reach
        // isVerifyCode unchanged.
        String text = et.getText().toString();
        if (StringUtil.isVerifyCode(text)) {
            valid = true;
            et.hideMessage();
        } else {
            valid = false;
            // A failing check shows the length message only when showTip is set; success always
            // hides it.
            if (showTip) {
                et.showMessage(R.string.tips_verify_length);
            }
        }
        return valid;
    }
}
