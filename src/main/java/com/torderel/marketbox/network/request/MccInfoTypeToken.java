/*
 * Gson TypeToken subclass naming List<MccInfoModel>, which also carries the MccGroupListener to be
 * notified with the parsed list.
 */
package com.torderel.marketbox.network.request;

import com.google.gson.reflect.TypeToken;
import com.torderel.marketbox.model.MccInfoModel;

import java.util.List;

class MccInfoTypeToken extends TypeToken<List<MccInfoModel>> {

    final BaseApiClient.MccGroupListener callback;

    MccInfoTypeToken(BaseApiClient.MccGroupListener callback) {
        super();
        this.callback = callback;
    }
}
