/*
 * Handles a tap on an MCC sort: it records the sort in the material and opens Mcc2Activity to pick
 * an entry within it, passing on the caller's name.
 */
package com.torderel.marketbox.apply;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.model.MccInfoModel;

class MccSortItemClickListener implements AdapterView.OnItemClickListener {
    final MccSort2Activity activity;

    MccSortItemClickListener(MccSort2Activity activity) {
        this.activity = activity;
    }

    @Instrumented
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // Taps are ignored until both the sort list and the material exist, and also when the
        // tapped entry is null.
        if (activity.mccSorts != null && activity.material != null) {
            MccInfoModel mccSort = activity.mccSorts.get(position);
            if (mccSort != null) {
                // Choosing a different type from last time marks the material as changed and
                // clears the last info description. Going from type A to B empties it; tapping A
                // again keeps it.
                if (!activity.material.latestMccSortTypeName.equals(mccSort.getType())) {
                    activity.material.isChanged = true;
                    activity.material.latestMccSortTypeName = mccSort.getType();
                    activity.material.latestMccInfoDescr = "";
                }
                activity.material.setMccSortCode(mccSort.getCode());
                activity.material.setMccSortName(mccSort.getType());
                Intent intent = new Intent(activity, Mcc2Activity.class);
                intent.putExtra("bundle_material_model", activity.material);
                intent.putExtra("fromActivity", activity.sourceActivity);
                // Request code 1020 identifies Mcc2Activity's reply in this activity's
                // onActivityResult.
                activity.startActivityForResult(intent, 1020);
            }
        }
    }
}
