/*
 * Holds a merchant's list of devices. fromJSONObject reparses the JSON text with Gson, so
 * boxSnList must match the JSON key, and a null obj throws.
 */
package com.torderel.marketbox.model;

import com.google.gson.Gson;
import java.io.Serializable;
import java.util.ArrayList;
import org.json.JSONObject;

/**
 * 商户信息中的机具列表
 */
public class MchInfoModel implements Serializable {

    private ArrayList<HaodaModel> boxSnList;

    public ArrayList<HaodaModel> getBoxSnList() {
        return boxSnList;
    }

    public static MchInfoModel fromJSONObject(JSONObject obj) {
        return new Gson().fromJson(obj.toString(), MchInfoModel.class);
    }

}
