/*
 * Holds province, city and district codes and names, plus an optional full name. getFullName
 * prefers the stored full name and otherwise builds one from the three names.
 */
package com.torderel.marketbox.model;

import java.io.Serializable;

/**
 * 省市区信息（定位反查或用户选择）
 */
public class DetailAreaModel implements Serializable {

    private String provCode;
    private String provName;
    private String cityCode;
    private String cityName;
    private String districtCode;
    private String districtName;
    private String fullName;

    public String getProvCode() {
        return provCode;
    }

    public void setProvCode(String provCode) {
        this.provCode = provCode;
    }

    public String getProvName() {
        return provName;
    }

    public void setProvName(String provName) {
        this.provName = provName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     * The name the server gives, else the three names joined.
     */
    public String getFullName() {
        // An empty full name counts as unset, the same as null.
        if (fullName != null && fullName.length() > 0) {
            return fullName;
        }
        // Missing parts become empty text: with province A, city B and no district the result is
        // AB, and with all three null it is an empty string.
        return (provName == null ? "" : provName) + (cityName == null ? "" : cityName)
                + (districtName == null ? "" : districtName);
    }

}
