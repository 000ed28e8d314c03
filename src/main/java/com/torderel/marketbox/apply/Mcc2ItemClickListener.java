/*
 * Handles a tap on an MCC info entry: it copies the entry's id, code and description into the
 * material, returns the material with RESULT_OK and closes the screen. Only two callers are
 * handled; for any other sourceActivity a tap does nothing and the screen stays open.
 */
package com.torderel.marketbox.apply;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.model.MccInfoModel;

class Mcc2ItemClickListener implements AdapterView.OnItemClickListener {
    final Mcc2Activity activity;

    Mcc2ItemClickListener(Mcc2Activity activity) {
        this.activity = activity;
    }

    @Instrumented
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // Both branches set the same fields and differ only in the result Intent: this branch
        // builds a new one addressed to MccSort2Activity, the other reuses the activity's own
        // launching Intent.
        if (activity.sourceActivity.equals("MerchantBusinessInfoActivity")) {
            MccInfoModel mccinfo = activity.mccInfos.get(position);
            activity.material.setMccInfoCode(mccinfo.getCode());
            // The numeric id is stored as text through string concatenation, so id 42 becomes
            // "42".
            activity.material.setMccInfoId("" + mccinfo.getId());
            String descr = mccinfo.getDescr();
            activity.material.setMccInfoDescr(descr);
            // MccSortItemClickListener clears this field when the user chooses a different sort
            // type.
            activity.material.latestMccInfoDescr = descr;
            Intent intent = new Intent(activity, MccSort2Activity.class);
            intent.putExtra("bundle_material_model", activity.material);
            intent.putExtra("fromActivity", activity.sourceActivity);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else if (activity.sourceActivity.equals("MaterialInfoModifyActivity")) {
            MccInfoModel mccinfo = activity.mccInfos.get(position);
            activity.material.setMccInfoId("" + mccinfo.getId());
            activity.material.setMccInfoCode(mccinfo.getCode());
            String descr = mccinfo.getDescr();
            activity.material.setMccInfoDescr(descr);
            activity.material.latestMccInfoDescr = descr;
            Intent intent = activity.getIntent();
            intent.putExtra("bundle_material_model", activity.material);
            intent.putExtra("fromActivity", activity.sourceActivity);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
