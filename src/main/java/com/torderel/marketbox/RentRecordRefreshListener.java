/*
 * Restarts RentAssessmentRecordActivity's list on refresh: shows a loading dialog, clears loaded
 * items, resets page to 1 and loads that page.
 */
package com.torderel.marketbox;

import com.torderel.marketbox.ui.SimpleDataView;
import com.orhanobut.logger.a_2;

/**
 * 租金考核刷新回调
 */
class RentRecordRefreshListener implements SimpleDataView.SimpleDataRefreshListener {
    final RentAssessmentRecordActivity activity;

    RentRecordRefreshListener(RentAssessmentRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(String s) {
        activity.showProgressDialog(activity.getString(R.string.loading_wait), false);
        a_2.a(activity.tag, s);
        // Items are cleared before loading so page 1 is not added on top of the old list.
        activity.items.clear();
        activity.page = 1;
        activity.loadPage(activity.page);
    }
}
