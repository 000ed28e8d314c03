/*
 * Validation rule for the merchant name field. It is only applied while the field is visible and
 * requires at least two characters after trimming. A failure calls resetCheck whether or not the
 * tip is shown.
 */
package com.torderel.marketbox.mymerchant;

import android.view.View;

import com.torderel.marketbox.R;
import com.torderel.marketbox.ui.MaterialInfoEditText;

class MerchantNameChecker implements MaterialInfoEditText.ValidityChecker {

    final MaterialInfoModifyActivity activity;

    MerchantNameChecker(MaterialInfoModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean check(MaterialInfoEditText editText, boolean showError) {
        boolean valid = true;
        // 0 is View.VISIBLE; a hidden field always passes.
        if (editText.getVisibility() == View.VISIBLE) {
            // Counts characters after trimming, so " A " has length 1 and fails, while "AB"
            // passes.
            if (editText.getText().trim().length() >= 2) {
                editText.hideTips();
            } else {
                if (showError) {
                    editText.showTips(R.string.merchant_name_length_less_than_2);
                }

                // Runs even when showError is false; only the tip is skipped.
                MaterialInfoModifyActivity.resetCheck(this.activity, true);
                valid = false;
            }
        }

        // A hidden field reaches this line with valid still true.
        return valid;
    }
}
