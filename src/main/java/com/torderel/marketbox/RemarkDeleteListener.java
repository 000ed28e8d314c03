/*
 * Click handler for a remark row's delete button in MyOppModifyActivity; it asks for confirmation
 * before anything is deleted.
 */
package com.torderel.marketbox;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.model.OpRemarkModel;

class RemarkDeleteListener implements View.OnClickListener {
    final MyOppModifyActivity activity;
    final OpRemarkModel remark;

    RemarkDeleteListener(MyOppModifyActivity myOppModifyActivity, OpRemarkModel opRemarkModel) {
        activity = myOppModifyActivity;
        remark = opRemarkModel;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Delete goes to RemarkDeleteConfirmListener and cancel to RemarkDeleteCancelListener;
        // both receive this listener, which carries the activity and the remark.
        new android.support.v7.app.AlertDialog.Builder(activity).setMessage(activity.getString(R.string.confirm_delete_remark)).setPositiveButton(activity.getString(R.string.delete), new RemarkDeleteConfirmListener(this))
                .setNegativeButton(activity.getString(R.string.cancel), new RemarkDeleteCancelListener(this)).create().show();
    }
}
