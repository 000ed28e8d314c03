/*
 * Re-enables the activity's next menu item whenever the dialog it is attached to is dismissed,
 * however the dismissal happens.
 */
package com.torderel.marketbox.mymerchant;

import android.content.DialogInterface;

class ButtonEnableOnDismissListener implements DialogInterface.OnDismissListener{

    final MaterialInfoV2Activity activity;

    ButtonEnableOnDismissListener(MaterialInfoV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.menuNext.setEnabled(true);
    }

}
