/*
 * Negative-button callback that opens a given activity class from the entry fragment. It passes
 * the material's mobile number under the extra_merchant_info_key name, the same name
 * SubmitClickListener uses for the merchant info key.
 */
package com.torderel.marketbox.apply;

import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;

class SwitchActivityDialogCallback extends MaterialDialog.ButtonCallback {
    /**
     * Raw Class, so whatever activity class the caller supplies is started as given.
     */
    final Class targetActivity;

    final MerchantInfoEntryFragment fragment;

    SwitchActivityDialogCallback(MerchantInfoEntryFragment fragment, Class targetActivity) {
        this.fragment = fragment;
        this.targetActivity = targetActivity;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        Intent intent = new Intent(fragment.activity, targetActivity);
        intent.putExtra("extra_merchant_info_key", fragment.activity.getMaterial().getMobile());
        fragment.startActivity(intent);
    }
}
