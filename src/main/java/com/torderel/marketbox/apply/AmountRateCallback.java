/*
 * Handles the amount-rate request for MerchantTypeActivity. A non-null result is stored on the
 * activity, shown as quotas, and unlocks the three type items according to comeFromPageType. The
 * same success sets hasMerchantInfo, which MobileTextWatcher needs before it will enable the items
 * itself. Errors and failures only show a long toast, and logout is handed to the activity.
 */
package com.torderel.marketbox.apply;

import com.android.volley.VolleyError;
import com.torderel.marketbox.network.ErrorMessages;
import com.torderel.marketbox.network.callback.ApiCallback;
import com.torderel.marketbox.network.model.AmountRateModel;
import com.torderel.marketbox.util.DialogUtil;
import com.torderel.marketbox.util.StringUtils;

import java.util.List;

class AmountRateCallback implements ApiCallback<List<AmountRateModel>> {
    final MerchantTypeActivity activity;

    AmountRateCallback(MerchantTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLogout() {
        activity.logoutAndRedirect();
    }

    @Override
    public void onFinish() {
        activity.dismissProgress();
    }

    @Override
    public void onSuccess(List<AmountRateModel> result) {
        // A null result changes nothing, so hasMerchantInfo stays false and the items keep their
        // current state.
        if (result != null) {
            activity.amountRates = result;
            activity.showQuotas();

            // Progress is dismissed here as well as in onFinish, so the spinner is gone before the
            // items are enabled.
            activity.dismissProgress();

            activity.hasMerchantInfo = true;

            switch (activity.comeFromPageType) {
                case 34977:
                    // For this page type the items unlock only when the trimmed text, after
                    // removeBlanks, is exactly 11 characters long; otherwise MobileTextWatcher
                    // unlocks them on a later edit.
                    if (StringUtils.removeBlanks(activity.mMobileTet.getText().trim()).length() == 11) {
                        activity.mMerchantItem.setEnabled(true);
                        activity.mIndividualItem.setEnabled(true);
                        activity.mQrCodeItem.setEnabled(true);
                    }
                    break;
                case 34978:
                case 34981:
                    // These page types enable the merchant and individual items but keep the QR
                    // code item disabled.
                    activity.mMerchantItem.setEnabled(true);
                    activity.mIndividualItem.setEnabled(true);
                    activity.mQrCodeItem.setEnabled(false);
                    break;
                case 34979:
                case 34980:
                    // selectCurrentLevel runs before the items are enabled.
                    activity.selectCurrentLevel();
                    activity.mMerchantItem.setEnabled(true);
                    activity.mIndividualItem.setEnabled(true);
                    activity.mQrCodeItem.setEnabled(true);
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void onError(VolleyError error) {
        DialogUtil.showLongToast(activity, ErrorMessages.getMessage(error, activity));
    }

    @Override
    public void onFailure(String code, String desc) {
        // Shows the description followed by the code in brackets, e.g. desc "denied" and code "E1"
        // give "denied[E1]".
        DialogUtil.showLongToast(activity, desc + "[" + code + "]");
    }
}
