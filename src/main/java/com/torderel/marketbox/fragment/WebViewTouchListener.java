/*
 * On any touch, gives focus to the fragment's web view. It returns false, so the view's own touch
 * handling still runs.
 */
package com.torderel.marketbox.fragment;

import android.view.MotionEvent;
import android.view.View;

class WebViewTouchListener implements View.OnTouchListener {
    final WAPFragment fragment;

    WebViewTouchListener(WAPFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        fragment.webView.requestFocus();
        return false;
    }
}
