/*
 * Receives the bank branch list requested by BankBranchActivity, stores it on the activity and
 * chooses how to display it based on which screen opened the activity.
 */
package com.torderel.marketbox;

import com.torderel.marketbox.model.BankModel;
import com.torderel.marketbox.network.callback.ResponseCallback;
import com.torderel.marketbox.util.StringUtils;

import java.util.List;

class BankBranchCallback extends ResponseCallback<List<BankModel>> {
    final BankBranchActivity activity;

    BankBranchCallback(final BankBranchActivity bankBranchActivity) {
        this.activity = bankBranchActivity;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(List<BankModel> list) {
        super.onSuccess(list);
        // The list is stored before display so that item clicks index into this same list.
        activity.bankBranches = list;
        // When the activity was opened from RegBankAccountInfoActivity, the list is refreshed in
        // place; any other caller, or none, gets showBranchList.
        if (StringUtils.isNotEmpty(activity.fromActivity) && "RegBankAccountInfoActivity".equals(activity.fromActivity))
            activity.refreshBranchList();
        else
            activity.showBranchList();
    }

    @Override
    public void onStart() {
        activity.logoutAndRedirect();
    }

}
