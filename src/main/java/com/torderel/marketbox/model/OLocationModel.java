/*
 * Carries one sign-in location record: ids, latitude and longitude, user name, sign time text, a
 * proxy flag, an admin flag and an address. Instances come from the JSON constructor, from Gson
 * through the @SerializedName keys, or from a Parcel. They travel between Android components
 * through writeToParcel and CREATOR, which must keep one shared field order. compareTo sorts
 * records by the time that getDate parses from signTime, parsing both strings on every comparison.
 * The JSON constructor never sets hasAdmin, so it stays false unless a setter or a parcel sets it.
 */
package com.torderel.marketbox.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.torderel.marketbox.util.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 定位模型
 */
public class OLocationModel implements Parcelable, Comparable<OLocationModel> {

    public static final String TAG = "OLocationModel";

    /**
     * Gson maps the JSON key "id" to this field, and the JSON constructor reads the same key by
     * hand, so renaming a key means changing both places.
     */
    @SerializedName("id")
    private long signId;

    private long systemId;

    @SerializedName("latitude")
    private double lat;

    @SerializedName("longitude")
    private double lng;

    private String userName;

    /**
     * Gson fills this field only from "signDate", while the JSON constructor also falls back to
     * "signTime".
     */
    @SerializedName("signDate")
    private String signTime;

    private String proxyAdminFlag;

    private boolean hasAdmin;

    @SerializedName("address")
    private String address;

    public static final String FLAG_PROXY_ADMIN = "0";
    public static final String FLAG_PROXY_STAFF = "3";

    @Override
    public String toString() {
        return "OLocationModel [signId=" + signId + ", systemId=" + systemId + ", lat=" + lat + ", lng=" + lng + ", userName="
                + userName + ", signTime=" + signTime + ", proxyAdminFlag=" + proxyAdminFlag + ", hasAdmin=" + hasAdmin + ", address="
                + address + "]";
    }

    public OLocationModel() {
    }

    /**
     * Every key is optional: an absent key leaves its field at 0, 0.0 or null. A present key of
     * the wrong kind, such as a non-numeric "id", throws JSONException.
     */
    public OLocationModel(JSONObject json) throws JSONException {
        if (json.has("id")) {
            signId = json.getLong("id");
        }
        if (json.has("systemId")) {
            systemId = json.getLong("systemId");
        }
        if (json.has("userName")) {
            userName = json.getString("userName");
        }
        if (json.has("latitude")) {
            // Coordinates are read as text and then parsed, so both 31.5 and "31.5" yield 31.5.
            // Text that is not a number throws NumberFormatException rather than JSONException.
            lat = Double.valueOf(json.getString("latitude"));
        }
        if (json.has("longitude")) {
            lng = Double.valueOf(json.getString("longitude"));
        }
        // When both keys exist, "signDate" wins and "signTime" is ignored.
        if (json.has("signDate")) {
            signTime = json.getString("signDate");
        } else if (json.has("signTime")) {
            signTime = json.getString("signTime");
        }
        if (json.has("proxyAdminFlag")) {
            proxyAdminFlag = json.getString("proxyAdminFlag");
        }
        if (json.has("address")) {
            address = json.getString("address");
        }
    }

    public long getSignId() {
        return signId;
    }

    public void setSignId(long signId) {
        this.signId = signId;
    }

    public long getSystemId() {
        return systemId;
    }

    public void setSystemId(long systemId) {
        this.systemId = systemId;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public String getProxyAdminFlag() {
        return proxyAdminFlag;
    }

    public void setProxyAdminFlag(String proxyAdminFlag) {
        this.proxyAdminFlag = proxyAdminFlag;
    }

    public boolean getHasAdmin() {
        return hasAdmin;
    }

    public void setHasAdmin(boolean hasAdmin) {
        this.hasAdmin = hasAdmin;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * 从signTime获取date，该date主要用于排序
     */
    public Date getDate() {
        // Returns null when signTime is null or empty, or when its start does not match yyyy-MM-dd
        // HH:mm:ss. The parse failure is printed and swallowed, so callers see only the null.
        Date date = null;
        if (StringUtil.isNotEmpty(signTime)) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                date = format.parse(signTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return date;
    }

    public static final Creator<OLocationModel> CREATOR = new Creator<OLocationModel>() {
        public OLocationModel[] newArray(int size) {
            return new OLocationModel[size];
        }

        public OLocationModel createFromParcel(Parcel source) {
            return new OLocationModel(source);
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering or adding a field on
     * one side only shifts every later read.
     */
    public OLocationModel(Parcel in) {
        this.signId = in.readLong();
        this.systemId = in.readLong();
        this.lat = in.readDouble();
        this.lng = in.readDouble();
        this.userName = in.readString();
        this.signTime = in.readString();
        this.proxyAdminFlag = in.readString();
        // hasAdmin travels as a byte, written as 1 for true and 0 for false; any non-zero byte
        // reads back as true.
        this.hasAdmin = (in.readByte() != 0);
        this.address = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.signId);
        dest.writeLong(this.systemId);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lng);
        dest.writeString(this.userName);
        dest.writeString(this.signTime);
        dest.writeString(this.proxyAdminFlag);

        dest.writeByte((byte) (this.hasAdmin ? 1 : 0));

        dest.writeString(this.address);
    }

    @Override
    public int compareTo(OLocationModel o) {
        // Orders by parsed sign time, earlier first. If either record has no parseable time, the
        // pair counts as equal and 0 is returned, whatever the other time is.
        Date date = this.getDate();
        Date date2 = o.getDate();
        if (date != null && date2 != null) {
            return date.compareTo(date2);
        }

        return 0;
    }
}
