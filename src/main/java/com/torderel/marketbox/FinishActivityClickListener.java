/*
 * Click handler on the audit fragment that closes the whole host activity, not only the fragment.
 */
package com.torderel.marketbox;

import android.view.View;

class FinishActivityClickListener implements View.OnClickListener {

    final UserBusinessLicenseInfoAuditFragment fragment;

    FinishActivityClickListener(UserBusinessLicenseInfoAuditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getActivity().finish();
    }
}
