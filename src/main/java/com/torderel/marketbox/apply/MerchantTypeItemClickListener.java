/*
 * Shared click handler for the three merchant type items in MerchantTypeActivity. It moves the
 * checked state to the tapped item and reads the account type from the view's tag. It then acts
 * according to comeFromPageType: it checks the mobile and shows the entry explanation, queries
 * merchant info, returns the updated material as the result, or opens MaterialInfoModifyActivity.
 */
package com.torderel.marketbox.apply;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.R;
import com.torderel.marketbox.mymerchant.MaterialInfoModifyActivity;
import com.torderel.marketbox.ui.FormatWatcher;
import com.torderel.marketbox.ui.UpdatedCheckableLinearLayout;

/**
 * Click listener for the merchant type items
 * Here we deal with the events according to
 * the {@code comeFromPageType} and switch
 * to where user needs to go
 *
 */
class MerchantTypeItemClickListener implements View.OnClickListener {
    final MerchantTypeActivity activity;

    MerchantTypeItemClickListener(MerchantTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (activity.selectedItem != null) {
            // The previous item is disabled as well as unchecked; the activity's callbacks or
            // MobileTextWatcher enable the items again later.
            activity.selectedItem.setEnabled(false);
            activity.selectedItem.setChecked(false);
        }
        view.setEnabled(false);
        // The view must be an UpdatedCheckableLinearLayout and its tag must be a String, or these
        // casts throw ClassCastException.
        activity.selectedItem = (UpdatedCheckableLinearLayout) view;
        activity.selectedItem.setChecked(true);
        activity.accountType = (String) view.getTag();

        switch (activity.comeFromPageType) {
            // 需要校验手机号格式，然后进入录入说明
            case 34977:
                if (activity.mobileFormatWatcher.validate() != FormatWatcher.Result.OK) {
                    activity.mMobileTet.showTip(R.string.format_error_mobile);
                    // When the mobile is invalid, the tapped item stays checked and disabled until
                    // a later edit re-enables it through MobileTextWatcher.
                    return;
                }
                activity.mMobileTet.clearTip();

                activity.mobile = activity.mobileFormatWatcher.getValue();
                activity.showEnterExplain();
                break;

            case 34978:
                activity.queryMerchantInfo();
                break;

            // 把类型写回Model，带着Model返回
            case 34979:
                activity.applyTypeToModel(activity.material);
                // The launching intent is reused, so its own extras go back together with the
                // material.
                Intent intent = activity.getIntent();
                intent.putExtra("bundle_material_model", activity.material);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;

            case 34980:
                activity.applyTypeToModel(activity.material);

                // isReady is true only when the user is at the individual level and picks
                // "type_merchant"; e.g. isIndividualLevel false gives false whatever was tapped.
                activity.isReady = activity.isIndividualLevel && "type_merchant".equals(activity.accountType);
                MaterialInfoModifyActivity.launch(activity, activity.material, activity.isReady);
                break;

            case 34981:
                activity.queryMerchantInfo();
                break;

            default:
                break;
        }
    }
}
