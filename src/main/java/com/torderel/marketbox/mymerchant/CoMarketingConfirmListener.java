package com.torderel.marketbox.mymerchant;

import com.afollestad.materialdialogs.MaterialDialog;

class CoMarketingConfirmListener extends MaterialDialog.ButtonCallback {
    final MaterialInfoModifyActivity activity;

    CoMarketingConfirmListener(MaterialInfoModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(MaterialDialog dialog) {
        // The checkbox and the model flag "1" are set together, so the screen and the submitted
        // data agree.
        activity.setCoMarketingChecked(true);
        activity.materialModel.setIsCoMarketing("1");
    }
}
