/*
 * Holds a user's business licence record and its audit result, read from JSON through Gson and
 * passed between Android components as a Parcelable. The status field is meant to hold one of the
 * three STATUS_ constants, but nothing here checks it, so any other int is stored as is. Parceling
 * handles the seven fields in one fixed order: the long first, then the int, then five strings.
 * Any new field must therefore be added at the same place in both writeToParcel and the Parcel
 * constructor.
 */
package com.torderel.marketbox.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class UserBusinessLicenseModel implements Parcelable {
    /**
     * These values are compared against licNoAuditingStatus. The numbers do not follow the
     * declaration order here: auditing is 2 and passed is 1.
     */
    public static final int STATUS_BUSINESS_LICENSE_AUDITING = 2;             //营业执照信息审核中
    public static final int STATUS_BUSINESS_LICENSE_PASSED   = 1;             //营业执照信息审核通过
    public static final int STATUS_BUSINESS_LICENSE_FAILURE = 3;              //营业执照信息审核失败

    /**
     * Declared long to match the writeLong and readLong calls in the parcel pair; changing the
     * type means changing both sides.
     */
    private long id; //营业执照的id
    private int licNoAuditingStatus; //营业执照的审核状态，1--审核通过，2--审核中，3--审核不通过
    /**
     * The JSON key is businessLicImg, and Gson maps it onto this differently named field.
     */
    @SerializedName("businessLicImg")
    private String businessLicImgUrl; // 营业执照照片url
    private String businessName; //企业名称
    private String businessLicNo; //营业执照编号
    private String auditTime; //审核完成时间
    private String auditDesc; //审核后的原因描述

    /**
     * Empty constructor for building the object field by field through the setters.
     */
    public UserBusinessLicenseModel() {

    }

    /**
     * The read order must mirror writeToParcel exactly. A mismatch shifts every later field; for
     * example, reading an int before the long would misplace both id and status.
     */
    protected UserBusinessLicenseModel(Parcel in) {
        id = in.readLong();
        licNoAuditingStatus = in.readInt();
        businessLicImgUrl = in.readString();
        businessName = in.readString();
        businessLicNo = in.readString();
        auditTime = in.readString();
        auditDesc = in.readString();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getLicNoAuditingStatus() {
        return licNoAuditingStatus;
    }

    public void setLicNoAuditingStatus(int licNoAuditingStatus) {
        this.licNoAuditingStatus = licNoAuditingStatus;
    }

    public String getBusinessLicImgUrl() {
        return businessLicImgUrl;
    }

    public void setBusinessLicImgUrl(String businessLicImgUrl) {
        this.businessLicImgUrl = businessLicImgUrl;
    }

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBusinessLicNo() {
        return businessLicNo;
    }

    public void setBusinessLicNo(String businessLicNo) {
        this.businessLicNo = businessLicNo;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public String getAuditDesc() {
        return auditDesc;
    }

    public void setAuditDesc(String auditDesc) {
        this.auditDesc = auditDesc;
    }

    /**
     * The framework's entry point for rebuilding this object from a Parcel; it only forwards to
     * the protected constructor.
     */
    public static final Creator<UserBusinessLicenseModel> CREATOR = new Creator<UserBusinessLicenseModel>() {
        @Override
        public UserBusinessLicenseModel createFromParcel(Parcel in) {
            return new UserBusinessLicenseModel(in);
        }

        @Override
        public UserBusinessLicenseModel[] newArray(int size) {
            return new UserBusinessLicenseModel[size];
        }
    };

    @Override
    public String toString() {
        return "UserBusinessLicenseModel{" +
                "id=" + id +
                ", licNoAuditingStatus=" + licNoAuditingStatus +
                ", businessLicImgUrl='" + businessLicImgUrl + '\'' +
                ", businessName='" + businessName + '\'' +
                ", businessLicNo='" + businessLicNo + '\'' +
                ", auditTime='" + auditTime + '\'' +
                ", auditDesc='" + auditDesc + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // None of the fields is a file descriptor, so no flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order matches the Parcel constructor: the long, then the int, then the five
        // strings.
        dest.writeLong(id);
        dest.writeInt(licNoAuditingStatus);
        dest.writeString(businessLicImgUrl);
        dest.writeString(businessName);
        dest.writeString(businessLicNo);
        dest.writeString(auditTime);
        dest.writeString(auditDesc);
    }
}
