/*
 * Submit handler for VerifyMobileActivity. It validates the mobile field and, only when the result
 * is OK, looks up the number through MarketApi.queryDetailByKey.
 */
package com.torderel.marketbox;

import android.view.View;

import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.ui.FormatWatcher;

class VerifySubmitClickListener implements View.OnClickListener {

    final VerifyMobileActivity activity;

    VerifySubmitClickListener(VerifyMobileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.formatWatcher.validate() == FormatWatcher.Result.OK) {
            // The number is stored in savedMobile and the loading dialog is shown before the
            // request starts; the reply goes to the activity's requestCallback.
            activity.savedMobile = activity.formatWatcher.getInputText();
            activity.showProgressDialog(
                    activity.getString(R.string.load_waiting), true);
            MarketApi.getInstance().queryDetailByKey(
                    activity.savedMobile, activity.requestCallback);
        }
    }
}
