/*
 * Validates the old-password and both new-password fields of UserAccountConfirmPasswordActivity by
 * view id, accepting only text exactly six characters long. A prompt is shown only when the check
 * runs with the field focused, and the result is returned either way.
 */
package com.torderel.marketbox.useraccount;

import com.torderel.marketbox.R;
import com.torderel.marketbox.ui.ClearTextEditView;

class PasswordFocusValidator implements ClearTextEditView.Checker{
    final UserAccountConfirmPasswordActivity activity;

    PasswordFocusValidator(UserAccountConfirmPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean check(ClearTextEditView view, boolean isFocus) {
        boolean isValid = false;
        switch (view.getId()) {
            case R.id.user_account_confirm_password_old:
                // Length is counted on the raw, untrimmed text, so "12345 " with a trailing space
                // passes as six characters while "12345" fails.
                if (view.getText().toString().length() != 6) {
                    if (isFocus) {
                        view.showMessage(R.string.user_account_input_old_password);
                    }
                    isValid = false;
                } else {
                    isValid = true;
                }
                break;
            case R.id.user_account_confirm_password_new1:
            // Both new-password fields share one rule and one prompt; whether they match each
            // other is not checked here.
            case R.id.user_account_confirm_password_new2:
                if (view.getText().toString().length() != 6) {
                    if (isFocus) {
                        view.showMessage(R.string.user_account_input_new_password);
                    }
                    isValid = false;
                } else {
                    isValid = true;
                }
                break;
            // Any other view id passes without a check.
            default:
                isValid = true;
                break;
        }
        return isValid;
    }
}
