/*
 * Keeps the three merchant type items in step with the mobile field. After each edit, the items
 * are enabled and the keyboard hidden only when merchant info has loaded and the blank-stripped
 * text has 11 characters. Otherwise the items are disabled and the keyboard is shown.
 */
package com.torderel.marketbox.apply;

import android.text.Editable;
import android.text.TextWatcher;

import com.torderel.marketbox.util.StringUtils;

class MobileTextWatcher implements TextWatcher {
    final MerchantTypeActivity activity;

    MobileTextWatcher(MerchantTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String inputStr = StringUtils.removeBlanks(editable.toString());
        // hasMerchantInfo is set by AmountRateCallback on a non-null result. For example, typing
        // the eleventh digit enables the items, and deleting one digit disables them again.
        if (activity.hasMerchantInfo && inputStr.length() == 11) {
            activity.mMerchantItem.setEnabled(true);
            activity.mIndividualItem.setEnabled(true);
            activity.mQrCodeItem.setEnabled(true);

            StringUtils.hideKeyboard(activity.mMobileTet.getEditText());
        } else {
            activity.mMerchantItem.setEnabled(false);
            activity.mIndividualItem.setEnabled(false);
            activity.mQrCodeItem.setEnabled(false);

            StringUtils.showKeyboard(activity.mMobileTet.getEditText());
        }
    }
}
