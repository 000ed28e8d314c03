package com.torderel.marketbox.mymerchant;

import com.torderel.marketbox.R;
import com.torderel.marketbox.ui.MaterialInfoEditText;

class SnChecker implements MaterialInfoEditText.ValidityChecker {
    final MaterialInfoModifyActivity activity;

    SnChecker(MaterialInfoModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean check(MaterialInfoEditText child, boolean showError) {
        // Blank text fails unless the level is "4". A failure re-enables the button even when
        // showError is false; showError only controls whether the tip is shown.
        if (child.getText().trim().length() <= 0
                && !"4".equals(activity.auditModel.getLevel())) {
            if (showError) {
                child.showTips(R.string.format_error_sn);
            }
            activity.initButton(true);
            return false;
        }
        child.hideTips();
        return true;
    }
}
