/*
 * Checker for the mobile field of VerifyMobileActivity; it passes when the text, with spaces
 * removed, satisfies StringUtil.isMobile.
 */
package com.torderel.marketbox;

import com.torderel.marketbox.ui.ClearTextEditView;
import com.torderel.marketbox.util.StringUtil;

class MobileTextValidator implements ClearTextEditView.Checker {
    final VerifyMobileActivity activity;

    MobileTextValidator(VerifyMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean check(ClearTextEditView v, boolean showTip) {
        boolean valid;
        ClearTextEditView et = v;
        // Spaces are stripped first, so a number typed in space-separated groups is checked as one
        // unbroken string.
        String mobile = StringUtil.removeSpaces(et.getText()
                .toString());
        if (StringUtil.isMobile(mobile)) {
            valid = true;
            et.hideTip();
        } else {
            valid = false;
            // showTip only controls whether the error appears; a passing check always hides the
            // tip.
            if (showTip) {
                et.showTipText(R.string.format_error_mobile);
            }
        }
        return valid;
    }
}
