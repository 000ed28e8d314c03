/*
 * Button handler that forwards each click straight to VerifyMobileActivity.goToFindPassword,
 * without checking the input first.
 */
package com.torderel.marketbox;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
    final VerifyMobileActivity activity;

    SubmitClickListener(VerifyMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.goToFindPassword();
    }
}
