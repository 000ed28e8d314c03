package com.torderel.marketbox.mymerchant;

import com.afollestad.materialdialogs.MaterialDialog;

class DialogCallbackAdapter extends MaterialDialog.ButtonCallback {
    final MaterialInfoModifyActivity activity;

    DialogCallbackAdapter(MaterialInfoModifyActivity activity) {
        this.activity = activity;
    }

    /**
     * a submits the material; b only re-enables the button and submits nothing.
     */
    @Override
    public void a(MaterialDialog dialog) {
        activity.submitMaterial();
    }

    @Override
    public void b(MaterialDialog dialog) {
        activity.initButton(true);
    }
}
