/*
 * Validates a ClearTextEditView, with its message shown, as soon as it loses focus.
 */
package com.torderel.marketbox;

import android.view.View;

import com.torderel.marketbox.ui.ClearTextEditView;

/**
 * 失去焦点时校验输入
 */
class RegistClearTextFocusListener implements View.OnFocusChangeListener {
    final RegistActivity activity;

    RegistClearTextFocusListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The view has to be a ClearTextEditView or the cast throws; gaining focus does nothing.
        if (!hasFocus) {
            ((ClearTextEditView) view).validate(true);
        }
    }
}
