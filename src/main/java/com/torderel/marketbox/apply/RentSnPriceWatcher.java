package com.torderel.marketbox.apply;

import android.text.Editable;
import android.text.TextWatcher;

import com.torderel.marketbox.session.UserSession;

/**
 * Shared by the name and ID card fields: any edit marks the session's form as changed.
 */
class RentSnPriceWatcher implements TextWatcher {
    final MerchantPersonalInfoActivity activity;

    RentSnPriceWatcher(MerchantPersonalInfoActivity activity) {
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
        UserSession.getInstance().setChanged(true);
    }
}
