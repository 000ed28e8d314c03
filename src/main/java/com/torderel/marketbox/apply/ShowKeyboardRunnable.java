/*
 * Gives the fragment's text input focus and forces the soft keyboard open for it. It is packaged
 * as a Runnable so the caller decides when it runs.
 */
package com.torderel.marketbox.apply;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class ShowKeyboardRunnable implements Runnable {
    final EditText input;
    final MerchantInfoEntryFragment fragment;

    ShowKeyboardRunnable(MerchantInfoEntryFragment fragment, EditText input) {
        this.fragment = fragment;
        this.input = input;
    }

    @Override
    public void run() {
        // Focus is requested first because showSoftInput acts on the view that currently takes
        // input. SHOW_FORCED opens the keyboard even without an explicit user request.
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(input, InputMethodManager.SHOW_FORCED);
    }
}
