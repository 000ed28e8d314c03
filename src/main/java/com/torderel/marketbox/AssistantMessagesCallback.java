/*
 * Handles the reply to a message-list request from AssistantFragment, which comes from either a
 * pull-to-refresh or a load-more on its list view. A refresh replaces the fragment's messages,
 * while a load-more merges the new page into them. The merged list is sorted, shown and, when a
 * user is set, saved to a per-user file. Errors, failures and successes all end by stopping
 * whichever loading state is active. Nothing is touched if the host activity is gone or finishing.
 */
package com.torderel.marketbox;

import com.android.volley.VolleyError;
import com.torderel.marketbox.model.MessageModel;
import com.torderel.marketbox.network.callback.ResponseCallback2;
import com.torderel.marketbox.util.FileUtil2;
import com.torderel.marketbox.util.ListUtil;

import java.util.ArrayList;
import java.util.Collections;

class AssistantMessagesCallback implements ResponseCallback2<ArrayList<MessageModel>> {
    final AssistantFragment fragment;

    AssistantMessagesCallback(final AssistantFragment assistantFragment) {
        this.fragment = assistantFragment;
    }

    @Override
    public void onError(VolleyError volleyerror) {
        stopLoading();
    }

    @Override
    public void onFailure(String s, String s1) {
        stopLoading();
    }

    /**
     * The refreshing flag decides which indicator to stop; when no refresh is running, the call is
     * taken to be a load-more.
     */
    private void stopLoading() {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        if (fragment.mTransRecordLv.isRefreshing())
            fragment.mTransRecordLv.stopRefresh();
        else
            fragment.mTransRecordLv.stopLoadMore();
    }

    @Override
    public void onSuccess(ArrayList<MessageModel> arraylist) {
        if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        // Clearing only on refresh keeps earlier pages during a load-more. The flag is read here,
        // before stopRefresh below resets it.
        if (fragment.mTransRecordLv.isRefreshing())
            fragment.messages.clear();
        if (arraylist != null && arraylist.size() > 0) {
            // A full page means more may follow. For example, with pageSize 20, a page of 20 keeps
            // load-more enabled and a page of 19 disables it.
            fragment.mTransRecordLv.setPullLoadEnable(arraylist.size() >= fragment.pageSize);
            Collections.sort(arraylist);
            ListUtil.merge(fragment.messages, arraylist);
            fragment.adapter.setData(fragment.messages);
            if (fragment.user != null) {
                // The file name is keyed by the user's system id, so each user's messages are
                // saved separately.
                String s = (new StringBuilder()).append("message_file_").append(fragment.user.getSystemId()).toString();
                FileUtil2.saveToFile(fragment.messages, fragment.getActivity(), s);
            }
        } else {
            // A null or empty page turns load-more off and leaves the adapter's data as it was.
            fragment.mTransRecordLv.setPullLoadEnable(false);
        }
        if (fragment.mTransRecordLv.isRefreshing())
            fragment.mTransRecordLv.stopRefresh();
        else
            fragment.mTransRecordLv.stopLoadMore();
    }

}
