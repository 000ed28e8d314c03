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
    public void onItemClick(AdapterView<?> adapterview, View aView, int i, long l) {
        VdsAgent.onItemClick(this,adapterview,aView,i,l);
        // The item comes from the adapter at position i and is returned under "extraBankModel"
        // with RESULT_OK (-1).
        activity.setResult(Activity.RESULT_OK, (new Intent()).putExtra("extraBankModel", (BankModel) activity.adapter.getItem(i)));
        activity.finish();
    }

}
