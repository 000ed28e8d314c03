/*
 * Dismisses the home fragment's dialog on click and then routes by the real-name model's audit
 * status: "2", "4" and "6" open the audit progress screen, and any other status opens real-name
 * authentication.
 */
package com.torderel.marketbox;

import android.view.View;

import com.torderel.marketbox.model.RealNameAuthModel;

class AuditStatusClickListener implements View.OnClickListener {
    final HomeFragment fragment;
    final RealNameAuthModel model;

    AuditStatusClickListener(HomeFragment homeActivity, RealNameAuthModel realNameAuthModel) {
        this.fragment = homeActivity;
        this.model = realNameAuthModel;
    }

    @Override
    public void onClick(View v) {
        this.fragment.dialog.dismiss();
        // The status is read from the stored model at click time, so it reflects the model as it
        // is when the user taps.
        switch (this.model.getAuditStatus()) {
            case "2":
            case "4":
            case "6":
                this.fragment.openAuditProgress();
                return;
            default:
                this.fragment.openRealNameAuth();
                return;
        }
    }
}
