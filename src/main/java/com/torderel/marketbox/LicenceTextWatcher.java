/*
 * Forwards every finished edit to the fragment's updateCommitButton. The decision about the button
 * lives entirely in the fragment, and the two earlier callbacks stay empty.
 */
package com.torderel.marketbox;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 营业执照信息输入监听: re-evaluates the commit button after each edit of the name or number.
 */
class LicenceTextWatcher implements TextWatcher {
    private final UserBusinessLicenseInfoAddFragment fragment;

    LicenceTextWatcher(UserBusinessLicenseInfoAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs on every keystroke, so updateCommitButton runs as often as the user types.
        fragment.updateCommitButton();
    }
}
