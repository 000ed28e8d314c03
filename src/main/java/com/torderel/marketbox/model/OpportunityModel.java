package com.torderel.marketbox.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 潜在商户（商机）
 */
public class OpportunityModel implements Serializable, Comparable<OpportunityModel> {

    private long id;
    private String mchName;
    private String phone;
    private String shopName;
    private Integer serviceType;
    private String merchantAddr;
    private String shopPIC;
    private int status;
    private int type;
    private String remark;
    private String updateTime;
    private ArrayList<OpRemarkModel> arrayListOpRemark;

    public long getId() {
        return id;
    }

    public String getMchName() {
        return mchName;
    }

    public void setMchName(String mchName) {
        this.mchName = mchName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public Integer getServiceType() {
        return serviceType;
    }

    public void setServiceType(Integer serviceType) {
        this.serviceType = serviceType;
    }

    public String getMerchantAddr() {
        return merchantAddr;
    }

    public void setMerchantAddr(String merchantAddr) {
        this.merchantAddr = merchantAddr;
    }

    public String getShopPIC() {
        return shopPIC;
    }

    public void setShopPIC(String shopPIC) {
        this.shopPIC = shopPIC;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public ArrayList<OpRemarkModel> getArrayListOpRemark() {
        return arrayListOpRemark;
    }

    /**
     * Latest update first; updateTime is "yyyy-MM-dd HH:mm:ss", so text order is time order.
     */
    @Override
    public int compareTo(OpportunityModel another) {
        String mine = updateTime == null ? "" : updateTime;
        String theirs = another.updateTime == null ? "" : another.updateTime;
        return theirs.compareTo(mine);
    }
}
