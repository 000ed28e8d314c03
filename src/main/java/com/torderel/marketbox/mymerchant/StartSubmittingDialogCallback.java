package com.torderel.marketbox.mymerchant;

import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;

class StartSubmittingDialogCallback extends MaterialDialog.ButtonCallback {
    final MaterialInfoModifyActivity activity;

    StartSubmittingDialogCallback(MaterialInfoModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(MaterialDialog dialog) {
        // The extra key must stay equal to the one SubmittingModifyActivity reads, or it receives
        // no material.
        activity.startActivity(new Intent(activity, SubmittingModifyActivity.class).putExtra("bundle_material_model", activity.submitModel));
    }
}
