/*
 * Carries a liveness check between screens as a Parcelable. Going in, it holds the person's name,
 * ID number and mobile; coming back, it holds the score and face image path, along with a test
 * flag. The no-argument constructor leaves every field unset for the setters to fill.
 */
package com.torderel.marketbox.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 活体识别的入参与结果：姓名、身份证号、手机号，识别得分与正脸照路径
 */
public class LivingIdentityModel implements Parcelable {

    private String usernm;
    private String certseq;
    private String mobile;
    private boolean isTest;
    private double scores;
    private String imagePath;

    public LivingIdentityModel() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so any change to one method
     * must be made to the other as well.
     */
    protected LivingIdentityModel(Parcel in) {
        usernm = in.readString();
        certseq = in.readString();
        mobile = in.readString();
        // isTest travels as a byte, 1 for true and 0 for false, matching how it is written.
        isTest = in.readByte() != 0;
        scores = in.readDouble();
        imagePath = in.readString();
    }

    public String getUsernm() {
        return usernm;
    }

    public void setUsernm(String usernm) {
        this.usernm = usernm;
    }

    public String getCertseq() {
        return certseq;
    }

    public void setCertseq(String certseq) {
        this.certseq = certseq;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * isTest has no getter; it is only stored and carried through the parcel.
     */
    public void setIsTest(boolean isTest) {
        this.isTest = isTest;
    }

    public double getScores() {
        return scores;
    }

    public void setScores(double scores) {
        this.scores = scores;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(usernm);
        dest.writeString(certseq);
        dest.writeString(mobile);
        dest.writeByte((byte) (isTest ? 1 : 0));
        dest.writeDouble(scores);
        dest.writeString(imagePath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LivingIdentityModel> CREATOR = new Creator<LivingIdentityModel>() {
        @Override
        public LivingIdentityModel createFromParcel(Parcel in) {
            return new LivingIdentityModel(in);
        }

        @Override
        public LivingIdentityModel[] newArray(int size) {
            return new LivingIdentityModel[size];
        }
    };
}
