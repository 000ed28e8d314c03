/*
 * Watches the merchant name field: a name with text starts the activity's name check, and clearing
 * the name hides the repeat marker.
 */
package com.torderel.marketbox.apply;

import android.text.Editable;
import android.text.TextWatcher;

import com.torderel.marketbox.util.StringUtils;

/**
 * A non-empty merchant name starts the duplicate check; an empty one hides the repeat marker.
 */
class MerchantNameTextListener implements TextWatcher {
    final MerchantBusinessInfoActivity activity;

    MerchantNameTextListener(MerchantBusinessInfoActivity activity) {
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
        // The text is trimmed first, so a name of only spaces counts as empty and hides the marker
        // instead of starting the check.
        if (StringUtils.isNotEmpty(StringUtils.trim(s.toString()))) {
            activity.verifyMerchantName();
        } else {
            // Hiding the marker here means it does not stay on screen after the name is cleared.
            activity.mMerchantNameRepeatIv.setVisibility(android.view.View.GONE);
        }
    }
}
