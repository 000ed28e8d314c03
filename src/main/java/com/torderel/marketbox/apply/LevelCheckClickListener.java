/*
 * Click handler that forwards a tap to the activity's handleItemClick, except when the material
 * model's level is "3", where the tap does nothing.
 */
package com.torderel.marketbox.apply;

import android.view.View;

class LevelCheckClickListener implements View.OnClickListener {
    final MerchantPersonalInfoActivity activity;

    LevelCheckClickListener(final MerchantPersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!"3".equals(this.activity.materialModel.getLevel())) {
            this.activity.handleItemClick();
        }
    }
}
