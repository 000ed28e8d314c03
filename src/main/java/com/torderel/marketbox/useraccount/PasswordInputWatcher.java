/*
 * Re-evaluates the commit button of UserAccountConfirmPasswordActivity after each text change,
 * using the activity's passwordType to pick the rule; only afterTextChanged does any work.
 */
package com.torderel.marketbox.useraccount;

import android.text.Editable;
import android.text.TextWatcher;

class PasswordInputWatcher implements TextWatcher {
    final UserAccountConfirmPasswordActivity activity;

    PasswordInputWatcher(UserAccountConfirmPasswordActivity activity) {
        this.activity =activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // A passwordType outside 100, 101 and 102 changes nothing.
        switch (activity.passwordType) {
            case 100: // set password
                activity.checkPasswordMatch();
                break;
            case 101: // change password
                // In change mode the old password must be exactly six characters first. Until then
                // the button is disabled through both setViewEnable and setEnabled, and
                // checkPasswordMatch is not called.
                if (activity.oldPasswordEt.getText().toString().length() != 6) {
                    activity.commitBtn.setViewEnable(false);
                    activity.commitBtn.setEnabled(false);
                } else {
                    activity.checkPasswordMatch();
                }
                break;
            case 102: // recover password
                activity.checkPasswordMatch();
                break;
        }
    }
}
