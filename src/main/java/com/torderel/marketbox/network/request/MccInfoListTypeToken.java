package com.torderel.marketbox.network.request;

import com.google.gson.reflect.TypeToken;
import com.torderel.marketbox.model.MccInfoModel;

import java.util.List;

/**
 * 行业列表
 */
class MccInfoListTypeToken extends TypeToken<List<MccInfoModel>> {
}
