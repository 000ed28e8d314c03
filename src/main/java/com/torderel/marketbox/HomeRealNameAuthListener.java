/*
 * Handles a real-name auth result on the home screen. It shows the virtual account when
 * VirAccoutUsable is "1", stores the model in the shared AuthSession, and passes statuses "2", "4"
 * and "6" to handleAuditStatus. Other statuses stop after the model is stored.
 */
package com.torderel.marketbox;

import com.torderel.marketbox.model.RealNameAuthModel;
import com.torderel.marketbox.session2.AuthSession;

class HomeRealNameAuthListener implements HomeFragment.AuthCallback {
    final HomeFragment fragment;

    HomeRealNameAuthListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAuthResult(RealNameAuthModel model) {
        if ("1".equals(model.getVirAccoutUsable())) {
            this.fragment.showVirAccount();
        }
        AuthSession.getInstance().setRealNameAuth(model);
        switch (model.getAuditStatus()) {
            case "2":
            case "4":
            case "6":
                this.fragment.handleAuditStatus(model);
                return;
            default:
                return;
        }
    }
}
