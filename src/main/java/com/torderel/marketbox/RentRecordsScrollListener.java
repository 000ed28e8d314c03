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
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        super.onScrollStateChanged(recyclerView, i);
        // Item count and the go-to-top button are updated only once scrolling stops, not on every
        // scroll step.
        if (i == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.visibleCount = fragment.layoutManager.findFirstVisibleItemPosition();
            fragment.updateGotopButton();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i1) {
        super.onScrolled(recyclerView, i, i1);
    }
}
