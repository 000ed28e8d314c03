package com.torderel.marketbox;

import com.android.volley.VolleyError;
import com.torderel.marketbox.model.MessageModel;
import com.torderel.marketbox.network.callback.ResponseCallback2;
import com.torderel.marketbox.util.DialogUtil;
import com.torderel.marketbox.util.MessageMerger;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Applies one page of messages to MessageCenterActivity's list, for both pull-to-refresh and
 * load-more. It uses the shared state messages, initialLoading, pageSize, adapter and listView. A
 * refresh or the first load replaces the cached list. A non-empty page is sorted, merged in and
 * saved to file. An empty page shows a no-more-data toast. Every path, errors included, ends the
 * pull gesture that is running.
 */
class MessageListCallback implements ResponseCallback2<ArrayList<MessageModel>> {
    MessageListCallback(MessageCenterActivity messageCenterActivity) {
        activity = messageCenterActivity;
    }

    @Override
    public void onSuccess(ArrayList<MessageModel> data) {
        activity.dismissProgress();
        // A refresh or the first load starts from an empty list. A load-more keeps existing
        // messages so the new page is added to them.
        if (activity.listView.isRefreshing() || activity.initialLoading) {
            // Cleared once, so later load-more pages append instead of wiping the list.
            activity.initialLoading = false;
            activity.messages.clear();
        }
        if (data != null && data.size() > 0) {
            Logger.e("-----------刷新通知中心获取数据-------------"
                    + data.toString());
            // A full page means more may follow. With pageSize 20, a page of 20 keeps load-more
            // on, while 7 turns it off.
            if (data.size() >= activity.pageSize) {
                activity.listView.setPullLoadEnable(true);
            } else {
                activity.listView.setPullLoadEnable(false);
            }

            // Sorts by MessageModel's natural order before merging, so the merge receives ordered
            // input.
            Collections.sort(data);
            MessageMerger.mergeNewMessages(activity.messages, data);

            // The adapter always gets the merged activity.messages, not the raw page.
            activity.adapter.setMessages(activity.messages);
            // Persists the merged list to file only when new data arrived. The empty branch skips
            // the save.
            activity.saveMessagesToFile();
        } else {
            activity.listView.setPullLoadEnable(false);
            // Rebinds the possibly cleared list, so a refresh that returns nothing shows an empty
            // screen.
            activity.adapter.setMessages(activity.messages);
            DialogUtil.showLongToastRes(activity,
                    R.string.records_toast_nomoredata);
        }

        // Stops whichever gesture is active. isRefreshing picks refresh, and otherwise load-more
        // is stopped.
        if (activity.listView.isRefreshing()) {
            activity.listView.stopRefresh();
        } else {
            activity.listView.stopLoadMore();
        }
    }

    @Override
    public void onNetworkError(VolleyError error) {
        activity.dismissProgress();
        DialogUtil.showLongToast(activity,
                activity.getString(R.string.error_network_connection));
        if (activity.listView.isRefreshing()) {
            activity.listView.stopRefresh();
        } else {
            activity.listView.stopLoadMore();
        }
    }

    @Override
    public void onFailure(String code, String message) {
        activity.dismissProgress();
        DialogUtil.showLongToast(activity, message + "[" + code + "]");
        if (activity.listView.isRefreshing()) {
            activity.listView.stopRefresh();
        } else {
            activity.listView.stopLoadMore();
        }
    }

    final MessageCenterActivity activity;
}
