/*
 * Same behaviour: any dismissal of its dialog enables the activity's next menu item again, which
 * must already be set.
 */
package com.torderel.marketbox.mymerchant;

import android.content.DialogInterface;

class ButtonEnableOnDismissListener2 implements DialogInterface.OnDismissListener{

    final MaterialInfoV2Activity activity;

    ButtonEnableOnDismissListener2(MaterialInfoV2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.menuNext.setEnabled(true);
    }

}
