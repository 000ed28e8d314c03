/*
 * Serializable holder for one field name, with a plain getter and setter.
 */
package com.torderel.marketbox.model;

import java.io.Serializable;

/**
 * 审核不通过的字段
 */
public class MistakeFieldModel implements Serializable {

    private String field;

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }
}
