/*
 * One row of a staff performance ranking: real name, department id, summed amount, staff id,
 * transaction date text, invited-merchant count and region name. Rows are built from a JSONObject
 * through JsonUtils lookups or filled by setters, and they serialize as part of
 * PerformanceRankModel's list. regionName is never read from JSON, so it stays null unless
 * setRegionName is called.
 */
package com.torderel.marketbox.model;

import com.torderel.marketbox.util.JsonUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class RankModel implements Serializable {
    private static final long serialVersionUID = -7125390986805689070L;
    /**
     * 姓名
     */
    private String realName;
    /**
     * 部门id
     */
    private String proxyAreaId;
    /**
     * 金额
     */
    private double sumAmount;
    /**
     * 员工id
     */
    private long marketStaffId;

    /**
     * tranDate is kept as the raw text from JSON; no format is parsed or checked here.
     */
    private String tranDate;

    /**
     * 邀商数量
     */
    private long merchant;

    /**
     * 区域名
     */
    private String regionName;

    public RankModel() {
    }

    /**
     * Reads six keys by name through JsonUtils, and whatever those helpers return for a missing or
     * mistyped key becomes the field value. regionName is not among the keys.
     */
    public RankModel(JSONObject jobj) {
        realName = JsonUtils.getString(jobj, "realName");
        proxyAreaId = JsonUtils.getString(jobj, "proxyAreaId");
        sumAmount = JsonUtils.getDouble(jobj, "sumAmount");
        marketStaffId = JsonUtils.getLong(jobj, "marketStaffId");
        tranDate = JsonUtils.getString(jobj, "tranDate");
        merchant = JsonUtils.getLong(jobj, "merchant");
    }

    @Override
    public String toString() {
        // The merchant count is labelled merchantCNT in this text, so log output does not match
        // the field name.
        return "RankModel [realName=" + realName + ", proxyAreaId="
                + proxyAreaId + ", sumAmount=" + sumAmount
                + ", marketStaffId=" + marketStaffId + ", tranDate=" + tranDate
                + ", merchantCNT=" + merchant + ", regionName=" + regionName
                + "]";
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getProxyAreaId() {
        return proxyAreaId;
    }

    public void setProxyAreaId(String proxyAreaId) {
        this.proxyAreaId = proxyAreaId;
    }

    public double getSumAmount() {
        return sumAmount;
    }

    public void setSumAmount(double sumAmount) {
        this.sumAmount = sumAmount;
    }

    public long getMarketStaffId() {
        return marketStaffId;
    }

    public void setMarketStaffId(long marketStaffId) {
        this.marketStaffId = marketStaffId;
    }

    public String getTranDate() {
        return tranDate;
    }

    public void setTranDate(String tranDate) {
        this.tranDate = tranDate;
    }

    public long getMerchant() {
        return merchant;
    }

    public void setMerchant(long merchant) {
        this.merchant = merchant;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

}
