package com.torderel.marketbox.mymerchant;

import android.view.MotionEvent;
import android.view.View;

import com.torderel.marketbox.util.StringUtils;

/**
 * Hides the keyboard when the account holder spinner is touched; the touch goes on to the spinner.
 */
class AccountOpenerTouchListener implements View.OnTouchListener {
    final MaterialInfoModifyActivity activity;

    AccountOpenerTouchListener(MaterialInfoModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        StringUtils.hideKeyboard(activity);
        return false;
    }
}
