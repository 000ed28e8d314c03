package com.torderel.marketbox.network;

/**
 * Result of a ktb_common_handle query whose data depends on the action (biz_code): a Long for
 * "get_priority", a list of AuditHistoryModel for "audit_records". Callers read the action as
 * tag or type.
 */
public class AuditQueryResult {

    private String action;

    private Object data;

    public void setAction(String action) {
        this.action = action;
    }

    public String getTag() {
        return action;
    }

    public String getType() {
        return action;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
