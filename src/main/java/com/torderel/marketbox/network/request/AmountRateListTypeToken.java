/*
 * Captures List<AmountRateModel> as a Gson type, so a JSON array parses into that element type.
 */
package com.torderel.marketbox.network.request;

import com.google.gson.reflect.TypeToken;
import com.torderel.marketbox.network.model.AmountRateModel;

import java.util.List;

class AmountRateListTypeToken extends TypeToken<List<AmountRateModel>> {
}
