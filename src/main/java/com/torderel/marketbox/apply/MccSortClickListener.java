/*
 * Starts MccSort2Activity for a result with request code 1019, passing the business-info
 * activity's material model and a "fromActivity" marker naming the caller. The result comes back
 * through that activity's onActivityResult with the same code.
 */
package com.torderel.marketbox.apply;

import android.content.Intent;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class MccSortClickListener implements View.OnClickListener {
    final MerchantBusinessInfoActivity activity;

    MccSortClickListener(MerchantBusinessInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        Intent intent = new Intent(activity, MccSort2Activity.class);
        intent.putExtra("bundle_material_model", activity.materialModel);
        intent.putExtra("fromActivity", "MerchantBusinessInfoActivity");
        activity.startActivityForResult(intent, 1019);
    }
}
