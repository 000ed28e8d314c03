/*
 * Serializable holder for one rate entry: id, name, default rate, sort key, type, status and
 * display text, all stored as strings with plain getters and setters. No serialVersionUID is
 * declared, so Java derives one from the class shape, and a field change makes earlier serialized
 * copies unreadable.
 */
package com.torderel.marketbox.model;

import java.io.Serializable;

public class PayClearRateModel implements Serializable {
    // 费率id
    private String rateId;

    /**
     * 费率名称
     */
    private String rateName;

    /**
     * 费率
     */
    private String defaultRate;

    /**
     * 排序
     */
    private String sort;

    /**
     * 费率类型
     */
    private String rateType;

    /**
     * 费率状态
     */
    private String status;

    /**
     * 费率展示
     */
    private String rateDisplay;

    public String getRateId() {
        return rateId;
    }

    public void setRateId(String rateId) {
        this.rateId = rateId;
    }

    public String getRateType() {
        return rateType;
    }

    public void setRateType(String rateType) {
        this.rateType = rateType;
    }

    /**
     * sort is text, so ordering by it as a string puts "10" before "9"; numeric order needs
     * parsing first.
     */
    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getDefaultRate() {
        return defaultRate;
    }

    public void setDefaultRate(String defaultRate) {
        this.defaultRate = defaultRate;
    }

    public String getRateName() {
        return rateName;
    }

    public void setRateName(String rateName) {
        this.rateName = rateName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setRateDisplay(String rateDisplay) {
        this.rateDisplay = rateDisplay;
    }

    public String getRateDisplay() {
        return rateDisplay;
    }

}
