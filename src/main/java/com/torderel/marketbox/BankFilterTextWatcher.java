/*
 * Filters the bank list as the user types: after each edit the whole current text goes to the
 * activity adapter's Filter.
 */
package com.torderel.marketbox;

import android.text.Editable;
import android.text.TextWatcher;

class BankFilterTextWatcher implements TextWatcher {
    final BankListActivity activity;

    BankFilterTextWatcher(BankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only afterTextChanged acts. Filter.filter works off the UI thread and publishes its
        // results later, so the list may update a moment after the keystroke.
        activity.adapter.getFilter().filter(s.toString());
    }
}
