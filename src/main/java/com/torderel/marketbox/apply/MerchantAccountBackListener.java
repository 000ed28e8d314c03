/*
 * Passes a successful login on to the merchant account activity's onLoggedIn so it can carry on
 * once the user is signed in.
 */
package com.torderel.marketbox.apply;

import com.torderel.marketbox.BaseActivity;

class MerchantAccountBackListener implements BaseActivity.LoginCallback {
    final MerchantAccountInfoActivity activity;

    MerchantAccountBackListener(MerchantAccountInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoginSucceeded() {
        activity.onLoggedIn();
    }
}
