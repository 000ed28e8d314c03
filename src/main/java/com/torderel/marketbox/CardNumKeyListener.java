/*
 * Key listener for CardNumActivity that closes the activity when the back key is seen.
 */
package com.torderel.marketbox;

import android.view.KeyEvent;
import android.view.View;

class CardNumKeyListener implements View.OnKeyListener {
    final CardNumActivity activity;

    CardNumKeyListener(final CardNumActivity cardNumActivity) {
        this.activity = cardNumActivity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK)
            activity.closeActivity();
        // Returning false leaves the event unconsumed, so other handling still runs. The action is
        // not checked, so both down and up events reach closeActivity.
        return false;
    }

}
