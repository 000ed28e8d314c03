/*
 * The positive button opens SubmittingModifyActivity and passes the activity's materialModel in
 * the "bundle_material_model" extra. No other button is handled here.
 */
package com.torderel.marketbox.mymerchant;

import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;

class SubmitConfirmCallback extends MaterialDialog.ButtonCallback {
    final MaterialInfoModifyActivity activity;

    SubmitConfirmCallback(MaterialInfoModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        activity.startActivity(new Intent(activity, SubmittingModifyActivity.class).putExtra("bundle_material_model", activity.materialModel));
    }
}
