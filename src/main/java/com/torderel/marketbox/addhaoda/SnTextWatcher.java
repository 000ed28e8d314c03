package com.torderel.marketbox.addhaoda;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * The commit button is enabled once a scan has put an SN into the field.
 */
class SnTextWatcher implements TextWatcher {
    final AddHaodaActivity activity;

    SnTextWatcher(AddHaodaActivity activity) {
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
        activity.mBtnCommit.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
    }
}
