/*
 * Text watcher that revalidates the confirm-password form of UserAccountConfirmPasswordActivity
 * after each edit, according to the activity's passwordType; only afterTextChanged does any work.
 */
package com.torderel.marketbox.useraccount;

import android.text.Editable;
import android.text.TextWatcher;

class ConfirmPasswordTextWatcher implements TextWatcher {

    final UserAccountConfirmPasswordActivity activity;

    ConfirmPasswordTextWatcher(UserAccountConfirmPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // nothing to do, use afterTextChanged
    }

    @Override
    public void afterTextChanged(Editable editable) {
        switch (activity.passwordType) {
            case 100:
                activity.checkPasswordMatch();
                break;
            case 101:
                // For type 101 the match check runs only once the old password field holds exactly
                // six characters. With five, for example, the commit button is turned off through
                // both setViewEnable and setEnabled. Other passwordType values change nothing.
                if (activity.oldPasswordEt.getText().toString().length() == 6) {
                    activity.checkPasswordMatch();
                } else {
                    activity.commitBtn.setViewEnable(false);
                    activity.commitBtn.setEnabled(false);
                }
                break;
            case 102:
                activity.checkPasswordMatch();
                break;
        }
    }
}
