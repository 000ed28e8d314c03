/*
 * Serializable remark record holding a numeric id, its text and a creation time kept as a string;
 * it has getters only and no setters.
 */
package com.torderel.marketbox.model;

import java.io.Serializable;

/**
 * 商机备注
 */
public class OpRemarkModel implements Serializable {

    private long id;
    private String remark;
    private String createTime;

    public long getId() {
        return id;
    }

    public String getRemark() {
        return remark;
    }

    public String getCreateTime() {
        return createTime;
    }
}
