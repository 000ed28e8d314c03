/*
 * A parcelable value holding one month's rent assessment row as four strings: the month, the days
 * to be assessed, whether it was achieved, and the debt amount. Android rebuilds it from a Parcel
 * through CREATOR, which calls the Parcel constructor, while writeToParcel produces that Parcel.
 * Both walk the fields in the same order, so the two must always change together.
 */
package com.torderel.marketbox.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RentAssessmentPartModel implements Parcelable {

    private String checkMonth; // 考核月
    private String checkDateAmt; // 应考核天数
    private String isAchieved; // 是否达成
    private String debitAmt; // 欠款额

    public RentAssessmentPartModel(String checkMonth, String checkDateAmt,
                                   String isAchieved, String debitAmt) {
        this.checkMonth = checkMonth;
        this.checkDateAmt = checkDateAmt;
        this.isAchieved = isAchieved;
        this.debitAmt = debitAmt;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A null written by
     * writeString comes back as null from readString, so null fields survive the round trip.
     */
    protected RentAssessmentPartModel(Parcel in) {
        checkMonth = in.readString();
        checkDateAmt = in.readString();
        isAchieved = in.readString();
        debitAmt = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(checkMonth);
        dest.writeString(checkDateAmt);
        dest.writeString(isAchieved);
        dest.writeString(debitAmt);
    }

    /**
     * The Parcelable contract requires a static field with exactly the name CREATOR, which the
     * framework looks up when unparcelling.
     */
    public static final Creator<RentAssessmentPartModel> CREATOR = new Creator<RentAssessmentPartModel>() {
        @Override
        public RentAssessmentPartModel createFromParcel(Parcel in) {
            return new RentAssessmentPartModel(in);
        }

        @Override
        public RentAssessmentPartModel[] newArray(int size) {
            return new RentAssessmentPartModel[size];
        }
    };

    public String getCheckMonth() {
        return checkMonth;
    }

    public void setCheckMonth(String checkMonth) {
        this.checkMonth = checkMonth;
    }

    public String getCheckDateAmt() {
        return checkDateAmt;
    }

    public void setCheckDateAmt(String checkDateAmt) {
        this.checkDateAmt = checkDateAmt;
    }

    public String getIsAchieved() {
        return isAchieved;
    }

    public void setIsAchieved(String isAchieved) {
        this.isAchieved = isAchieved;
    }

    public String getDebitAmt() {
        return debitAmt;
    }

    public void setDebitAmt(String debitAmt) {
        this.debitAmt = debitAmt;
    }

    @Override
    public String toString() {
        return "RentAssessmentPartModel{" +
                "checkMonth='" + checkMonth + '\'' +
                ", checkDateAmt='" + checkDateAmt + '\'' +
                ", isAchieved='" + isAchieved + '\'' +
                ", debitAmt='" + debitAmt + '\'' +
                '}';
    }
}
