/*
 * Handles a tap on a city row. It writes the row's name and code into the activity's shared area
 * model, then either opens the county list for that city or returns the model to the caller. Taps
 * do nothing while the activity has no area model.
 */
package com.torderel.marketbox;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;

/**
 * Click listener for city items.
 */
class CityItemClickListener implements AdapterView.OnItemClickListener {
    private final CityActivity activity;

    CityItemClickListener(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);

        if (activity.detailAreaModel != null) {
            // At a city position the adapter item is that city's list of child regions, which is
            // passed on to the county screen.
            ArrayList childrens = (ArrayList) activity.adapter.getItem(position);
            activity.detailAreaModel.setCityName(activity.adapter.nameAt(position));
            activity.detailAreaModel.setCityCode(activity.adapter.idAt(position));
            // If true, CountyActivity starts with request code 1088 and the partly filled model.
            // If false, the activity finishes with RESULT_OK and the model under extraAreaModel.
            if (activity.hasNextLevel) {
                Intent intent = new Intent(activity, CountyActivity.class).putExtra("regionList", childrens)
                        .putExtra("detail_area_model", activity.detailAreaModel);
                activity.startActivityForResult(intent, 1088);
            } else {
                Intent returnIntent = new Intent().putExtra("extraAreaModel", activity.detailAreaModel);
                activity.setResult(Activity.RESULT_OK, returnIntent);
                activity.finish();
            }
        }
    }
}
