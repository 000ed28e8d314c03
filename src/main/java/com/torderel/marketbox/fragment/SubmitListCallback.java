/*
 * Applies one page of the submitted-material query to SubmitFragment. pageMode 43969 is a refresh,
 * which replaces materials and sets the activity's submit count from the server total. 43970 is a
 * load-more, which appends to materials. Failures put an error text in the empty view and, for
 * load-more, step pageNumber back. Unlike the wait-for-modify callback, it leaves pull-load
 * enabled at all times.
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

class SubmitListCallback implements ApiCallback<MerchantListModel> {

    final SubmitFragment fragment;
    final int pageMode;

    SubmitListCallback(SubmitFragment f, int pageMode) {
        this.fragment = f;
        this.pageMode = pageMode;
    }

    @Override
    public void onStart() {
        fragment.redirectToLogin();
    }

    // 43969: refresh, 43970: load more
    @Override
    public void onFinish() {
        // Which gesture to stop is chosen from pageMode here, not from the list's state.
        if (pageMode == 43969) {
            fragment.listView.stopRefresh();
        } else {
            fragment.listView.stopLoadMore();
        }
    }

    @Override
    public void onSuccess(MerchantListModel data) {
        List<AuditMaterialModel> modelList = data.getModelList();
        // Any non-empty page is applied. An empty page only matters on refresh, where it clears
        // the list.
        if (modelList != null && modelList.size() != 0) {
            if (pageMode == 43970) {
                fragment.materials.addAll(modelList);
            } else {
                fragment.materials = modelList;
                ((MyMerchantActivity) fragment.getActivity()).setSubmitCount(data.getTotalElements());
            }
            fragment.emptyView.setVisibility(View.GONE);
            if (fragment.adapter != null) {
                fragment.adapter.setItems(fragment.materials);
            }
        } else {
            if (pageMode == 43969) {
                fragment.materials = new ArrayList<AuditMaterialModel>();
                if (fragment.adapter != null) {
                    fragment.adapter.setItems(fragment.materials);
                }
                // The empty text is built from a format string with the audit-pass label filled
                // in.
                fragment.emptyView.setText(fragment.getString(R.string.mamterial_list_null_data, fragment.getString(R.string.audit_pass)));
                fragment.emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onNetError(VolleyError error) {
        fragment.emptyView.setText(ErrorMessages.getMessage(error, fragment.getActivity()));
        fragment.emptyView.setVisibility(View.VISIBLE);
        // A failed load-more steps back, so the next one asks for the same page again.
        if (pageMode == 43970) {
            fragment.pageNumber--;
        }
    }

    @Override
    public void onDataError(String code, String desc) {
        fragment.emptyView.setText(fragment.getString(R.string.error_desc_code, desc, code));
        fragment.emptyView.setVisibility(View.VISIBLE);
        // Same step-back of pageNumber as in onNetError.
        if (pageMode == 43970) {
            fragment.pageNumber--;
        }
    }
}
