/*
 * Checks the trimmed ID-card field with StringUtils.isValidIdCard. On success it gathers the
 * activity's form data and clears the field tip; otherwise it shows the ID-card format error. The
 * repeat marker is hidden while the field has focus and whenever the check fails.
 */
package com.torderel.marketbox.apply;

import android.view.View;

import com.torderel.marketbox.R;
import com.torderel.marketbox.ui.TipsEditText;
import com.torderel.marketbox.util.StringUtils;

class IdCardValidator implements TipsEditText.TipsEditTextChecker {
    final MerchantPersonalInfoActivity activity;

    IdCardValidator(MerchantPersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean check(TipsEditText tips, boolean isFocusChanged) {
        if (tips.isFocused()) {
            activity.mIdCardRepeatIv.setVisibility(View.GONE);
        }
        boolean valid;
        if (StringUtils.isValidIdCard(tips.getTrimText())) {
            // Form data is collected only for a valid ID card, so an invalid number never reaches
            // collectFormData from this check. isFocusChanged is not consulted.
            activity.collectFormData();
            tips.clearTip();
            valid = true;
        } else {
            activity.mIdCardRepeatIv.setVisibility(View.GONE);
            tips.showTip(R.string.format_error_idcard);
            valid = false;
        }
        return valid;
    }
}
