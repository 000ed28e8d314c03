/*
 * On every change to the phone field, logs the old and new text. Only when registType is 1 it sets
 * registModel.phone to null, so any number stored earlier is dropped and must be set again.
 */
package com.torderel.marketbox.useraccount;

import com.torderel.marketbox.ui.ClearTextEditView;
import com.orhanobut.logger.Logger;

/**
 * 手机号码输入框文本变化清空注册model中的手机号
 */
class ClearTextChangeListener implements ClearTextEditView.TextChangeListener {
    final UserAccountCheckMsmAndIdCardActivity activity;

    ClearTextChangeListener(UserAccountCheckMsmAndIdCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(String old, String newText) {
        Logger.e("old" + old + " " + newText);
        if (activity.registType == 1) {
            activity.registModel.phone = null;
        }
    }
}
