/*
 * Serializable wallet account data with name, number, status and balance.
 */
package com.torderel.marketbox.model;

import java.io.Serializable;

/**
 * 钱包账户信息
 */
public class UserAccountInfoModel implements Serializable {

    private String accountName;
    private String accountNo;
    /**
     * The only field with a setter, so status is the one value callers can change in place.
     */
    private int accountStatus;
    /**
     * Kept as a string, so no numeric parsing or rounding happens here.
     */
    private String balanceAmount;

    public String getAccountName() {
        return accountName;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public int getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(int accountStatus) {
        this.accountStatus = accountStatus;
    }

    public String getBalanceAmount() {
        return balanceAmount;
    }
}
