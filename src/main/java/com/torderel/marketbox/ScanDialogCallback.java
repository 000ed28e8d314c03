/*
 * Dialog callback for the QR scan fragment whose positive button only dismisses the dialog; other
 * buttons keep ButtonCallback's inherited behaviour.
 */
package com.torderel.marketbox;

import com.afollestad.materialdialogs.MaterialDialog;

class ScanDialogCallback extends MaterialDialog.ButtonCallback {

    private final ProfileQRCodeScanBaseFragment fragment;

    ScanDialogCallback(ProfileQRCodeScanBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        dialog.dismiss();
    }
}
