/*
 * Carries a potential merchant's data between screens as a Parcelable and sorts lists of them by
 * update time. writeToParcel and CREATOR.createFromParcel write and read the same twelve fields in
 * the same order. A field added to one must be added to the other at the same position, or every
 * later field reads the wrong bytes. compareTo compares the updateTime strings in reverse. A
 * missing time counts as the empty string, so such entries sort after any entry that has a time.
 */
package com.torderel.marketbox.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 潜在商户（商机）
 */
public class OpportunityModel implements Parcelable, Comparable<OpportunityModel> {

    private long id;
    private String mchName;
    private String phone;
    private String shopName;
    /**
     * Boxed so it can be null; writeValue and readValue carry that null through the parcel, which
     * writeInt could not.
     */
    private Integer serviceType;
    private String merchantAddr;
    private String shopPIC;
    private int status;
    private int type;
    private String remark;
    private String updateTime;
    /**
     * Sent through the parcel as one Serializable object, which works because ArrayList and
     * OpRemarkModel both implement Serializable.
     */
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
        // Null becomes "" so String.compareTo never gets null; "" is the smallest string, so an
        // entry with no time lands at the end.
        String mine = updateTime == null ? "" : updateTime;
        String theirs = another.updateTime == null ? "" : another.updateTime;
        // Arguments are swapped: when theirs is greater, the result is positive and this entry
        // sorts after it, so later times come first.
        return theirs.compareTo(mine);
    }

    // Handed to the modify screen as a Parcelable extra ("opportunitymodel").
    public static final Creator<OpportunityModel> CREATOR = new Creator<OpportunityModel>() {
        @Override
        @SuppressWarnings("unchecked")
        public OpportunityModel createFromParcel(Parcel in) {
            // Fields are assigned directly instead of through a constructor; the read order here
            // must match writeToParcel exactly.
            OpportunityModel m = new OpportunityModel();
            m.id = in.readLong();
            m.mchName = in.readString();
            m.phone = in.readString();
            m.shopName = in.readString();
            // Integer's class loader lets readValue rebuild the boxed value, and it returns null
            // when null was written.
            m.serviceType = (Integer) in.readValue(Integer.class.getClassLoader());
            m.merchantAddr = in.readString();
            m.shopPIC = in.readString();
            m.status = in.readInt();
            m.type = in.readInt();
            m.remark = in.readString();
            m.updateTime = in.readString();
            // The cast is unchecked because readSerializable returns a plain Serializable; the
            // list type is not verified at runtime.
            m.arrayListOpRemark = (ArrayList<OpRemarkModel>) in.readSerializable();
            return m;
        }

        @Override
        public OpportunityModel[] newArray(int size) {
            return new OpportunityModel[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the contract that createFromParcel reads back: id first, the remark list
        // last.
        dest.writeLong(id);
        dest.writeString(mchName);
        dest.writeString(phone);
        dest.writeString(shopName);
        dest.writeValue(serviceType);
        dest.writeString(merchantAddr);
        dest.writeString(shopPIC);
        dest.writeInt(status);
        dest.writeInt(type);
        dest.writeString(remark);
        dest.writeString(updateTime);
        dest.writeSerializable(arrayListOpRemark);
    }
}
