/*
 * Format checker for VerifyMobileActivity's mobile number field. It reads the text from the
 * activity's phone watcher, shows the matching error or clears it, and returns EMPTY, WRONGFORMAT
 * or OK.
 */
package com.torderel.marketbox;

import android.text.TextUtils;
import android.view.View;

import com.torderel.marketbox.ui.FormatWatcher;
import com.torderel.marketbox.util.StringUtils;

class MobileFormatWatcher implements FormatWatcher.FormatChecker {
    final VerifyMobileActivity activity;

    MobileFormatWatcher(final VerifyMobileActivity verifyMobileActivity) {
        this.activity = verifyMobileActivity;
    }

    @Override
    public Enum check(View view) {
        String mobile = activity.phoneFormatWatcher.getText();
        FormatWatcher.Result result;
        if (TextUtils.isEmpty(mobile)) {
            // The empty-field message is built from cannot_be_null with the mobile label inserted,
            // so it names the field.
            activity.phoneFormatWatcher.showError(activity.getString(R.string.cannot_be_null, new Object[]{
                    activity.getString(R.string.mobile)
            }));
            result = FormatWatcher.Result.EMPTY;
        } else if (!StringUtils.isMobile(mobile)) {
            activity.phoneFormatWatcher.showErrorRes(R.string.format_error_mobile);
            result = FormatWatcher.Result.WRONGFORMAT;
        } else {
            // A valid number clears any earlier error.
            activity.phoneFormatWatcher.clearError();
            result = FormatWatcher.Result.OK;
        }
        return result;
    }

}
