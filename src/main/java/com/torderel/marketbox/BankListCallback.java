/*
 * Fills BankListActivity's list from a fetched bank list and caches that list, except when the
 * activity was opened from RegBankAccountInfoActivity. A null or empty response leaves the current
 * list, adapter and cache untouched. Finishing the request dismisses the progress dialog.
 */
package com.torderel.marketbox;

import com.torderel.marketbox.adapter.BankListAdapter;
import com.torderel.marketbox.session.CardBinLoader;
import com.torderel.marketbox.model.BankModel;
import com.torderel.marketbox.network.callback.ResponseCallback;

import java.util.ArrayList;

class BankListCallback extends ResponseCallback<ArrayList<BankModel>> {
    final BankListActivity activity;

    BankListCallback(final BankListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ArrayList<BankModel> arraylist) {
        super.onSuccess(arraylist);
        if (arraylist != null && arraylist.size() > 0) {
            activity.bankList = arraylist;
            // The adapter is created only on the first non-empty response and is reused after
            // that.
            if (activity.adapter == null)
                activity.adapter = new BankListAdapter(activity, activity.bankList);
            activity.listView.setAdapter(activity.adapter);
            if (!"RegBankAccountInfoActivity".equals(activity.fromActivity)) {
                // Levels "3" and "4" are stored under the _18 keys and any other level under the
                // plain keys, so the two groups keep separate caches.
                if ("3".equals(activity.level) || "4".equals(activity.level))
                    CardBinLoader.cacheBanks(activity, activity.bankList, "BankList_18", "cacheBankList_18");
                else
                    CardBinLoader.cacheBanks(activity, activity.bankList, "BankList", "cacheBankList");
            }
        }
    }

    @Override
    public void onStart() {
        activity.logoutAndRedirect();
    }

    @Override
    public void onFinish() {
        activity.dismissProgress();
    }

}
