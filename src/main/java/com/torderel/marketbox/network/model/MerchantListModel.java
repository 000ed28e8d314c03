/*
 * Holds one page of merchant entries plus a separate total count; setters let it be filled by
 * hand.
 */
package com.torderel.marketbox.network.model;

import com.torderel.marketbox.model.AuditMaterialModel;

import java.util.List;

/**
 * One page of merchant_list2.
 */
public class MerchantListModel {

    private List<AuditMaterialModel> modelList;

    /**
     * Set independently of modelList, so nothing here keeps it equal to the list's size.
     */
    private int totalElements;

    public List<AuditMaterialModel> getModelList() {
        return modelList;
    }

    public void setModelList(List<AuditMaterialModel> modelList) {
        this.modelList = modelList;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }
}
