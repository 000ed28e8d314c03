/*
 * Validates the mobile number typed into a ClearTextEditView and returns whether it passes,
 * showing the format error under the field only when asked to.
 */
package com.torderel.marketbox.xhd;

import com.torderel.marketbox.R;
import com.torderel.marketbox.ui.ClearTextEditView;
import com.torderel.marketbox.util.StringUtil;

class BankTelChecker implements ClearTextEditView.Checker
{
    final VerificationBaseMessageActivity activity;

    BankTelChecker(VerificationBaseMessageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean check(ClearTextEditView editView, boolean showTip)
    {
        // Surrounding spaces are dropped before the check, so padding alone never makes a number
        // fail.
        String mobile = StringUtil.trim(editView.getText().toString());
        boolean valid;
        if (!StringUtil.isMobile(mobile))
        {
            // showTip only decides whether the message appears; the result is false either way, so
            // a silent check can run without showing an error.
            if (showTip)
                editView.showMessage(R.string.format_error_mobile);
            valid = false;
        }
        else
        {
            // A valid number clears any earlier message, even when showTip is false.
            editView.hideMessage();
            valid = true;
        }
        return valid;
    }
}
