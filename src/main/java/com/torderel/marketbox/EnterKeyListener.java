package com.torderel.marketbox;

import android.view.KeyEvent;
import android.view.View;

class EnterKeyListener implements View.OnKeyListener {
    final VerifyMobileActivity activity;

    EnterKeyListener(final VerifyMobileActivity verifyMobileActivity) {
        this.activity = verifyMobileActivity;
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyevent) {
        // Acting only on key-up makes one Enter press click nextBtn once. Returning false lets the
        // key still reach the view.
        if (i == KeyEvent.KEYCODE_ENTER && keyevent.getAction() == KeyEvent.ACTION_UP) activity.nextBtn.performClick();
        return false;
    }

}
