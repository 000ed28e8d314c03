/*
 * Handles a tap in the MCC info list. The chosen entry's code and description are written into the
 * shared material model, which is returned as the activity result before the screen finishes. The
 * two branches differ only in the result intent: one builds a new intent, the other reuses the
 * intent that started the activity. Any other fromActivity value makes the tap do nothing.
 */
package com.torderel.marketbox.apply;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torderel.marketbox.model.MccInfoModel;

class MccInfoItemClickListener implements AdapterView.OnItemClickListener {
    final Mcc2Activity activity;

    MccInfoItemClickListener(Mcc2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // fromActivity must not be null, since equals is called on it.
        if (activity.fromActivity.equals("MerchantBusinessInfoActivity")) {
            MccInfoModel mccInfoModel = activity.mccInfoList.get(position);
            activity.materialModel.setMccInfoCode(mccInfoModel.getCode());
            String mccInfoDescr = mccInfoModel.getDescr();
            activity.materialModel.setMccInfoDescr(mccInfoDescr);
            // latestMccInfoDescr is set together with the description, so both hold the same text.
            activity.materialModel.latestMccInfoDescr = mccInfoDescr;
            // Nothing is launched with this intent; setResult only uses it to carry the model and
            // fromActivity extras back.
            Intent intent = new Intent(activity, MccSort2Activity.class);
            intent.putExtra("bundle_material_model", activity.materialModel);
            intent.putExtra("fromActivity", activity.fromActivity);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else if (activity.fromActivity.equals("MaterialInfoModifyActivity")) {
            MccInfoModel mccInfoModel = activity.mccInfoList.get(position);
            activity.materialModel.setMccInfoCode(mccInfoModel.getCode());
            String mccInfoDescr = mccInfoModel.getDescr();
            activity.materialModel.setMccInfoDescr(mccInfoDescr);
            activity.materialModel.latestMccInfoDescr = mccInfoDescr;
            Intent intent =
                    activity.getIntent();
            intent.putExtra("bundle_material_model", activity.materialModel);
            intent.putExtra("fromActivity", activity.fromActivity);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
