/*
 * Applies one page of the wait-for-modify merchant query to WaitForModifyFragment. pageMode 43969
 * is a refresh, which replaces the list and sets the activity's count from the server total. 43970
 * is a load-more, which appends. Each successful result is handed to the fragment's merchants
 * field, the base class's audit materials and the adapter together. onStart calls redirectToLogin
 * before the request, and onFinish ends whichever XListView gesture is running.
 */
package com.torderel.marketbox.fragment;

import android.view.View;

import com.android.volley.VolleyError;
import com.torderel.marketbox.R;
import com.torderel.marketbox.model.AuditMaterialModel;
import com.torderel.marketbox.mymerchant.MyMerchantActivity;
import com.torderel.marketbox.network.ErrorMessages;
import com.torderel.marketbox.network.callback.ApiCallback;
import com.torderel.marketbox.network.model.MerchantListModel;

import java.util.ArrayList;
import java.util.List;

class MerchantListCallback implements ApiCallback<MerchantListModel> {

    final WaitForModifyFragment fragment;
    final int pageMode;

    MerchantListCallback(WaitForModifyFragment f, int pageMode) {
        this.fragment = f;
        this.pageMode = pageMode;
    }

    @Override
    public void onStart() {
        fragment.redirectToLogin();
    }

    @Override
    public void onFinish() {
        // The gesture to stop is picked from the list's own refreshing state, not from pageMode.
        if (fragment.listView.isRefreshing()) {
            fragment.listView.stopRefresh();
        } else {
            fragment.listView.stopLoadMore();
        }
    }

    // 43969: refresh, 43970: load more
    @Override
    public void onSuccess(MerchantListModel data) {
        List<AuditMaterialModel> modelList = data.getModelList();
        // An empty load-more page changes nothing. An empty refresh clears the list, shows the
        // no-merchant text and turns off load-more because there is nothing to page through.
        if (modelList == null || modelList.size() == 0) {
            if (pageMode == 43969) {
                fragment.merchants = new ArrayList<>();
                fragment.setAuditMaterials(fragment.merchants);
                if (fragment.adapter != null) {
                    fragment.adapter.setItems(fragment.merchants);
                }
                fragment.emptyView.setText(R.string.no_merchant_need_update);
                fragment.emptyView.setVisibility(View.VISIBLE);
                fragment.listView.setPullLoadEnable(false);
            }
        } else {
            if (pageMode == 43970) {
                fragment.merchants.addAll(modelList);
            } else {
                // A refresh replaces the list reference. The count comes from getTotalElements,
                // the server's whole total, not this page's size; with 10 rows shown of 37 it
                // becomes 37.
                fragment.merchants = modelList;
                ((MyMerchantActivity) fragment.getActivity())
                        .setWaitForModifyCount(data.getTotalElements());
            }
            fragment.setAuditMaterials(fragment.merchants);
            fragment.emptyView.setVisibility(View.GONE);
            // Load-more is turned back on here after an earlier empty refresh turned it off.
            fragment.listView.setPullLoadEnable(true);
            if (fragment.adapter != null) {
                fragment.adapter.setItems(fragment.merchants);
            }
        }
    }

    @Override
    public void onNetError(VolleyError error) {
        fragment.emptyView.setText(ErrorMessages.getMessage(error, fragment.getActivity()));
        fragment.emptyView.setVisibility(View.VISIBLE);
        // A failed load-more steps back, so the next one asks for the same page again.
        if (pageMode == 43970) {
            fragment.pageNum--;
        }
    }

    @Override
    public void onDataError(String code, String desc) {
        fragment.emptyView.setText(fragment.getString(R.string.error_desc_code, desc, code));
        fragment.emptyView.setVisibility(View.VISIBLE);
        // Same step-back of pageNum as in onNetError.
        if (pageMode == 43970) {
            fragment.pageNum--;
        }
    }
}
