/*
 * Button callback for a MaterialDialog: only the positive button is overridden, and it calls
 * unbindSn on MaterialInfoV2Activity; other buttons keep the base class behaviour.
 */
package com.torderel.marketbox.mymerchant;

import com.afollestad.materialdialogs.MaterialDialog;

class MaterialInfoV2DialogCallback extends MaterialDialog.ButtonCallback {

    final MaterialInfoV2Activity activity;

    MaterialInfoV2DialogCallback(MaterialInfoV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        activity.unbindSn();
    }
}
