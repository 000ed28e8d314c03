/*
 * Dialog button callback for identity auth. When the fragment holds an identity model, a non-empty
 * frontal portrait sends that model to verification, and a null or "" portrait moves straight to
 * the next step. With no model, nothing happens.
 */
package com.torderel.marketbox;

import android.text.TextUtils;

import com.afollestad.materialdialogs.MaterialDialog;

class FrontalPortraitDialogCallback extends MaterialDialog.ButtonCallback {
    final IdentityAuthFragment fragment;

    FrontalPortraitDialogCallback(IdentityAuthFragment identityAuthFragment) {
        this.fragment = identityAuthFragment;
    }

    @Override
    public void a(MaterialDialog dialog) {
        if (this.fragment.identityModel != null) {
            if (!TextUtils.isEmpty(this.fragment.identityModel.getFrontalPortrait())) {
                this.fragment.verifyIdentity(this.fragment.identityModel);
            } else {
                this.fragment.nextStep();
            }
        }
    }
}
