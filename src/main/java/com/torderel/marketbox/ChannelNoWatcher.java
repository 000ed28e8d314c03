/*
 * Ties the channel number field to the next button. After each edit the trimmed text sets the
 * button's enabled look through setViewEnable, and the other two callbacks do nothing.
 */
package com.torderel.marketbox;

import android.text.Editable;
import android.text.TextWatcher;

import com.torderel.marketbox.util.StringUtils;

/**
 * 渠道号输入监听: the next button looks enabled while a channel number is entered.
 */
class ChannelNoWatcher implements TextWatcher {
    private final RegChannelActivity activity;

    ChannelNoWatcher(RegChannelActivity activity) {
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
        // There is no null check here, so the button must be bound before the first edit arrives.
        // Input made only of spaces counts as empty.
        activity.mBtnRecommendNext.setViewEnable(StringUtils.isNotEmpty(s.toString().trim()));
    }
}
