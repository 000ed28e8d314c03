/*
 * Gson model for a response that carries two lists of AuditMaterialModel, each with its own total:
 * entries being audited or already audited, and rejected entries. The JSON keys differ from the
 * field names, so renaming a field is harmless, but changing an annotation value breaks parsing.
 */
package com.torderel.marketbox.network.model;

import com.google.gson.annotations.SerializedName;
import com.torderel.marketbox.model.AuditMaterialModel;

import java.util.List;

public class FirstMerchantListModel {

    //审核中及已审核列表
    @SerializedName("auditingAndAuditedList")
    private List<AuditMaterialModel> auditList;

    /**
     * Filled only from the JSON or through the setter, never from auditList.size(), so the total
     * and the list size can differ.
     */
    @SerializedName("auditingAndAuditedTotal")
    private int auditTotal;

    //被拒绝列表
    @SerializedName("rejectList")
    private List<AuditMaterialModel> rejectList;

    @SerializedName("rejectTotal")
    private int rejectTotal;

    public List<AuditMaterialModel> getAuditList() {
        return auditList;
    }

    public void setAuditList(List<AuditMaterialModel> auditList) {
        this.auditList = auditList;
    }

    public List<AuditMaterialModel> getRejectList() {
        return rejectList;
    }

    public void setRejectList(List<AuditMaterialModel> rejectList) {
        this.rejectList = rejectList;
    }

    public int getRejectTotal() {
        return rejectTotal;
    }

    public void setRejectTotal(int rejectTotal) {
        this.rejectTotal = rejectTotal;
    }

    public int getAuditTotal() {
        return auditTotal;
    }

    public void setAuditTotal(int auditTotal) {
        this.auditTotal = auditTotal;
    }
}
