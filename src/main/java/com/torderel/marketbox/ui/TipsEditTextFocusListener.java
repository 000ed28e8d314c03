/*
 * Handles focus changes on a TipsEditText. Losing focus runs validate(true); gaining focus clears
 * the tip first and then notifies focusListener, but only when one is set.
 */
package com.torderel.marketbox.ui;

import android.view.View;

class TipsEditTextFocusListener implements View.OnFocusChangeListener {

    final TipsEditText editText;

    TipsEditTextFocusListener(TipsEditText tipsEditText) {
        this.editText = tipsEditText;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            editText.validate(true);
        } else {
            editText.clearTip();
            if (editText.focusListener != null) {
                editText.focusListener.onFocus();
            }
        }
    }
}
