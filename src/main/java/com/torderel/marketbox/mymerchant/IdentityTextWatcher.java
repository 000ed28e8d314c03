package com.torderel.marketbox.mymerchant;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.torderel.marketbox.R;

/**
 * Name and ID number of the modify form: once either differs from the stored material, the
 * identity authentication shows as not done; back at the stored values the original state shows.
 */
class IdentityTextWatcher implements TextWatcher {
    final MaterialInfoModifyActivity activity;

    IdentityTextWatcher(MaterialInfoModifyActivity activity) {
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
        boolean unchanged = TextUtils.equals(activity.mPersonalName.getTrimText(), activity.auditModel.getMerchantContact())
                && TextUtils.equals(activity.mIdcard.getTrimText(), activity.auditModel.getCardId());
        activity.mIdentityAuthenticationStatusTv.setText(unchanged && activity.auditModel.isfrontalPortraitPass()
                ? R.string.status_identity_edit : R.string.status_identity_not_auth);
    }
}
