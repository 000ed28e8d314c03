/*
 * Dialog button callback whose positive button re-runs the fragment's priority check and preview
 * step, so the user can retry it.
 */
package com.torderel.marketbox.apply;

import com.afollestad.materialdialogs.MaterialDialog;

class DialogRetryCallback extends MaterialDialog.ButtonCallback {
    final MerchantInfoEntryFragment fragment;

    DialogRetryCallback(final MerchantInfoEntryFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onPositive(final MaterialDialog dialog) {
        this.fragment.checkPriorityAndPreview();
    }
}
