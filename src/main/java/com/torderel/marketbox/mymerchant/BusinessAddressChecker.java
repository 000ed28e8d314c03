/*
 * Requires a non-empty detail address in the MaterialInfoEditText it is given.
 */
package com.torderel.marketbox.mymerchant;

import android.text.TextUtils;

import com.torderel.marketbox.R;
import com.torderel.marketbox.ui.MaterialInfoEditText;

class BusinessAddressChecker implements MaterialInfoEditText.ValidityChecker {

    final MaterialInfoModifyActivity activity;

    BusinessAddressChecker(MaterialInfoModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean check(MaterialInfoEditText editText, boolean showError) {
        boolean valid = true;
        // The text is trimmed before the test, so spaces alone fail. Unlike most checkers here, a
        // failure only returns false and never calls resetCheck, so the submit state stays as it
        // was.
        if (TextUtils.isEmpty(editText.getText().trim())) {
            if (showError) {
                editText.showTips(R.string.detail_address_is_empty);
            }

            valid = false;
        } else {
            editText.hideTips();
        }

        return valid;
    }
}
