/*
 * Parcelable pair of integer coordinates, written and read as two ints, x before y.
 */
package com.torderel.marketbox.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 图片在预览页中的位置：x 列，y 行
 */
public class PointModel implements Parcelable {

    public int x;
    public int y;

    /**
     * Leaves both coordinates at 0.
     */
    public PointModel() {
    }

    /**
     * Reads in the order writeToParcel wrote them; swapping either side would silently swap x and
     * y.
     */
    protected PointModel(Parcel in) {
        x = in.readInt();
        y = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(x);
        dest.writeInt(y);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PointModel> CREATOR = new Creator<PointModel>() {
        @Override
        public PointModel createFromParcel(Parcel in) {
            return new PointModel(in);
        }

        @Override
        public PointModel[] newArray(int size) {
            return new PointModel[size];
        }
    };
}
