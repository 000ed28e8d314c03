/*
 * Checks that a visible MaterialInfoButton has text, and shows or clears its tip to match.
 */
package com.torderel.marketbox.mymerchant;

import android.text.TextUtils;
import android.view.View;

import com.torderel.marketbox.R;
import com.torderel.marketbox.ui.MaterialInfoButton;

class ButtonTextValidator implements MaterialInfoButton.ValidityChecker {
    final MaterialInfoModifyActivity activity;

    ButtonTextValidator(MaterialInfoModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean validate(MaterialInfoButton child, boolean bUI) {
        // A hidden button always passes and its tip is left as it is.
        if (child.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(child.getText())) {
                // With bUI false a failing check stays silent but still returns false.
                if (bUI) {
                    child.showTips(R.string.merchant_sort_hint);
                }
                return false;
            }
            // A passing check clears any tip left by an earlier failed one.
            child.hideTips();
        }
        return true;
    }

}
