/*
 * Serializable settlement bank card holding the card number, the bank and branch ids and names,
 * and a DetailAreaModel for its area. Each field has a getter and setter except the numeric id,
 * which has only a getter.
 */
package com.torderel.marketbox.model;

import java.io.Serializable;

/**
 * 用户结算银行卡
 */
public class UserBankModel implements Serializable {

    /**
     * Stays 0 unless deserialization sets it, since no setter exists.
     */
    private long id;
    private String bankCardId;
    private String bankName;
    private String bankId;
    private String branchId;
    private String branchName;
    /**
     * Null until setDetailAreaModel is called or deserialization fills it, so callers reading
     * nested area data must handle null.
     */
    private DetailAreaModel detailAreaModel;

    public long getId() {
        return id;
    }

    public String getBankCardId() {
        return bankCardId;
    }

    public void setBankCardId(String bankCardId) {
        this.bankCardId = bankCardId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getBranchId() {
        return branchId;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public DetailAreaModel getDetailAreaModel() {
        return detailAreaModel;
    }

    public void setDetailAreaModel(DetailAreaModel detailAreaModel) {
        this.detailAreaModel = detailAreaModel;
    }
}
