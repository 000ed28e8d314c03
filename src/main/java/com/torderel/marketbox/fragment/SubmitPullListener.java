/*
 * Drives SubmitFragment's pull gestures. Refresh resets pageNumber to 1 and loads it with mode
 * 43969. Load-more advances pageNumber before loading with 43970, so 1 becomes 2 and page 2 is
 * requested.
 */
package com.torderel.marketbox.fragment;

import android.view.View;

import com.torderel.marketbox.ui.XListView;
import com.orhanobut.logger.Logger;

class SubmitPullListener implements XListView.PullRefreshListener {

    final SubmitFragment fragment;

    SubmitPullListener(SubmitFragment f) {
        this.fragment = f;
    }

    // 43969: refresh, 43970: load more
    @Override
    public void onRefresh() {
        fragment.emptyView.setVisibility(View.GONE);
        fragment.pageNumber = 1;
        fragment.loadPage(fragment.pageSize, fragment.pageNumber, 43969);
    }

    @Override
    public void onLoadMore() {
        Logger.e("onLoadMore");
        fragment.loadPage(fragment.pageSize, ++fragment.pageNumber, 43970);
    }

}
