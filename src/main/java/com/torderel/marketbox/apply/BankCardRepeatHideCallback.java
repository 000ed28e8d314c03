/*
 * Hides the bank card repeat icon on MerchantAccountInfoActivity each time the watched
 * TipsEditText reports focus.
 */
package com.torderel.marketbox.apply;

import android.view.View;

import com.torderel.marketbox.ui.TipsEditText;

class BankCardRepeatHideCallback implements TipsEditText.FocusListener {
    final MerchantAccountInfoActivity activity;

    BankCardRepeatHideCallback(MerchantAccountInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocus() {
        activity.mBankCardRepeatIv.setVisibility(View.GONE);
    }
}
