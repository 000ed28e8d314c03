/*
 * Opens the bank-branch picker from the account form, passing the region and bank values that the
 * form stored on its views as tags.
 */
package com.torderel.marketbox.apply;

import android.content.Intent;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.BankBranchActivity;
import com.torderel.marketbox.R;

class BankBranchClickListener implements View.OnClickListener {
    final MerchantAccountInfoActivity activity;

    BankBranchClickListener(MerchantAccountInfoActivity activity) {
        this.activity = activity;
    }

    @Instrumented
    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Both values are read from view tags under fixed resource keys; a tag that was never set
        // yields null, and the extra is then sent as null.
        String bankPcc = (String) activity.mAddressTet.getTag(R.id.tag_bankpcc);
        String bankCode = (String) activity.mBankNameTet.getTag(R.id.tag_bankcode);
        // The reply comes back to this activity's onActivityResult under request code 1092;
        // fromActivity tells the picker which screen called it.
        activity.startActivityForResult(new Intent(activity, BankBranchActivity.class).putExtra(
                        "extraBankPcc", bankPcc).putExtra("extraBankCode", bankCode)
                        .putExtra("fromActivity", "MerchantAccountInfoActivity"),
                1092);
    }
}
