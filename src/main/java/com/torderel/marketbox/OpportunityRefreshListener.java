/*
 * Pull-to-refresh listener for the opportunity list fragment: pulling hides the empty view and
 * reloads with refresh set, while load-more does nothing.
 */
package com.torderel.marketbox;

import android.view.View;

import com.torderel.marketbox.ui.XListView;

class OpportunityRefreshListener implements XListView.PullRefreshListener {
    final MyOpportunityActivity.MyOpportunityListFragment fragment;

    OpportunityRefreshListener(MyOpportunityActivity.MyOpportunityListFragment listFragment) {
        fragment = listFragment;
    }

    @Override
    public void onRefresh() {
        fragment.emptyView.setVisibility(View.GONE);
        fragment.loadData(true);
    }

    @Override
    public void onLoadMore() {

    }
}
