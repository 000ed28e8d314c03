/*
 * Read-only serializable credit entry: subject, amount and time, all strings; amount is kept as
 * text and not parsed here.
 */
package com.torderel.marketbox.model;

import java.io.Serializable;

/**
 * 单个商户的积分记录
 */
public class SingleMerchantCreditModel implements Serializable {

    private String subject;
    private String amount;
    private String addTime;

    public String getSubject() {
        return subject;
    }

    public String getAmount() {
        return amount;
    }

    public String getAddTime() {
        return addTime;
    }
}
