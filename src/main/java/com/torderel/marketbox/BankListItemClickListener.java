/*
 * Handles a tap in BankListActivity's list by returning the tapped bank to the caller and closing
 * the activity. The bank is read from the activity's adapter, so the result is whatever the
 * adapter holds at that position.
 */
package com.torderel.marketbox;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.model.BankModel;

class BankListItemClickListener implements AdapterView.OnItemClickListener {
    final BankListActivity activity;

    BankListItemClickListener(final BankListActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this,parent,view,position,id);
        // The adapter's item at position is returned under "extraBankModel" with RESULT_OK (-1).
        activity.setResult(Activity.RESULT_OK, (new Intent()).putExtra("extraBankModel", (BankModel) activity.adapter.getItem(position)));
        // Finishing right after setResult hands the result back to the activity that started this
        // one.
        activity.finish();
    }

}
