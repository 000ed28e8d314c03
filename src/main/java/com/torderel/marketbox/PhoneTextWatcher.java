/*
 * Keeps the info form's next button enabled only while both name and phone have text.
 */
package com.torderel.marketbox;

import android.text.Editable;
import android.text.TextWatcher;

import com.torderel.marketbox.util.StringUtils;

class PhoneTextWatcher implements TextWatcher {
    final MyOppInfoActivity.PlaceholderFragment fragment;

    PhoneTextWatcher(MyOppInfoActivity.PlaceholderFragment placeholderFragment) {
        fragment = placeholderFragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields are read afresh on every change, so the result never depends on which field
        // was edited; the phone format is checked later, when next is clicked.
        if (StringUtils.isNotEmpty(fragment.nameEt.getText()) && StringUtils.isNotEmpty(fragment.phoneEt.getText())) {
            fragment.nextBtn.setViewEnable(true);
        } else {
            fragment.nextBtn.setViewEnable(false);
        }
    }
}
