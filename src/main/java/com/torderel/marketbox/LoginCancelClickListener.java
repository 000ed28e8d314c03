/*
 * Login-screen dialog button handler with an empty click body, so pressing this button triggers no
 * extra action.
 */
package com.torderel.marketbox;

import android.content.DialogInterface;

class LoginCancelClickListener implements DialogInterface.OnClickListener {
    final LoginActivity activity;

    LoginCancelClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
