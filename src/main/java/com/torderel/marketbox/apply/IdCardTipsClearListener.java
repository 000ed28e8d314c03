/*
 * Hides the ID card repeat icon whenever the ID card input becomes empty, so a cleared field drops
 * the warning from an earlier check.
 */
package com.torderel.marketbox.apply;

import android.view.View;

import com.torderel.marketbox.ui.TipsEditText;

class IdCardTipsClearListener implements TipsEditText.EmptyInputCallback {
    final MerchantPersonalInfoActivity activity;

    IdCardTipsClearListener(final MerchantPersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEmpty() {
        this.activity.mIdCardRepeatIv.setVisibility(View.GONE);
    }
}
