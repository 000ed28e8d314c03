// Stand-in for the SenseTime ID-card OCR SDK (not served by Maven Central): the result of a scan,
// handed back to the caller in the result Intent.
package com.sensetime.idcard;

import android.os.Parcel;
import android.os.Parcelable;

public class IDCard implements Parcelable {

    public enum Side {
        FRONT, BACK
    }

    private final Side side;
    private final String strName;
    private final String strID;

    public IDCard(Side side, String strName, String strID) {
        this.side = side;
        this.strName = strName;
        this.strID = strID;
    }

    public Side getSide() {
        return side;
    }

    public String getStrName() {
        return strName;
    }

    public String getStrID() {
        return strID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(side.name());
        dest.writeString(strName);
        dest.writeString(strID);
    }

    public static final Creator<IDCard> CREATOR = new Creator<IDCard>() {
        @Override
        public IDCard createFromParcel(Parcel source) {
            return new IDCard(Side.valueOf(source.readString()), source.readString(), source.readString());
        }

        @Override
        public IDCard[] newArray(int size) {
            return new IDCard[size];
        }
    };
}
