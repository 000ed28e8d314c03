/*
 * Base watcher for the identity fields. After each edit it rereads the name and ID fields, trims
 * both, and gives the next button its enabled look only when both are still non-empty.
 * IdCardWatcher and NameWatcher extend afterTextChanged and then call this one.
 */
package com.torderel.marketbox;

import android.text.Editable;
import android.text.TextWatcher;

import com.torderel.marketbox.util.StringUtils;

/**
 * 身份信息输入监听: the next button looks enabled once both the name and the ID number are entered.
 */
class TipsWatcher implements TextWatcher {
    final RegInfoAcitivity activity;

    TipsWatcher(RegInfoAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields are read from the activity, so the same instance can watch either one. Text
        // made only of spaces counts as empty.
        activity.mBtnNext.setViewEnable(StringUtils.isNotEmpty(activity.mNameEt.getText().toString().trim())
                && StringUtils.isNotEmpty(activity.mIdCardEt.getText().toString().trim()));
    }
}
