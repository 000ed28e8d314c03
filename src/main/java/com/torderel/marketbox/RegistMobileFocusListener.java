/*
 * Restores the mobile field's normal text color when it gains focus.
 */
package com.torderel.marketbox;

import android.view.View;

/**
 * 手机焦点监听
 */
class RegistMobileFocusListener implements View.OnFocusChangeListener {
    final RegistActivity activity;

    RegistMobileFocusListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // This undoes the regist color set by the SMS and verify-code failure replies; losing
        // focus changes nothing.
        if (hasFocus) {
            activity.mRegisterMobileEt.setTextColor(activity.getResources().getColor(R.color.edit_text_color));
        }
    }
}
