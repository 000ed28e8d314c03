/*
 * Gives WAPFragment's webView focus on each touch, returning false so the touch still reaches
 * normal handling.
 */
package com.torderel.marketbox.fragment;

import android.view.MotionEvent;
import android.view.View;

class WapTouchListener implements View.OnTouchListener {

    final WAPFragment fragment;

    WapTouchListener(WAPFragment f) {
        this.fragment = f;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        fragment.webView.requestFocus();

        return false;
    }
}
