/*
 * Hides the merchant name repeat icon on MerchantBusinessInfoActivity each time the watched
 * TipsEditText gains focus, undoing what MerchantNameCheckCallback.onFailure shows.
 */
package com.torderel.marketbox.apply;

import android.view.View;

import com.torderel.marketbox.ui.TipsEditText;

class MerchantNameRepeatHider implements TipsEditText.FocusListener {
    final MerchantBusinessInfoActivity activity;

    MerchantNameRepeatHider(MerchantBusinessInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocus() {
        activity.mMerchantNameRepeatIv.setVisibility(View.GONE);
    }
}
