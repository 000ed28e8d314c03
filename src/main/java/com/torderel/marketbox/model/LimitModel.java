/*
 * Serializable set of five transaction limit amounts, personal and merchant, each held as an
 * unparsed String that is null until set. MerchantLimitModel extends it and overrides the three
 * merchant accessors declared here, so on such an instance the values land in the subclass's own
 * fields instead of these.
 */
package com.torderel.marketbox.model;

import java.io.Serializable;

public class LimitModel implements Serializable {


    /**
     * 个人每日总限额，最高额
     */
    private String personalDayQuota;

    /**
     * 个人单笔限额，最高额
     */
    private String personalEachQuota;

    /**
     * 商家每日总限额，最高额
     */
    private String merchantDayQuota;

    /**
     * 商家每笔每月限额，最高额
     */
    private String merchantEachJQuota;

    /**
     * 商家每笔每日限额，最高额
     */
    private String merchantEachDQuota;

    /**
     * Fixed version id; changing it breaks reading instances serialized before the change.
     */
    private static final long serialVersionUID = 2593050340253416563L;

    /**
     * Amounts are text, so comparing or summing them requires parsing by the caller.
     */
    public String getPersonalDayQuota() {
        return personalDayQuota;
    }

    public void setPersonalDayQuota(String personalDayQuota) {
        this.personalDayQuota = personalDayQuota;
    }

    public String getPersonalEachQuota() {
        return personalEachQuota;
    }

    public void setPersonalEachQuota(String personalEachQuota) {
        this.personalEachQuota = personalEachQuota;
    }

    /**
     * Overridden in MerchantLimitModel, where it reads a separate field.
     */
    public String getMerchantDayQuota() {
        return merchantDayQuota;
    }

    public void setMerchantDayQuota(String merchantDayQuota) {
        this.merchantDayQuota = merchantDayQuota;
    }

    public String getMerchantEachJQuota() {
        return merchantEachJQuota;
    }

    public void setMerchantEachJQuota(String merchantEachJQuota) {
        this.merchantEachJQuota = merchantEachJQuota;
    }

    public String getMerchantEachDQuota() {
        return merchantEachDQuota;
    }

    public void setMerchantEachDQuota(String merchantEachDQuota) {
        this.merchantEachDQuota = merchantEachDQuota;
    }

    /**
     * Lists all five amounts; MerchantLimitModel replaces this output with its own.
     */
    @Override
    public String toString() {
        return "LimitModel{" +
                "personalDayQuota='" + personalDayQuota + '\'' +
                ", personalEachQuota='" + personalEachQuota + '\'' +
                ", merchantDayQuota='" + merchantDayQuota + '\'' +
                ", merchantEachJQuota='" + merchantEachJQuota + '\'' +
                ", merchantEachDQuota='" + merchantEachDQuota + '\'' +
                '}';
    }
}
