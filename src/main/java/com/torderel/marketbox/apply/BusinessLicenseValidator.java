/*
 * Validates the business licence field of MerchantBusinessInfoActivity and, when the format is
 * right, starts verifyBusinessLicence.
 */
package com.torderel.marketbox.apply;

import android.text.TextUtils;

import com.torderel.marketbox.R;
import com.torderel.marketbox.ui.TipsEditText;
import com.torderel.marketbox.util.StringUtils;

class BusinessLicenseValidator implements TipsEditText.TipsEditTextChecker {
    final MerchantBusinessInfoActivity activity;

    BusinessLicenseValidator(MerchantBusinessInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean check(TipsEditText view, boolean checkEmpty) {
        boolean result = true;
        String text = view.getTrimText();
        // With a BUSINESSLICENSE photo in the material the number is required, and text that fails
        // StringUtils.isBusinessLicence shows the format tip and returns false.
        if (activity.hasPicType(activity.materialModel, "BUSINESSLICENSE")) {
            if (StringUtils.isBusinessLicence(text)) {
                // The result stays true once the format matches, and the outcome of
                // verifyBusinessLicence does not change it.
                activity.verifyBusinessLicence();
            } else {
                view.showTip(R.string.format_error_business_licence);
                result = false;
            }
        } else if (TextUtils.isEmpty(text)) {
            view.clearTip();
        } else if (StringUtils.isBusinessLicence(text)) {
            activity.verifyBusinessLicence();
        } else {
            view.showTip(R.string.format_error_business_licence);
            result = false;
        }
        return result;
    }
}
