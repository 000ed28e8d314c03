/*
 * Links a bank, by code and name, to the card number prefixes (BINs) that identify its cards.
 */
package com.torderel.marketbox.model;

import java.io.Serializable;
import java.util.List;

/**
 * 卡 bin 与所属银行
 */
public class CardBinModel implements Serializable {

    private String bankCode;
    private String bankName;
    private List<String> binNums;

    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public List<String> getBinNums() {
        return binNums;
    }
}
