/*
 * Asks the verification activity to refresh its next button after each change to the watched
 * field, without reading the text.
 */
package com.torderel.marketbox.xhd;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-checks the next button after each edit of the last six digits.
 */
class IdCardTailWatcher implements TextWatcher {
    final VerificationBaseMessageActivity activity;

    IdCardTailWatcher(VerificationBaseMessageActivity activity) {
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
        // By the time this runs the field already contains the edit, so the button check sees the
        // current value.
        activity.updateNextButton();
    }
}
