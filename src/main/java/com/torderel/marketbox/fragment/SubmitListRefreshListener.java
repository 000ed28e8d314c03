/*
 * Turns the list's pull gestures into page loads for SubmitListFragment. Refresh hides the empty
 * view and asks for page 1 in mode 43969. Load more logs, increments pageIndex and asks in mode
 * 43970.
 */
package com.torderel.marketbox.fragment;

import android.view.View;

import com.torderel.marketbox.ui.XListView;
import com.orhanobut.logger.Logger;

class SubmitListRefreshListener implements XListView.XListViewListener {
    final SubmitListFragment fragment;

    SubmitListRefreshListener(SubmitListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.emptyView.setVisibility(View.GONE);
        fragment.pageIndex = 1;
        fragment.loadMaterials(fragment.pageSize, fragment.pageIndex, 43969);
    }

    @Override
    public void onLoadMore() {
        Logger.e("onLoadMore");
        // The step happens before the request, so page 1 becomes a request for page 2.
        fragment.pageIndex++;
        fragment.loadMaterials(fragment.pageSize, fragment.pageIndex, 43970);
    }
}
