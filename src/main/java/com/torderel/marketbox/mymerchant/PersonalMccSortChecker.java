/*
 * Requires a business category on the button while the button is visible. A hidden button always
 * passes.
 */
package com.torderel.marketbox.mymerchant;

import android.text.TextUtils;
import android.view.View;

import com.torderel.marketbox.R;
import com.torderel.marketbox.ui.MaterialInfoButton;

class PersonalMccSortChecker implements MaterialInfoButton.ButtonChecker {

    final MaterialInfoModifyActivity activity;

    PersonalMccSortChecker(MaterialInfoModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean check(MaterialInfoButton button, boolean showError) {
        boolean valid = true;
        if (button.getVisibility() != View.VISIBLE) {
            return valid;
        } else {
            // TextUtils.isEmpty is true only for null or zero length, and the text is not trimmed.
            // Unlike the bank checkers, a failure does not call resetCheck.
            if (TextUtils.isEmpty(button.getText())) {
                if (showError) {
                    button.showTips(R.string.merchant_range_mcc_hint);
                }

                valid = false;
            } else {
                button.hideTips();
            }

            return valid;
        }
    }
}
