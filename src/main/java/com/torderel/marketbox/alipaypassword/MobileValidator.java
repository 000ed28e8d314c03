package com.torderel.marketbox.alipaypassword;

import com.torderel.marketbox.R;
import com.torderel.marketbox.ui.ClearTextEditView;
import com.torderel.marketbox.util.StringUtil;

class MobileValidator implements ClearTextEditView.Checker
{
    final VerificationBaseMessageActivity activity;

    MobileValidator(VerificationBaseMessageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean check(ClearTextEditView editView, boolean showTip)
    {
        String mobile = StringUtil.trim(editView.getText().toString());
        boolean valid;
        if (!StringUtil.isMobile(mobile))
        {
            if (showTip)
                editView.showTipText(R.string.format_error_mobile);
            valid = false;
        }
        else
        {
            editView.hideTip();
            valid = true;
        }
        return valid;
    }
}
