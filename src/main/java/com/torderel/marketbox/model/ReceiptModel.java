/*
 * Holds one transaction receipt as a mutable Serializable bean: identifiers, merchant and terminal
 * numbers, card number, times, amount, signature image (as a URL string and as a File), trade
 * type, payment method, coordinates and a few status fields. Each field is read and written only
 * through its own getter and setter. None of them validate or derive anything, so callers own all
 * formatting and parsing. The id and member id start at -1 and most strings start empty, while pay
 * time, payment method, coordinates, sign file and bank code start null, so readers must handle
 * both.
 */
package com.torderel.marketbox.model;

import java.io.File;
import java.io.Serializable;

/**
 * <p>回单model</p>
 */
public class ReceiptModel implements Serializable {
    /**
     * Kept fixed so receipts serialized earlier still deserialize after fields change; altering
     * the value makes those stored instances fail with InvalidClassException.
     */
    private static final long serialVersionUID = 3927033440354267748L;

    /**
     * 主键id
     */
    private int mId = -1;
    /**
     * 对应业务员的memberId
     */
    private int mMemberId = -1;

    /**
     * 订单号
     */
    private String mOrderNo = "";
    /**
     * 商户名
     */
    private String mMerchantName = "";

    /**
     * 商户号
     */
    private String mMerchantNo = "";

    /**
     * 终端号
     */
    private String mMerchantTermNo = "";

    /**
     * 卡号
     */
    private String mCardNo = "";

    /**
     * 交易时间
     */
    private String mTradeTime = "";

    /**
     * 支付时间
     */
    private String mPayTime;

    /**
     * 交易金额
     */
    private String mAmount = "";

    /**
     * 签名图片
     */
    private String mSignUrl = "";
    /**
     * 签名图片File
     */
    private File mSignFile;

    /**
     * 交易类型
     */
    private int mTradeType;


    /**
     * 交易类型
     */
    private String mTranType = "";

    /**
     * 支付方式
     */
    private String mPaymentMethod;

    /**
     *  纬度
     */
    private String mLatitude;

    /**
     *  经度
     */
    private String mLongitude;

    /**
     * Has no initializer, so it reads 0 until setOrderType is called; cancelTradeStatus behaves
     * the same way.
     */
    private int orderType;

    /**
     * False unless setFromPay(true) is called; it is read back through getFromPay rather than an
     * is-prefixed getter.
     */
    private boolean mFromPay = false;

    private int cancelTradeStatus;

    /**
     * Null until set, and toString then prints the text null for it.
     */
    private String bankCode;

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * Until this is called, getId returns -1.
     */
    public void setId(int mId) {
        this.mId = mId;
    }

    public int getId() {
        return mId;
    }

    public int getMemberId() {
        return mMemberId;
    }

    /**
     * Until this is called, getMemberId returns -1.
     */
    public void setMemberId(int mMemberId) {
        this.mMemberId = mMemberId;
    }

    public void setOrderNo(String mOrderNo) {
        this.mOrderNo = mOrderNo;
    }

    public String getOrderNo() {
        return mOrderNo;
    }

    public void setMerchantName(String mMerchantName) {
        this.mMerchantName = mMerchantName;
    }

    public String getMerchantName() {
        return mMerchantName;
    }

    public void setMerchantNo(String mMerchantNo) {
        this.mMerchantNo = mMerchantNo;
    }

    public String getMerchantNo() {
        return mMerchantNo;
    }

    public void setMerchantTermNo(String mMerchantTermNo) {
        this.mMerchantTermNo = mMerchantTermNo;
    }

    public String getMerchantTermNo() {
        return mMerchantTermNo;
    }

    public void setCardNo(String mCardNo) {
        this.mCardNo = mCardNo;
    }

    public String getCardNo() {
        return mCardNo;
    }

    public void setTradeTime(String mTradeTime) {
        this.mTradeTime = mTradeTime;
    }

    public String getTradeTime() {
        return mTradeTime;
    }

    public void setPayTime(String mPayTime) { this.mPayTime = mPayTime; }

    public String getPayTime() { return mPayTime; }

    public void setAmount(String mAmount) {
        this.mAmount = mAmount;
    }

    public String getAmount() {
        return mAmount;
    }

    public void setTranType(String mTranType) {
        this.mTranType = mTranType;
    }

    public String getTranType() {
        return mTranType;
    }

    /**
     * Holds the signature location as text next to mSignFile; setting one leaves the other
     * unchanged.
     */
    public void setSignUrl(String mSignUrl) {
        this.mSignUrl = mSignUrl;
    }

    public String getSignUrl() {
        return mSignUrl;
    }

    /**
     * Numeric trade type, stored separately from the string set by setTranType; the two are never
     * kept in step, so updating one leaves the other as it was.
     */
    public void setTradeType(int mTradeType) {
        this.mTradeType = mTradeType;
    }

    public int getTradeType() {
        return mTradeType;
    }

    /**
     * 是否从交易界面跳转过来的
     */
    public void setFromPay(boolean mFromPay) {
        this.mFromPay = mFromPay;
    }

    public boolean getFromPay() {
        return mFromPay;
    }

    @Override
    public String toString() {
        // Prints merchant, terminal, card, trade time, amount, trade type, sign URL, cancel status
        // and bank code only; trade time appears under the label mCreateTime, and id, order
        // number, pay time, payment method and coordinates are left out.
        return "mMerchantName=" + mMerchantName + " mMerchantNo =" + mMerchantNo +
                " mMerchantTermNo = " + mMerchantTermNo + " mCardNo = " + mCardNo + " mCreateTime = " +
                mTradeTime + " mAmount = " + mAmount + " mTradeType = " + mTradeType +
                " mSignUrl=" + mSignUrl + " cancelTradeStatus =" + cancelTradeStatus +
                " bankCode=" + bankCode;
    }

    public String getPaymentMethod() {
        return mPaymentMethod;
    }

    public void setPaymentMethod(String mPaymentMethod) {
        this.mPaymentMethod = mPaymentMethod;
    }

    public String getLatitude() {
        return mLatitude;
    }

    public void setLatitude(String mLatitude) {
        this.mLatitude = mLatitude;
    }

    public String getLongitude() {
        return mLongitude;
    }

    public void setLongitude(String mLongitude) {
        this.mLongitude = mLongitude;
    }

    public File getSignFile() {
        return mSignFile;
    }

    /**
     * Only the reference is stored and the file is not checked for existence; File is
     * Serializable, so the path travels with the receipt when it is serialized.
     */
    public void setSignFile(File mSignFile) {
        this.mSignFile = mSignFile;
    }

    public int getCancelTradeStatus() {
        return cancelTradeStatus;
    }

    public void setCancelTradeStatus(int cancelTradeStatus) {
        this.cancelTradeStatus = cancelTradeStatus;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }
}
