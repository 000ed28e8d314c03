/*
 * Handles a click on one row of SubmitListAdapter. It reports the click to VdsAgent, opens a
 * loading dialog and asks MarketApi for that row's merchant credit.
 */
package com.torderel.marketbox.adapter;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.R;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.network.callback.ResponseCallback2;
import com.torderel.marketbox.util.DialogUtil;

class SubmitClickListener implements View.OnClickListener {
    final SubmitListAdapter adapter;
    final int position;
    final ResponseCallback2 callback;

    SubmitClickListener(SubmitListAdapter adapter, int position, ResponseCallback2 callback) {
        this.adapter = adapter;
        this.position = position;
        this.callback = callback;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The dialog is stored on the adapter so the callback's onFinish can dismiss it, which is
        // why it must be set before the request starts.
        adapter.materialDialog = DialogUtil.showDialogMessageRes(adapter.context, R.string.loading, true);

        // The merchant number is read at click time, from the position fixed when the listener was
        // created.
        MarketApi.getInstance().queryMerchantCredit(
                IApplication.getInstance().getUserModel().getAccessToken(),
                adapter.models.get(position).getMerchantNo(),
                callback);
    }
}
