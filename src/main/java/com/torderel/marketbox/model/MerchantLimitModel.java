/*
 * Merchant variant of LimitModel that redeclares three merchant quota fields privately and adds
 * merchantEachQuota. Its overriding accessors read and write only these fields, so the parent's
 * copies stay null when used through this class, while the personal quotas still use the inherited
 * fields.
 */
package com.torderel.marketbox.model;

public class MerchantLimitModel extends LimitModel {

    /**
     * 商家每日总限额，最高额
     */
    private String merchantDayQuota;
    /**
     * 商家每笔限额，最高额
     */
    private String merchantEachQuota;
    /**
     * 商家每笔每月限额，最高额
     */
    private String merchantEachJQuota;

    /**
     * 商家每笔每日限额，最高额
     */
    private String merchantEachDQuota;

    /**
     * Reads this class's field, not the one in LimitModel.
     */
    @Override
    public String getMerchantDayQuota() {
        return merchantDayQuota;
    }

    @Override
    public void setMerchantDayQuota(String merchantDayQuota) {
        this.merchantDayQuota = merchantDayQuota;
    }

    /**
     * Exists only on this subclass; LimitModel has no counterpart.
     */
    public String getMerchantEachQuota() {
        return merchantEachQuota;
    }

    public void setMerchantEachQuota(String merchantEachQuota) {
        this.merchantEachQuota = merchantEachQuota;
    }

    @Override
    public String getMerchantEachJQuota() {
        return merchantEachJQuota;
    }

    @Override
    public void setMerchantEachJQuota(String merchantEachJQuota) {
        this.merchantEachJQuota = merchantEachJQuota;
    }

    @Override
    public String getMerchantEachDQuota() {
        return merchantEachDQuota;
    }

    @Override
    public void setMerchantEachDQuota(String merchantEachDQuota) {
        this.merchantEachDQuota = merchantEachDQuota;
    }

    /**
     * Prints only the four merchant fields; the inherited personal quotas are left out.
     */
    @Override
    public String toString() {
        return "MerchantLimitModel{" +
                "merchantDayQuota='" + merchantDayQuota + '\'' +
                ", merchantEachQuota='" + merchantEachQuota + '\'' +
                ", merchantEachJQuota='" + merchantEachJQuota + '\'' +
                ", merchantEachDQuota='" + merchantEachDQuota + '\'' +
                '}';
    }
}
