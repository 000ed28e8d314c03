/*
 * Handles the merchant-info query for MerchantTypeActivity. On success it settles which
 * MaterialModel to use, writes the mobile and the chosen type onto it, and opens
 * MerchantInfoEntryActivity. onFinish dismisses progress and re-enables the type items according
 * to the page type.
 */
package com.torderel.marketbox.apply;

import com.torderel.marketbox.model.MaterialModel;
import com.torderel.marketbox.network.callback.ResponseCallback;
import com.torderel.marketbox.session.MaterialStore;

import org.json.JSONObject;

/**
 * Here we deal with the event based on the {@code comeFromPageType}
 * in this activity
 * if the request success, we switch to the merchant info entry page
 * with material information
 *
 */
class MaterialInfoCallback extends ResponseCallback<JSONObject> {
    final MerchantTypeActivity activity;

    MaterialInfoCallback(MerchantTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.dismissProgress();
        switch (activity.comeFromPageType) {
            // Unlike AmountRateCallback, this case enables all three items without checking the
            // length of the mobile.
            case 34977:
                activity.mMerchantItem.setEnabled(true);
                activity.mIndividualItem.setEnabled(true);
                activity.mQrCodeItem.setEnabled(true);
                break;
            case 34978:
            case 34981:
                activity.mMerchantItem.setEnabled(true);
                activity.mIndividualItem.setEnabled(true);
                activity.mQrCodeItem.setEnabled(false);
                break;

            case 34979:
            case 34980:
                activity.mMerchantItem.setEnabled(true);
                activity.mIndividualItem.setEnabled(true);
                activity.mQrCodeItem.setEnabled(true);
                break;
            default:
                break;
        }

    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        switch (activity.comeFromPageType) {
            // For this page type the material already on the activity is kept; every other type
            // replaces it with the one stored for activity.mobile.
            case 34978:
                break;
            default:
                activity.material = MaterialStore.loadMaterial(activity.mobile);
                break;
        }
        // Create a new model if none is stored
        if (activity.material == null) {
            activity.material = new MaterialModel();
        }

        // The mobile and the type are written even onto a newly created model, so the entry page
        // gets both in every case.
        activity.material.setMobile(activity.mobile);
        activity.applyTypeToModel(activity.material);

        MerchantInfoEntryActivity.start(activity, activity.material);
    }

    @Override
    public void onLogout() {
        activity.logoutAndRedirect();
    }
}
