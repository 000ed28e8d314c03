/*
 * Handles a tap on a province in ProvinceActivity. It records the province name and code in
 * selectedArea, then either returns selectedArea to the caller at once or opens CityActivity with
 * that province's regions.
 */
package com.torderel.marketbox;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.model.BiggerAreaModel;

import java.util.ArrayList;

class ProvinceItemClickListener implements AdapterView.OnItemClickListener {

    private final ProvinceActivity activity;

    ProvinceItemClickListener(ProvinceActivity activity) {
        this.activity = activity;
    }

    @Instrumented
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        ArrayList<BiggerAreaModel> areas = activity.areaAdapter.getRegionList(position);
        activity.selectedArea.setProvName(activity.areaAdapter.nameAt(position));
        activity.selectedArea.setProvCode(activity.areaAdapter.idAt(position));
        // A comeFromPageType of 433 ends the choice at province level, returning RESULT_OK with
        // extraAreaModel. Any other value starts CityActivity with request code 1088, passing
        // regionList and the partly filled area.
        if (activity.comeFromPageType == 433) {
            activity.setResult(Activity.RESULT_OK, activity.getIntent().putExtra("extraAreaModel", activity.selectedArea));
            activity.finish();
        } else {
            activity.startActivityForResult(new Intent(activity, CityActivity.class).putExtra("regionList", areas).putExtra("detail_area_model", activity.selectedArea), 1088);
        }
    }
}
