/*
 * Hides the organisation code's error tip on any edit of the watched text.
 */
package com.torderel.marketbox.mymerchant;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The organisation code of the modify form: typing clears its error tip.
 */
class OrgCodeWatcher implements TextWatcher {
    final MaterialInfoModifyActivity activity;

    OrgCodeWatcher(MaterialInfoModifyActivity activity) {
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
        // Runs after every change, deletions included, and does not check the value itself.
        activity.mOrgStructCode.hideTips();
    }
}
