/*
 * Gson TypeToken subclass naming List<AmountRateModel>, which also carries the
 * AmountRateListListener, so the parse target and its listener travel together.
 */
package com.torderel.marketbox.network.request;

import com.google.gson.reflect.TypeToken;
import com.torderel.marketbox.network.model.AmountRateModel;

import java.util.List;

class AmountRateTypeToken extends TypeToken<List<AmountRateModel>> {

    final BaseApiClient.AmountRateListListener callback;

    AmountRateTypeToken(BaseApiClient.AmountRateListListener callback) {
        super();
        this.callback = callback;
    }
}
