/*
 * Pairs a settlement cycle with a fee rate, each given by id and name.
 */
package com.torderel.marketbox.model;

import java.io.Serializable;

/**
 * 结算周期与费率
 */
public class CycleRateModel implements Serializable {

    private String cyclesID;
    private String cyclesName;
    private String rateId;
    private String rateName;
    private int position;

    public String getCyclesID() {
        return cyclesID;
    }

    public String getCyclesName() {
        return cyclesName;
    }

    public String getRateId() {
        return rateId;
    }

    public String getRateName() {
        return rateName;
    }

    /**
     * position starts at 0; this setter is its only writer in the class.
     */
    public void setPosition(int position) {
        this.position = position;
    }
}
