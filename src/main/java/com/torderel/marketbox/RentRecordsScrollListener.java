package com.torderel.marketbox;

import android.support.v7.widget.RecyclerView;

/**
 * 租金考核记录滚动回调
 */
class RentRecordsScrollListener extends RecyclerView.OnScrollListener {
    final RentAssessmentRecordsFragment fragment;

    RentRecordsScrollListener(RentAssessmentRecordsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The first visible position and the go-to-top button are updated only once scrolling
        // stops, not on every scroll step.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.firstVisiblePosition = fragment.layoutManager.findFirstVisibleItemPosition();
            fragment.updateGotopButton();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
