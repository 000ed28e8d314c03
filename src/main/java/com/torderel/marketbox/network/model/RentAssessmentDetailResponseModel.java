package com.torderel.marketbox.network.model;

import com.torderel.marketbox.model.RentAssessmentDetailModel;

/**
 * One page of rent_assessment and the total count.
 */
public class RentAssessmentDetailResponseModel {

    private RentAssessmentDetailModel[] list;

    private long total;

    public RentAssessmentDetailModel[] getList() {
        return list;
    }

    public long getTotal() {
        return total;
    }
}
