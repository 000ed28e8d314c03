/*
 * Click handler on the business licence audit screen that opens the licence entry form. It reports
 * the click to the analytics agent, then adds a new UserBusinessLicenseInfoAddFragment into the
 * activity's fl_fragment_container.
 */
package com.torderel.marketbox;

import android.support.v4.app.FragmentManager;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class AuditAddClickListener implements View.OnClickListener {
    final UserBusinessLicenseInfoAuditFragment fragment;

    AuditAddClickListener(final UserBusinessLicenseInfoAuditFragment userBusinessLicenseInfoAuditFragment) {
        fragment = userBusinessLicenseInfoAuditFragment;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this,view);
        FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
        UserBusinessLicenseInfoAddFragment addFragment = new UserBusinessLicenseInfoAddFragment();
        // The form is added rather than replacing anything, so the audit fragment stays beneath it
        // in the container.
        fragmentManager.beginTransaction().add(R.id.fl_fragment_container, addFragment).commit();
    }

}
