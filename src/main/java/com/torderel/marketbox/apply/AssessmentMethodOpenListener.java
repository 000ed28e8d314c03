/*
 * Click handler that opens the assessment method picker for a result on top of the personal info
 * activity, passing the fixed number 2234.
 */
package com.torderel.marketbox.apply;

import android.view.View;

class AssessmentMethodOpenListener implements View.OnClickListener {
    final MerchantPersonalInfoActivity activity;

    AssessmentMethodOpenListener(final MerchantPersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 弹出评估方案选择界面
        AssessmentMethodSelectedActivity.startForResult(this.activity, 2234);
    }
}
