/*
 * Dialog callback for ProfileQRCodeScanBaseFragment whose method a dismisses the MaterialDialog
 * passed to it.
 */
package com.torderel.marketbox;

import com.afollestad.materialdialogs.MaterialDialog;

class QRCodeDialogCallback extends MaterialDialog.b_2 {

    final ProfileQRCodeScanBaseFragment fragment;

    QRCodeDialogCallback(ProfileQRCodeScanBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(MaterialDialog dialog) {
        dialog.dismiss();
    }
}
