/*
 * Serializable bag for registration and real-name data: phone and credentials, region, bank
 * details, document image paths and two string-to-string picture maps. Some fields are public and
 * written directly. Others sit behind accessors, and several of those, such as the flat bank
 * fields and the document image paths, have only getters in this class.
 */
package com.torderel.marketbox.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 注册/实名认证资料
 */
public class RegistModel implements Serializable {

    public String phone;
    public String systemName;
    public String password;
    public String verify;
    public String smsToken;
    public String proxyId;
    public String oprBeinvitedCode;
    public String bankCardImg;
    /**
     * Created empty at construction, so put can be called without a null check.
     */
    public HashMap<String, String> netPictures = new HashMap<>();
    private String userName;
    private String cardId;
    private String regionCode;
    private String regionName;
    private int systemType;
    /**
     * Held apart from the flat bankCardId, bankName, bankId, branchId and branchName fields;
     * nothing in this class copies values between them.
     */
    private UserBankModel userBankModel;
    /**
     * List of MistakeFieldModel entries, each naming one field; it is null until something assigns
     * it.
     */
    private List<MistakeFieldModel> remark;
    private String bankCardId;
    private String bankName;
    private String bankId;
    private String branchId;
    private String branchName;
    private String legalIdPositiveImg;
    private String legalIdNegativeImg;
    private String cardwhithManImg;
    /**
     * Also starts empty, but setPictures replaces the map itself, so passing null leaves it null.
     */
    public HashMap<String, String> pictures = new HashMap<>();

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    /**
     * Returns the public phone field, which callers may also write without going through an
     * accessor.
     */
    public String getPhone() {
        return phone;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public int getSystemType() {
        return systemType;
    }

    public void setSystemType(int systemType) {
        this.systemType = systemType;
    }

    public UserBankModel getUserBankModel() {
        return userBankModel;
    }

    public void setUserBankModel(UserBankModel userBankModel) {
        this.userBankModel = userBankModel;
    }

    public List<MistakeFieldModel> getRemark() {
        return remark;
    }

    public String getBankCardId() {
        return bankCardId;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankId() {
        return bankId;
    }

    public String getBranchId() {
        return branchId;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getLegalIdPositiveImg() {
        return legalIdPositiveImg;
    }

    public String getLegalIdNegativeImg() {
        return legalIdNegativeImg;
    }

    public String getCardwhithManImg() {
        return cardwhithManImg;
    }

    public HashMap<String, String> getPictures() {
        return pictures;
    }

    public void setPictures(HashMap<String, String> pictures) {
        this.pictures = pictures;
    }
}
