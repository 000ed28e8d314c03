/*
 * Applies one page of the merchant list to MaterialListFragment. The mode comes from
 * MaterialListRefreshListener: 43969 on refresh, 43970 on load more. A refresh replaces the
 * fragment's materials and reports the server total to the activity. A load more appends to it.
 * Each success pushes the list to the base class and the adapter and toggles the empty view and
 * pull-to-load. onFinish stops whichever spinner is running. Both error paths show a message in
 * the empty view. For load more they also undo the page step the listener made.
 */
package com.torderel.marketbox.fragment;

import android.view.View;

import com.android.volley.VolleyError;
import com.torderel.marketbox.R;
import com.torderel.marketbox.model.AuditMaterialModel;
import com.torderel.marketbox.mymerchant.MyMerchantActivity;
import com.torderel.marketbox.network.NetworkErrors;
import com.torderel.marketbox.network.callback.LoadingListener;
import com.torderel.marketbox.network.model.MerchantListModel;

import java.util.ArrayList;
import java.util.List;

class MaterialListCallback implements LoadingListener<MerchantListModel> {
    final MaterialListFragment fragment;
    final int mode;

    MaterialListCallback(MaterialListFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onStart() {
        fragment.onLoginTimeout();
    }

    @Override
    public void onFinish() {
        // One callback serves either gesture, so the list's own refreshing state decides which
        // indicator to stop.
        if (fragment.listView.isRefreshing()) {
            fragment.listView.stopRefresh();
        } else {
            fragment.listView.stopLoadMore();
        }
    }

    @Override
    public void onSuccess(MerchantListModel merchantListModel) {
        List<AuditMaterialModel> list = merchantListModel.getModelList();
        if (list == null || list.size() == 0) {
            // Only a refresh clears the list and shows the "no merchant" text with load more
            // turned off. For any other mode an empty page changes nothing.
            if (mode == 43969) {
                fragment.materials = new ArrayList<>();
                fragment.setAuditMaterials(fragment.materials);
                if (fragment.adapter != null) {
                    fragment.adapter.setItems(fragment.materials);
                }
                fragment.emptyView.setText(R.string.no_merchant_need_update);
                fragment.emptyView.setVisibility(View.VISIBLE);
                fragment.listView.setPullLoadEnable(false);
            }
            return;
        }
        // 加载更多
        if (mode == 43970) {
            fragment.materials.addAll(list);
        } else {// 重新加载
            // The activity must be a MyMerchantActivity. Its waiting count is set to the server
            // total, not to the size of this page.
            fragment.materials = list;
            ((MyMerchantActivity) fragment.getActivity()).setWaitModifyCount(merchantListModel.getTotalElements());
        }
        // Pushes the list to the base class so its shared copy matches the adapter.
        fragment.setAuditMaterials(fragment.materials);
        fragment.emptyView.setVisibility(View.GONE);
        fragment.listView.setPullLoadEnable(true);
        // The adapter is null until onCreateView has run.
        if (fragment.adapter != null) {
            fragment.adapter.setItems(fragment.materials);
        }
    }

    @Override
    public void onNetError(VolleyError errors) {
        // NetworkErrors turns the Volley error into the text shown.
        fragment.emptyView.setText(NetworkErrors.getErrorMessage(errors, fragment.getActivity()));
        fragment.emptyView.setVisibility(View.VISIBLE);
        // A failed load-more steps back, so the next one asks for the same page again.
        if (mode == 43970) {
            fragment.pageIndex--;
        }
    }

    @Override
    public void onDataError(String code, String msg) {
        // Shows the server's message and code together through one format string.
        fragment.emptyView.setText(fragment.getString(R.string.error_desc_code, msg, code));
        fragment.emptyView.setVisibility(View.VISIBLE);
        // Same rollback as onNetError: pageIndex 3 after a failed load more goes back to 2, so the
        // next load more asks for page 3 again.
        if (mode == 43970) {
            fragment.pageIndex--;
        }
    }
}
