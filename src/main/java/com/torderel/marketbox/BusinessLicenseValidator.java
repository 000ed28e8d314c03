package com.torderel.marketbox;

import android.text.TextUtils;

import com.torderel.marketbox.ui.TipsEditText;
import com.torderel.marketbox.util.StringUtils;

class BusinessLicenseValidator implements TipsEditText.TipsEditTextChecker {
    final UserBusinessLicenseInfoAddFragment fragment;

    BusinessLicenseValidator(final UserBusinessLicenseInfoAddFragment userBusinessLicenseInfoAddFragment) {
        fragment = userBusinessLicenseInfoAddFragment;
    }

    @Override
    public boolean check(TipsEditText tipsedittext, boolean flag) {
        boolean flag1 = true;
        String s = tipsedittext.getTrimText();
        if (TextUtils.isEmpty(s)) {
            tipsedittext.clearTip();
        } else if (StringUtils.isBusinessLicense(s)) {
            tipsedittext.clearTip();
        } else {
            flag1 = false;
            tipsedittext.showTip(R.string.format_error_business_licence);
        }
        return flag1;
    }

}
