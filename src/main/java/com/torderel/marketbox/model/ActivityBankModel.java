/*
 * Mutable holder for one bank and promotional activity choice: bank code, four city codes
 * (service, activity, branch registration, delivery), the activity fee, range, supplementary text
 * and identifier, a boolean city-activity flag and the configured privilege text. Five fields are
 * public, so they can be read or written directly as well as through the accessors, and both
 * routes share the same storage. Nothing is validated or converted. Every value except the flag is
 * kept as a String and starts as null.
 */
package com.torderel.marketbox.model;

public class ActivityBankModel {
    /**
     * 银行编号
     */
    public String bankCode;
    /**
     * 服务城市编号
     */
    public String serviceCityCode;
    /**
     * 活动城市编号
     */
    private String activityCityCode;
    /**
     * 活动进件费
     */
    private String activityPrice;
    /**
     * 活动适用范围
     */
    private String activityRange;
    /**
     * 活动补充信
     */
    private String activitySubText;
    /**
     * 活动ID 用于区分活动是否相同
     */
    private String activityId;
    /**
     * 深圳市交通银行活动 商户注册城市为深圳，如果还属于深圳活动城市，则该参数返回true；否则返回false
     */
    private boolean SZICBCActivity;

    /**
     * 银行支行所在的城市编码
     */
    public String bankReigistCityCode;

    /**
     * 物流交付城市编码
     */
    public String deliverCityCode;
    /**
     * 选择的银行的特权内容 官方管理后台配置 首次办理特权、无POS进件 差异化特权有关联
     */
    public String privilegeContent;

    /**
     * Returns the public bankCode field, so a direct assignment to the field shows up here without
     * the setter being called.
     */
    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getServiceCityCode() {
        return serviceCityCode;
    }

    public void setServiceCityCode(String serviceCityCode) {
        this.serviceCityCode = serviceCityCode;
    }

    public String getBankReigistCityCode() {
        return bankReigistCityCode;
    }

    public void setBankReigistCityCode(String bankReigistCityCode) {
        this.bankReigistCityCode = bankReigistCityCode;
    }

    public String getDeliverCityCode() {
        return deliverCityCode;
    }

    public void setDeliverCityCode(String deliverCityCode) {
        this.deliverCityCode = deliverCityCode;
    }

    public String getPrivilegeContent() {
        return privilegeContent;
    }

    public void setPrivilegeContent(String privilegeContent) {
        this.privilegeContent = privilegeContent;
    }

    public void setActivityCityCode(String activityCityCode) {
        this.activityCityCode = activityCityCode;
    }

    public String getActivityCityCode() {
        return this.activityCityCode;
    }


    /**
     * The fee is stored as text exactly as given; callers that need a number must parse it
     * themselves and handle null or non-numeric values.
     */
    public void setActivityPrice(String activityPrice) {
        this.activityPrice = activityPrice;
    }

    public String getActivityPrice() {
        return this.activityPrice;
    }

    public void setActivityRange(String activityRange) {
        this.activityRange = activityRange;
    }

    public String getActivityRange() {
        return this.activityRange;
    }

    public void setActivitySubText(String activitySubText) {
        this.activitySubText = activitySubText;
    }

    public String getActivitySubText() {
        return this.activitySubText;
    }

    /**
     * No equals or hashCode is defined, so two models with the same activityId are still distinct
     * objects; telling whether two activities are the same means comparing this string.
     */
    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityId() {
        return this.activityId;
    }

    public void setSZICBCActivity(boolean SZICBCActivity) {
        this.SZICBCActivity = SZICBCActivity;
    }

    /**
     * The flag starts false and stays false until setSZICBCActivity(true) is called.
     */
    public boolean isSZICBCActivity() {
        return SZICBCActivity;
    }

    /**
     * Unset string fields print as 'null' inside their quotes, e.g. activityPrice='null', while
     * the boolean flag prints unquoted.
     */
    @Override
    public String toString() {
        return "ActivityBankModel{" +
                "bankCode='" + bankCode + '\'' +
                ", serviceCityCode='" + serviceCityCode + '\'' +
                ", activityCityCode='" + activityCityCode + '\'' +
                ", activityPrice='" + activityPrice + '\'' +
                ", activityRange='" + activityRange + '\'' +
                ", activitySubText='" + activitySubText + '\'' +
                ", activityId='" + activityId + '\'' +
                ", SZICBCActivity=" + SZICBCActivity +
                ", bankReigistCityCode='" + bankReigistCityCode + '\'' +
                ", deliverCityCode='" + deliverCityCode + '\'' +
                ", privilegeContent='" + privilegeContent + '\'' +
                '}';
    }
}
