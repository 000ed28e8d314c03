/*
 * Opens RegBankAccountInfoActivity from MyInfoActivity to edit or add bank details, passing the
 * registration model and an entry type. The result comes back to MyInfoActivity under request code
 * 1001.
 */
package com.torderel.marketbox;

import android.content.Intent;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class MyInfoBankClickListener implements View.OnClickListener {
    MyInfoBankClickListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        Intent intent = new Intent(activity,
                RegBankAccountInfoActivity.class);
        int type;
        // Needs activity.registModel to be non-null. The type is 4 when there is no bank model yet
        // and 3 when one exists.
        if (activity.registModel.getUserBankModel() == null) {
            type = 4;
        } else {
            type = 3;
        }
        intent.putExtra("regist_model", activity.registModel);
        intent.putExtra("regist_type", type);
        // Tags the caller as "MyInfoActivity" so the target screen can tell this entry point
        // apart.
        intent.putExtra("fromActivity", "MyInfoActivity");
        activity.startActivityForResult(intent, 1001);
    }

    final MyInfoActivity activity;
}
