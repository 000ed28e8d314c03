package com.torderel.marketbox.apply;

import android.view.KeyEvent;
import android.view.View;

/**
 * Back in the card number field hides the keyboard and closes the screen; the key is passed on.
 */
class CardNumKeyListener implements View.OnKeyListener {
    final CardNumActivity2 activity;

    CardNumKeyListener(CardNumActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activity.hideKeyboardAndFinish();
        }
        return false;
    }
}
