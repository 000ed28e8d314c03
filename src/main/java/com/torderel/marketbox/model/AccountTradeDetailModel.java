/*
 * Holds one wallet transaction row: amount, memo, order time, external trade number, and the
 * status and type labels, all as text. Nothing in the class assigns these fields, so they stay
 * null unless written from outside, for example by JSON mapping.
 */
package com.torderel.marketbox.model;

import java.io.Serializable;

/**
 * 钱包交易明细
 */
public class AccountTradeDetailModel implements Serializable {

    private String amount;
    private String memo;
    private String orderTime;
    private String outTradeNo;
    private String tradeStatus;
    private String tradeStatusName;
    private String tradeTypeName;

    public String getAmount() {
        return amount;
    }

    public String getMemo() {
        return memo;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getTradeStatus() {
        return tradeStatus;
    }

    public String getTradeStatusName() {
        return tradeStatusName;
    }

    public String getTradeTypeName() {
        return tradeTypeName;
    }
}
