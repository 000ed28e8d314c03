/*
 * Drives WaitForModifyFragment's pull gestures. Refresh hides the empty view and reloads page 1
 * with mode 43969. Load-more advances pageNum before requesting, with mode 43970, so 2 becomes 3.
 * MerchantListCallback steps pageNum back if that request fails.
 */
package com.torderel.marketbox.fragment;

import android.view.View;

import com.torderel.marketbox.ui.XListView;

class WaitForModifyPullListener implements XListView.PullRefreshListener {

    final WaitForModifyFragment fragment;

    WaitForModifyPullListener(WaitForModifyFragment f) {
        this.fragment = f;
    }

    // 43969: refresh, 43970: load more
    @Override
    public void onRefresh() {
        fragment.emptyView.setVisibility(View.GONE);
        fragment.pageNum = 1;
        fragment.requestMerchants(fragment.pageSize, fragment.pageNum, 43969);
    }

    @Override
    public void onLoadMore() {
        fragment.pageNum++;
        fragment.requestMerchants(fragment.pageSize, fragment.pageNum, 43970);
    }

}
