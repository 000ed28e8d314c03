/*
 * Feeds pages of trade records into the pull-to-refresh list of UserAccountRecordActivity. Each
 * reply closes the progress dialog and ends whichever list gesture is running. A successful reply
 * also replaces or extends the activity's recordItems, rebinds the adapter and decides whether
 * loading more is allowed. Errors leave the current items in place.
 */
package com.torderel.marketbox.useraccount;

import com.android.volley.VolleyError;
import com.torderel.marketbox.R;
import com.torderel.marketbox.model.TradeFlowModel;
import com.torderel.marketbox.network.callback.ResponseListener;
import com.torderel.marketbox.util.DialogUtils;

class TradeRecordCallback implements ResponseListener<TradeFlowModel>{
    final UserAccountRecordActivity activity;

    TradeRecordCallback(UserAccountRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(TradeFlowModel tradeFlowModel) {
        activity.dismissProgressDialog();
        // A pull-to-refresh or a first load (the loading flag) replaces the list, so old items are
        // cleared and loading is reset before the new page is added; a load-more keeps them and
        // appends.
        if (activity.recordListView.isRefreshing() || activity.loading) {
            activity.loading = false;
            activity.recordItems.clear();
        }
        if (tradeFlowModel != null && tradeFlowModel.getAccountTradeDetailList() != null && tradeFlowModel.getAccountTradeDetailList().size() > 0) {
            activity.recordItems.addAll(tradeFlowModel.getAccountTradeDetailList());
            // More can be loaded while fewer items are held than the server's total. With 20 held
            // and a total of 45, load-more stays on; at 45 of 45 it is turned off.
            if (activity.recordItems.size() < tradeFlowModel.getTotalCount()) {
                activity.recordListView.setPullLoadEnable(true);
            } else {
                activity.recordListView.setPullLoadEnable(false);
            }
            activity.recordAdapter.setData(activity.recordItems);
            activity.recordAdapter.notifyDataSetChanged();
        } else {
            activity.recordListView.setPullLoadEnable(false);
            activity.recordAdapter.setData(activity.recordItems);
            activity.recordAdapter.notifyDataSetChanged();
            DialogUtils.showLongToast(activity, R.string.records_toast_nomoredata);
        }

        // isRefreshing is read after the list work, so the indicator stopped is the one for the
        // gesture still marked as running.
        if (activity.recordListView.isRefreshing()) {
            activity.recordListView.stopRefresh();
        } else {
            activity.recordListView.stopLoadMore();
        }
    }

    @Override
    public void onError(VolleyError error) {
        activity.dismissProgressDialog();
        // Network errors show a fixed connection message rather than text taken from the error.
        DialogUtils.showLongToast(activity, activity.getString(R.string.error_network_connection));
        if (activity.recordListView.isRefreshing()) {
            activity.recordListView.stopRefresh();
        } else {
            activity.recordListView.stopLoadMore();
        }
    }

    @Override
    public void onCodeError(String code, String message) {
        activity.dismissProgressDialog();
        DialogUtils.showLongToast(activity, message + "[" + code + "]");
        if (activity.recordListView.isRefreshing()) {
            activity.recordListView.stopRefresh();
        } else {
            activity.recordListView.stopLoadMore();
        }
    }
}
