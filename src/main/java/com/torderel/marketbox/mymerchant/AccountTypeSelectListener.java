/*
 * Stores the spinner choice as the account type on the activity's audit model and records that a
 * type has been chosen.
 */
package com.torderel.marketbox.mymerchant;

import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class AccountTypeSelectListener implements AdapterView.OnItemSelectedListener {
    final MaterialInfoModifyActivity activity;

    AccountTypeSelectListener(MaterialInfoModifyActivity activity) {
        this.activity = activity;
    }

    @Instrumented
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemSelected(this, parent, view, position, id);
        // Spinner positions start at 0, so the stored type is the one-based position as text:
        // position 0 gives "1", position 2 gives "3".
        activity.auditModel.setAccoutType((position + 1) + "");
        activity.isAccountTypeSet = true;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

}
