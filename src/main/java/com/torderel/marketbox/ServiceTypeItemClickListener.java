/*
 * Returns the tapped service type to the launching screen and closes MyOppServiceTypeActivity.
 */
package com.torderel.marketbox;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class ServiceTypeItemClickListener implements AdapterView.OnItemClickListener {
    final MyOppServiceTypeActivity activity;

    ServiceTypeItemClickListener(MyOppServiceTypeActivity myOppServiceTypeActivity) {
        activity = myOppServiceTypeActivity;
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // position indexes serviceTypes directly, so the list must keep the same order as the
        // adapter's rows; the type's id and name go back as extraServiceId and extraServiceName.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("extraServiceId", activity.serviceTypes.get(position).getServiceId())
                .putExtra("extraServiceName", activity.serviceTypes.get(position).getServiceName()));
        activity.finish();
    }
}
