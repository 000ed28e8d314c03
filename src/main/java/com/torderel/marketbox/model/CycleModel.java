/*
 * Plain settlement cycle record: card number, cycle id and cycle name, all public Strings that
 * start as null and can be set directly or through the accessors. It does not implement
 * Serializable.
 */
package com.torderel.marketbox.model;

/**
 * 结算周期模型
 */
public class CycleModel {
    /**
     * 卡号
     */
    public String cardNo;

    /**
     * 周期ID
     */
    public String cyclesID;

    /**
     * 周期名称
     */
    public String cyclesName;


    public String getCyclesID() {
        return cyclesID;
    }

    public void setCyclesID(String cyclesID) {
        this.cyclesID = cyclesID;
    }

    public String getCyclesName() {
        return cyclesName;
    }

    public void setCyclesName(String cyclesName) {
        this.cyclesName = cyclesName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
