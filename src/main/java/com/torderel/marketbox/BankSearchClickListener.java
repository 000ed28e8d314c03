/*
 * Search button handler for BankBranchActivity. It hides the soft keyboard for the search field,
 * then runs searchBranches on the current input.
 */
package com.torderel.marketbox;

import android.view.View;

import com.torderel.marketbox.util.StringUtil;

class BankSearchClickListener implements View.OnClickListener {

    final BankBranchActivity activity;

    BankSearchClickListener(BankBranchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StringUtil.hideSoftInput(activity.mSearchEt);
        activity.searchBranches();
    }
}
