/*
 * Captures the generic type List<CardBinModel> for Gson deserialization.
 */
package com.torderel.marketbox.session;

import com.google.gson.reflect.TypeToken;
import com.torderel.marketbox.model.CardBinModel;

import java.util.List;

final class CardBinTypeToken extends TypeToken<List<CardBinModel>> {
}
