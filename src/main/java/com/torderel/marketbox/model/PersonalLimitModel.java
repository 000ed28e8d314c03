/*
 * Overrides LimitModel's accessors for the personal daily and per-transaction quotas, keeping both
 * values in this class's own private string fields, so calls through a LimitModel reference land
 * on these fields.
 */
package com.torderel.marketbox.model;

public class PersonalLimitModel extends LimitModel {


    /**
     * 个人提现单日限额
     */
    private String personalDayQuota;

    /**
     * 个人提现单笔限额
     */
    private String personalEachQuota;

    @Override
    public String getPersonalDayQuota() {
        return personalDayQuota;
    }

    @Override
    public void setPersonalDayQuota(String personalDayQuota) {
        this.personalDayQuota = personalDayQuota;
    }

    @Override
    public String getPersonalEachQuota() {
        return personalEachQuota;
    }

    @Override
    public void setPersonalEachQuota(String personalEachQuota) {
        this.personalEachQuota = personalEachQuota;
    }

}
