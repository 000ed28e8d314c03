/*
 * Handles a tap on a county row. It stores the row's district code and name in the activity's area
 * model and finishes with RESULT_OK, carrying the model under the extraAreaModel key. Taps are
 * ignored when the activity has no area model.
 */
package com.torderel.marketbox;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class CountyItemClickListener implements AdapterView.OnItemClickListener {
    private final CountyActivity activity;

    CountyItemClickListener(CountyActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);

        if (activity.detailAreaModel != null) {
            // idAt and nameAt read the same position, so the code and name stay paired.
            String districtCode = activity.adapter.idAt(position);
            String districtName = activity.adapter.nameAt(position);
            activity.detailAreaModel.setDistrictCode(districtCode);
            activity.detailAreaModel.setDistrictName(districtName);

            Intent returnIntent = new Intent().putExtra("extraAreaModel", activity.detailAreaModel);
            activity.setResult(Activity.RESULT_OK, returnIntent);
            activity.finish();
        }
    }
}
