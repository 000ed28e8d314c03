/*
 * Marks the shared UserSession as changed after every edit to the rent price field; the activity
 * reference is stored but never read.
 */
package com.torderel.marketbox.apply;

import android.text.Editable;
import android.text.TextWatcher;

import com.torderel.marketbox.session.UserSession;

/**
 * An edit of the rent price marks the session's form as changed.
 */
class RentSnPriceTextWatcher implements TextWatcher {
    final MerchantPersonalInfoActivity activity;

    RentSnPriceTextWatcher(MerchantPersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any edit counts, even one that puts back the earlier text, because the text is never
        // compared.
        UserSession.getInstance().setChanged(true);
    }
}
