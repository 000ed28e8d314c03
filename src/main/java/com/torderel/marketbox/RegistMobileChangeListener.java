/*
 * Logs each mobile text change and, for registration type 1, clears the phone stored in the
 * registration model.
 */
package com.torderel.marketbox;

import com.torderel.marketbox.ui.ClearTextEditView;
import com.orhanobut.logger.Logger;

/**
 * 手机变化
 */
class RegistMobileChangeListener implements ClearTextEditView.TextChangeListener {
    final RegistActivity activity;

    RegistMobileChangeListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(String oldTxt, String newTxt) {
        Logger.e("old" + oldTxt + " " + newTxt);
        // Clearing it drops a phone saved by an earlier verify request once the text is edited.
        if (activity.registType == 1) {
            activity.registModel.phone = null;
        }
    }
}
