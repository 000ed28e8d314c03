/*
 * Key listener for VerifyMobileActivity that treats a released Enter key as a tap on the next
 * button.
 */
package com.torderel.marketbox;

import android.view.KeyEvent;
import android.view.View;

class EnterKeyListener implements View.OnKeyListener {
    final VerifyMobileActivity activity;

    EnterKeyListener(final VerifyMobileActivity verifyMobileActivity) {
        this.activity = verifyMobileActivity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Acting only on ACTION_UP fires one click per key press instead of one for down and
        // another for up.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) activity.nextBtn.performClick();
        // Returning false leaves the key for the view's default handling.
        return false;
    }

}
