/*
 * Click handler for one row of the rent assessment records list, bound to that row's model and
 * adapter position. A row whose show status is "1" opens the assessment method selection screen
 * with the model's SN code. Any other status, including null, opens the detail screen with the
 * model passed as a parcelable.
 */
package com.torderel.marketbox;

import android.os.Bundle;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.apply.AssessmentMethodSelectedActivity;
import com.torderel.marketbox.model.RentAssessmentDetailModel;

class RentAssessmentRecordClickListener implements View.OnClickListener {
    final RentAssessmentRecordsFragment.RentAssessmentRecordsAdapter adapter;
    final RentAssessmentDetailModel model;
    final int position;


    RentAssessmentRecordClickListener(RentAssessmentRecordsFragment.RentAssessmentRecordsAdapter adapter, RentAssessmentDetailModel model, int position) {
        this.adapter = adapter;
        this.model = model;
        this.position = position;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if ("1".equals(model.getShowStatus())) {
            // 跳转到评估方式选择
            adapter.fragment.selectedIndex = position;
            AssessmentMethodSelectedActivity.start(adapter.fragment.getActivity(),
                    43777,
                    model.getSnCode(),
                    43521);


        } else {
            // 跳转到详情
            Bundle bundle = new Bundle();
            // RentAssessmentDetailActivity must read the model back under this same key.
            bundle.putParcelable("extras_rent_assessment_detail_model", model);
            RentAssessmentDetailActivity.start(adapter.fragment.getActivity(), bundle);
        }
    }
}
