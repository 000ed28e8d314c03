/*
 * Checks RegistLoginInfoActivity's login account and password fields by view id, showing or hiding
 * each field's tip, and returns whether the field's text passes.
 */
package com.torderel.marketbox;

import com.torderel.marketbox.ui.MaterialInfoEditText;
import com.torderel.marketbox.util.StringUtil;

/**
 * 用户名密码验证
 */
class LoginInfoValidator implements MaterialInfoEditText.ValidityChecker {
    final RegistLoginInfoActivity activity;

    LoginInfoValidator(RegistLoginInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean check(MaterialInfoEditText materialInfoEditText, boolean showTips) {
        String value = materialInfoEditText.getText();
        // Starts false so a failing check returns false; any view id other than the two fields is
        // accepted.
        boolean valid = false;
        switch (materialInfoEditText.getId()) {
            case R.id.login_account:
                if (!StringUtil.isValidLoginAccount(value)) {
                    // With showTips false a bad value fails silently and a tip already shown
                    // stays; a good value hides the tip either way.
                    if (showTips) {
                        materialInfoEditText.showTips(R.string.hint_loginaccount_tips);
                    }
                } else {
                    valid = true;
                    materialInfoEditText.hideTips();
                }
                break;
            case R.id.login_password:
                if (!StringUtil.isValidPassword(value)) {
                    if (showTips) {
                        materialInfoEditText.showTips(R.string.hint_loginpwd);
                    }
                } else {
                    valid = true;
                    materialInfoEditText.hideTips();
                }
                break;
            default:
                valid = true;
                break;
        }
        return valid;
    }
}
