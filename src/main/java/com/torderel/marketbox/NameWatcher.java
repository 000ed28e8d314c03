package com.torderel.marketbox;

import android.graphics.Color;
import android.text.Editable;

/**
 * 姓名输入监听: editing a name the review rejected (shown red) clears its mark.
 */
class NameWatcher extends TipsWatcher {

    NameWatcher(RegInfoAcitivity activity) {
        super(activity);
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (activity.nameError) {
            activity.nameError = false;
            activity.mNameEt.setTextColor(Color.BLACK);
        }
        super.afterTextChanged(s);
    }
}
