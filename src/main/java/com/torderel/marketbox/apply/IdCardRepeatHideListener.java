/*
 * Hides the personal-info activity's ID-card repeat marker whenever the watched input gains focus.
 */
package com.torderel.marketbox.apply;

import android.view.View;

import com.torderel.marketbox.ui.TipsEditText;

class IdCardRepeatHideListener implements TipsEditText.FocusListener {
    final MerchantPersonalInfoActivity activity;

    IdCardRepeatHideListener(MerchantPersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocus() {
        activity.mIdCardRepeatIv.setVisibility(View.GONE);
    }
}
