/*
 * Holds one MCC merchant category: id, code, type and description.
 */
package com.torderel.marketbox.model;

import java.io.Serializable;

/**
 * MCC 行业类别
 */
public class MccInfoModel implements Serializable {

    private String id;
    private String code;
    private String type;
    private String descr;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getType() {
        return type;
    }

    public String getDescr() {
        return descr;
    }

    /**
     * Takes an int but stores text: setId(12) makes getId return "12".
     */
    public void setId(int id) {
        this.id = String.valueOf(id);
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }
}
