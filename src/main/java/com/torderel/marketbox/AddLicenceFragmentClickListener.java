/*
 * Opens the licence entry form from the audit screen. On click it puts a new
 * UserBusinessLicenseInfoAddFragment into the host activity's fl_fragment_container.
 */
package com.torderel.marketbox;

import android.support.v4.app.FragmentManager;
import android.view.View;

class AddLicenceFragmentClickListener implements View.OnClickListener {

    final UserBusinessLicenseInfoAuditFragment fragment;

    AddLicenceFragmentClickListener(UserBusinessLicenseInfoAuditFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View view) {
        FragmentManager fragmentManager = fragment.getActivity()
                .getSupportFragmentManager();

        UserBusinessLicenseInfoAddFragment addFragment = new UserBusinessLicenseInfoAddFragment();
        // Uses add rather than replace, so the audit fragment stays in the container underneath,
        // and each click adds one more form instance.
        fragmentManager.beginTransaction()
                .add(R.id.fl_fragment_container, addFragment)
                .commit();
    }
}
