/*
 * Holds the audit history list and its count.
 */
package com.torderel.marketbox.model;

import com.google.gson.Gson;
import java.io.Serializable;
import java.util.List;
import org.json.JSONObject;

/**
 * 审核记录
 */
public class AuditRecordsModel implements Serializable {

    private int count;
    private List<AuditHistoryModel> historyList;

    public int getCount() {
        return count;
    }

    public List<AuditHistoryModel> getHistoryList() {
        return historyList;
    }

    /**
     * Turns obj back into text and lets Gson fill the fields by name. A null obj throws
     * NullPointerException.
     */
    public static AuditRecordsModel fromJSONObject(JSONObject obj) {
        return new Gson().fromJson(obj.toString(), AuditRecordsModel.class);
    }

}
