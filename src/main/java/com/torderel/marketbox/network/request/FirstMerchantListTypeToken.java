/*
 * Gson TypeToken that carries the FirstMerchantListModel type for parsing responses into that
 * model.
 */
package com.torderel.marketbox.network.request;

import com.google.gson.reflect.TypeToken;
import com.torderel.marketbox.network.model.FirstMerchantListModel;

class FirstMerchantListTypeToken extends TypeToken<FirstMerchantListModel> {
}
