/*
 * Serializable record of one bound box: its serial number, settlement rate, bind date and
 * settlement interval, all kept as unparsed strings and reached through getters and setters.
 */
package com.torderel.marketbox.model;

import java.io.Serializable;

public class HaodaModel implements Serializable{

    /**
     * No format is checked on any field, so any string, including null, is accepted as set.
     */
    private String boxSn;
    private String settlementRate;
    private String bindDate;
    private String settlementInterval;

    public String getBoxSn() {
        return boxSn;
    }

    public void setBoxSn(String boxSn) {
        this.boxSn = boxSn;
    }

    public String getSettlementRate() {
        return settlementRate;
    }

    public void setSettlementRate(String settlementRate) {
        this.settlementRate = settlementRate;
    }

    public String getBindDate() {
        return bindDate;
    }

    public void setBindDate(String bindDate) {
        this.bindDate = bindDate;
    }

    public String getSettlementInterval() {
        return settlementInterval;
    }

    public void setSettlementInterval(String settlementInterval) {
        this.settlementInterval = settlementInterval;
    }

    @Override
    public String toString() {
        // Prints all four fields, with null values shown as "null".
        return "HaodaModel{" +
                "boxSn='" + boxSn + '\'' +
                ", settlementRate='" + settlementRate + '\'' +
                ", bindDate='" + bindDate + '\'' +
                ", settlementInterval='" + settlementInterval + '\'' +
                '}';
    }
}
