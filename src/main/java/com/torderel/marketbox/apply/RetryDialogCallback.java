/*
 * Positive-button callback for a material dialog that re-sends the fragment's priority request;
 * the other buttons keep ButtonCallback's default behaviour.
 */
package com.torderel.marketbox.apply;

import com.afollestad.materialdialogs.MaterialDialog;

class RetryDialogCallback extends MaterialDialog.ButtonCallback {
    final MerchantInfoEntryFragment fragment;

    RetryDialogCallback(MerchantInfoEntryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        fragment.requestPriorityAuth();
    }
}
