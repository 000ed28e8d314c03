package com.torderel.marketbox.mymerchant;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class MerchantNameWatcher implements TextWatcher {
    final MaterialInfoModifyActivity activity;

    MerchantNameWatcher(MaterialInfoModifyActivity activity) {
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
        // Same list as in PersonalNameWatcher but in the opposite order. The edited text comes
        // first, and mMerchantName is added only when isMerchantLevel is set and the level is not
        // "4".
        if (null != activity.merchantNames) {
            activity.merchantNames.clear();
            String nameText = s.toString().trim();
            if (!TextUtils.isEmpty(nameText)) {
                activity.merchantNames.add(nameText);
            }
            String name = activity.mMerchantName.getTrimText();
            if (activity.isMerchantLevel && !TextUtils.isEmpty(name)
                    && !"4".equals(activity.auditModel.getLevel())) {
                activity.merchantNames.add(name);
            }
            activity.nameAdapter.notifyDataSetChanged();
        }
    }

}
