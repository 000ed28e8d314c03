package com.torderel.marketbox;

import android.graphics.Color;
import android.text.Editable;

/**
 * 身份证号输入监听: editing an ID number the review rejected (shown red) clears its mark.
 */
class IdCardWatcher extends TipsWatcher {

    IdCardWatcher(RegInfoAcitivity activity) {
        super(activity);
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (activity.idCardError) {
            activity.idCardError = false;
            activity.mIdCardEt.setTextColor(Color.BLACK);
        }
        super.afterTextChanged(s);
    }
}
