package com.torderel.marketbox.network.model;

import com.torderel.marketbox.model.AssessmentMethod;

/**
 * Result of assessment_method: the methods to choose from and the remark shown above them.
 */
public class AssessmentMethodResponseModel {

    private AssessmentMethod[] methodList;

    private String remark;

    public AssessmentMethod[] getMethodList() {
        return methodList;
    }

    public String getRemark() {
        return remark;
    }
}
