/*
 * Turns the list's pull gestures into page loads for MaterialListFragment. Refresh hides the empty
 * view and asks for page 1 in mode 43969. Load more first increments pageIndex and asks in mode
 * 43970. If that load fails, MaterialListCallback steps pageIndex back.
 */
package com.torderel.marketbox.fragment;

import android.view.View;

import com.torderel.marketbox.ui.XListView;

class MaterialListRefreshListener implements XListView.XListViewListener {
    final MaterialListFragment fragment;

    MaterialListRefreshListener(MaterialListFragment fragment) {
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
        // From page 1 this asks for page 2.
        fragment.pageIndex++;
        fragment.loadMaterials(fragment.pageSize, fragment.pageIndex, 43970);
    }
}
