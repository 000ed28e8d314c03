/*
 * Confirms an identity-auth step. When the fragment has a material model, it queries the merchant
 * if a frontal portrait is present and otherwise deletes the image.
 */
package com.torderel.marketbox;

import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;

class IdentityAuthConfirmCallback extends MaterialDialog.ButtonCallback {
    IdentityAuthConfirmCallback(IdentityAuthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        // With a null materialModel, the positive button does nothing.
        if (fragment.materialModel != null) {
            // TextUtils.isEmpty treats both null and "" as no portrait.
            if (!TextUtils.isEmpty(fragment.materialModel.getFrontalPortrait())) {
                fragment.queryMerchant(fragment.materialModel);
            } else {
                fragment.deleteImage();
            }
        }
    }

    final IdentityAuthFragment fragment;
}
