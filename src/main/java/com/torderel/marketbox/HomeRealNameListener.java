/*
 * AuthCallback that passes the model's user status, audit status and enter explanation to the
 * fragment's apply-status logic, then rebuilds the auth views from the audit status.
 */
package com.torderel.marketbox;

import com.torderel.marketbox.model.RealNameAuthModel;

/**
 * Applies the real-name auth result to the home views.
 */
class HomeRealNameListener implements HomeFragment.AuthCallback {
    private final HomeFragment fragment;

    HomeRealNameListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAuthResult(RealNameAuthModel model) {
        fragment.determineApplyStatus(model.getUserStatus(), model.getAuditStatus(), model.getEnterMchtExplain());
        fragment.resetAuthViews(model.getAuditStatus());
    }
}
