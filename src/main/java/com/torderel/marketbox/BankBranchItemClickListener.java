/*
 * Handles taps in BankBranchActivity's branch list. A branch row returns that branch to the
 * caller, and the extra row after the branches starts manual entry of a branch name.
 */
package com.torderel.marketbox;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.io.Serializable;

class BankBranchItemClickListener implements AdapterView.OnItemClickListener {
    final BankBranchActivity activity;

    BankBranchItemClickListener(final BankBranchActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this,parent,view,position,id);
        // the item after the last branch opens manual input
        if(position != activity.bankBranches.size()) {
            Intent intent = activity.getIntent();
            // The activity's launching intent is reused as the result, so any extras it carried go
            // back along with the chosen BankModel under "extraBankModel".
            activity.setResult(Activity.RESULT_OK, intent.putExtra("extraBankModel", (Serializable) activity.bankBranches.get(position)));
            activity.finish();
        } else {
            // Request code 1102 lets the activity recognise the result of manual entry.
            activity.startActivityForResult(new Intent(activity, ManualInputBranchNameActivity.class), 1102);
        }
    }

}
