/*
 * Search button handler for BankBranchActivity. It reports the click to the analytics agent, hides
 * the soft keyboard for the search field, then runs the activity's branch search.
 */
package com.torderel.marketbox;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.util.StringUtils;

class BankBranchSearchClickListener implements View.OnClickListener {
    final BankBranchActivity activity;

    BankBranchSearchClickListener(final BankBranchActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this,view);
        StringUtils.hideKeyboard(activity.mSearchEt);
        activity.searchBranches();
    }

}
