/*
 * Reacts to a year chosen in a SimpleDataView by restarting the rent assessment list: the loaded
 * items are cleared, the page counter is reset to 1 and the first page is requested.
 */
package com.torderel.marketbox;

import com.torderel.marketbox.ui.SimpleDataView;

class DataImageClickListener implements SimpleDataView.DateChangeListener {
    final RentAssessmentRecordActivity activity;


    DataImageClickListener(RentAssessmentRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateChanged(String year) {
        activity.showProgress(activity.getString(R.string.loading_wait), false);
        com.orhanobut.logger.Logger.t(activity.tag).d(year);
        // Clearing before the reload keeps rows from the previous year out of the new results.
        activity.assessmentList.clear();
        activity.pageNo = 1;
        activity.loadPage(activity.pageNo);
    }
}
