/*
 * Serves as both the job and its own response callback. run sends the material query with the
 * signed-in user's access token and the merchant number, and onSuccess opens the merchant-type
 * screen from the owner's activity.
 */
package com.torderel.marketbox.inner.browser;

import com.torderel.marketbox.apply.MerchantTypeActivity;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.model.MaterialModel;
import com.torderel.marketbox.network.callback.ResponseCallback2;

/**
 * Loads the material of the merchant the page named and opens the merchant-type screen with it.
 */
class MaterialLoadTask implements Runnable, ResponseCallback2<MaterialModel> {
    final ImOpenBridge owner;
    final String merchantNo;

    MaterialLoadTask(ImOpenBridge owner, String merchantNo) {
        this.owner = owner;
        this.merchantNo = merchantNo;
    }

    @Override
    public void run() {
        MarketApi.getInstance().queryMaterialByMerchant(IApplication.getInstance().getUserModel().getAccessToken(), merchantNo, this);
    }

    @Override
    public void onSuccess(MaterialModel material) {
        // A null material opens nothing.
        if (material != null) {
            MerchantTypeActivity.startWithMaterial(owner.activity, 34978, material);
        }
    }
}
