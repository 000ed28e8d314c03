/*
 * Keeps the add-remark next button enabled only while the remark has text.
 */
package com.torderel.marketbox;

import android.text.Editable;
import android.text.TextWatcher;

import com.torderel.marketbox.util.StringUtils;

class RemarkTextWatcher implements TextWatcher {
    final MyOppAddRemarkActivity activity;

    RemarkTextWatcher(MyOppAddRemarkActivity myOppAddRemarkActivity) {
        activity = myOppAddRemarkActivity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Because the text is trimmed first, a remark of only spaces leaves the button disabled;
        // the check runs after every edit.
        if (StringUtils.isNotEmpty(activity.remarkEdit.getText().toString().trim())) {
            activity.nextButton.setViewEnable(true);
        } else {
            activity.nextButton.setViewEnable(false);
        }
    }
}
