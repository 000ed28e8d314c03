/*
 * Returns the tapped service type to the caller: its id and name go back under "extraServiceId"
 * and "extraServiceName" with RESULT_OK, and ServiceTypeActivity closes.
 */
package com.torderel.marketbox.apply;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class ServiceTypeItemClickListener implements AdapterView.OnItemClickListener {
    final ServiceTypeActivity activity;

    ServiceTypeItemClickListener(ServiceTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // position indexes serviceTypes directly, so the list must show the types in the order of
        // that list. The entry is read twice, once for each extra.
        activity.setResult(Activity.RESULT_OK,
                new Intent().putExtra("extraServiceId", activity.serviceTypes.get(position).getServiceId())
                        .putExtra("extraServiceName", activity.serviceTypes.get(position).getServiceName()));
        activity.finish();
    }
}
