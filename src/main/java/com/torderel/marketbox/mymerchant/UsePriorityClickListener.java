/*
 * Click handler that sends a merchant status query with the action use_priority for the activity's
 * merchantId. The query uses the current user's access token, and the response goes to the
 * callback the listener was built with.
 */
package com.torderel.marketbox.mymerchant;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.network.callback.ResponseCallback2;

class UsePriorityClickListener implements View.OnClickListener {

    final MaterialInfoV2Activity activity;
    final ResponseCallback2 callback;

    UsePriorityClickListener(MaterialInfoV2Activity activity, ResponseCallback2 callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The token and merchantId are read at click time, so the query uses whatever values hold
        // when the button is tapped.
        MarketApi.getInstance().queryMerchantStatus(IApplication.getInstance().getUserModel().getAccessToken(),
                "use_priority", activity.merchantId, callback);
    }
}
