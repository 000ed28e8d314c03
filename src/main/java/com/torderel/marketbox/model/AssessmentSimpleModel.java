/*
 * Holds a device's serial code and debit amount for the rental assessment. It can be passed both
 * as Serializable and as Parcelable.
 */
package com.torderel.marketbox.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 租机考核的机具简况
 */
public class AssessmentSimpleModel implements Serializable, Parcelable {

    private String snCode;
    private String debitAmt;

    /**
     * Reads in the same order writeToParcel writes, snCode then debitAmt. Changing one order
     * without the other swaps the two values.
     */
    protected AssessmentSimpleModel(Parcel in) {
        snCode = in.readString();
        debitAmt = in.readString();
    }

    public String getSnCode() {
        return snCode;
    }

    public String getDebitAmt() {
        return debitAmt;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(snCode);
        dest.writeString(debitAmt);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Needed by Parcelable so Android can rebuild instances from a Parcel.
     */
    public static final Creator<AssessmentSimpleModel> CREATOR = new Creator<AssessmentSimpleModel>() {
        @Override
        public AssessmentSimpleModel createFromParcel(Parcel in) {
            return new AssessmentSimpleModel(in);
        }

        @Override
        public AssessmentSimpleModel[] newArray(int size) {
            return new AssessmentSimpleModel[size];
        }
    };
}
