/*
 * Dismisses the fragment's dialog, then branches on the model's audit status string. The values
 * "2", "4" and "6" refresh the auth info; every other value opens real-name auth.
 */
package com.torderel.marketbox;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.model.RealNameAuthModel;

/**
 * Dismisses the dialog and acts on the audit status of the model.
 */
class HomeAuditClickListener implements View.OnClickListener {
    private final HomeFragment fragment;
    private final RealNameAuthModel model;

    HomeAuditClickListener(HomeFragment fragment, RealNameAuthModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        fragment.dialog.dismiss();
        // The status must not be null, because a switch on a null String throws
        // NullPointerException.
        switch (model.getAuditStatus()) {
            case "2":
            case "4":
            case "6":
                fragment.refreshAuthInfo();
                break;
            default:
                fragment.goToRealNameAuth();
        }
    }
}
