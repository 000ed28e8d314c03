/*
 * When mRegisterMobileEt's listened view gains focus, sets its text color to edit_text_color.
 * Losing focus changes nothing, so a color set elsewhere stays until focus returns.
 */
package com.torderel.marketbox.useraccount;

import android.view.View;

import com.torderel.marketbox.R;

/**
 * 手机输入控件焦点改变监听
 */
class FocusColorListener implements View.OnFocusChangeListener{
    final UserAccountCheckMsmAndIdCardActivity activity;

    FocusColorListener(UserAccountCheckMsmAndIdCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.mRegisterMobileEt.setTextColor(activity.getResources().getColor(R.color.edit_text_color));
        }
    }
}
