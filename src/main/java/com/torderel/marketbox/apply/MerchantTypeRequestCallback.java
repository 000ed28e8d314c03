/*
 * Handles the merchant info request started from the merchant type screen. On success it picks the
 * material to carry forward, stamps it with the entered mobile number, caches it and opens
 * merchant info entry. On finish it hides loading and re-enables the type items that
 * MerchantTypeClickListener disables on each tap. The QR code item stays disabled for page types
 * 34978 and 34981.
 */
package com.torderel.marketbox.apply;

import com.torderel.marketbox.model.MaterialModel;
import com.torderel.marketbox.session.MaterialStore;

class MerchantTypeRequestCallback extends com.torderel.marketbox.network.callback.BaseResponseCallback<org.json.JSONObject> {
    final MerchantTypeActivity activity;

    MerchantTypeRequestCallback(final MerchantTypeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        this.activity.hideLoading();

        switch (this.activity.pageType) {
            case 34977:
                this.activity.mMerchantItem.setEnabled(true);
                this.activity.mIndividualItem.setEnabled(true);
                this.activity.mQrCodeItem.setEnabled(true);
                break;
            case 34978:
            case 34981:
                this.activity.mMerchantItem.setEnabled(true);
                this.activity.mIndividualItem.setEnabled(true);
                this.activity.mQrCodeItem.setEnabled(false);
                break;
            case 34979:
            case 34980:
                this.activity.mMerchantItem.setEnabled(true);
                this.activity.mIndividualItem.setEnabled(true);
                this.activity.mQrCodeItem.setEnabled(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(final org.json.JSONObject paramJSONObject) {
        super.onSuccess(paramJSONObject);

        // Page type 34978 keeps the activity's current material; every other type reloads it from
        // MaterialStore by mobile number.
        switch (this.activity.pageType) {
            case 34978:
                break;
            default:
                this.activity.material = MaterialStore.loadMaterial(this.activity.merchantMobile);
                break;
        }

        // When nothing is stored, a fresh MaterialModel is created, so the entry screen always
        // receives a material.
        if (this.activity.material == null) {
            this.activity.material = new MaterialModel();
        }

        this.activity.material.setMobile(this.activity.merchantMobile);
        this.activity.saveMaterialCache(this.activity.material);
        MerchantInfoEntryActivity.start(this.activity, this.activity.material);
    }

    @Override
    public void onStart() {
        this.activity.showLoading();
    }
}
