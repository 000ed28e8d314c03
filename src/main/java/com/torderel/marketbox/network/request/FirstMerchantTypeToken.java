/*
 * Gson TypeToken subclass naming FirstMerchantListModel, which also carries the
 * FirstMerchantListListener, so the parse target and its listener travel together.
 */
package com.torderel.marketbox.network.request;

import com.google.gson.reflect.TypeToken;
import com.torderel.marketbox.network.model.FirstMerchantListModel;

class FirstMerchantTypeToken extends TypeToken<FirstMerchantListModel> {

    final BaseApiClient.FirstMerchantListListener callback;

    FirstMerchantTypeToken(BaseApiClient.FirstMerchantListListener callback) {
        super();
        this.callback = callback;
    }
}
