/*
 * Click handler on the business licence audit screen that reports the click to the analytics agent
 * and then finishes the host activity, closing the audit screen with it.
 */
package com.torderel.marketbox;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class AuditCloseClickListener implements View.OnClickListener {
    final UserBusinessLicenseInfoAuditFragment fragment;

    AuditCloseClickListener(final UserBusinessLicenseInfoAuditFragment userBusinessLicenseInfoAuditFragment) {
        fragment = userBusinessLicenseInfoAuditFragment;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this,view);
        fragment.getActivity().finish();
    }

}
