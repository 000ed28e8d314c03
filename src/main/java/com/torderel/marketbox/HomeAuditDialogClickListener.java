/*
 * Dialog click handler with the same steps as HomeAuditClickListener. It dismisses the fragment's
 * dialog, refreshes auth info for audit status "2", "4" or "6", and opens real-name auth for any
 * other status.
 */
package com.torderel.marketbox;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.model.RealNameAuthModel;

/**
 * Handler for click-listener on audit dialog.
 */
class HomeAuditDialogClickListener implements View.OnClickListener {
    private final HomeFragment fragment;
    private final RealNameAuthModel model;

    HomeAuditDialogClickListener(HomeFragment fragment, RealNameAuthModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        fragment.dialog.dismiss();
        // getAuditStatus must return a non-null String, or this switch throws
        // NullPointerException.
        switch (model.getAuditStatus()) {
            case "2":
            case "4":
            case "6":
                fragment.refreshAuthInfo();
                break;
            default:
                fragment.goToRealNameAuth();
                break;
        }
    }
}
