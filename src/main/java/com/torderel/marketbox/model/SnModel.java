/*
 * Describes one rented machine's serial number for display and selection. Its type, assessment
 * method, status and selectability are all kept as code strings rather than enums or numbers. It
 * is plain state with getters and setters. Nothing here validates the codes, so any string,
 * including null, is stored exactly as given.
 */
package com.torderel.marketbox.model;

import java.io.Serializable;

public class SnModel extends BaseModel implements Serializable {

    /**
     * A fixed value keeps Java serialization of this class stable across compatible changes.
     */
    private static final long serialVersionUID = -6669363636512113637L;

    private String rentSN; // 租赁机器SN号
    private String snType; // sn类型 1 线下 2 VFI
    private String assesMethod; // 考核方式 1 押金 2 租金
    private String rentSnStatus; //  SN状态 1 未交易 2考核中 3.正常可解绑
    private String methodName; // 考核状态文案
    private String chooseAble; // 是否可选 1-可选 0-不可选

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public String getAssesMethod() {
        return assesMethod;
    }

    public void setAssesMethod(String assesMethod) {
        this.assesMethod = assesMethod;
    }

    public String getRentSnStatus() {
        return rentSnStatus;
    }

    public void setRentSnStatus(String rentSnStatus) {
        this.rentSnStatus = rentSnStatus;
    }

    public String getRentSN() {
        return rentSN;
    }

    public void setRentSN(String rentSN) {
        this.rentSN = rentSN;
    }

    public String getSnType() {
        return snType;
    }

    public void setSnType(String snType) {
        this.snType = snType;
    }

    public String getChooseAble() {
        return chooseAble;
    }

    public void setChooseAble(String chooseAble) {
        this.chooseAble = chooseAble;
    }

    /**
     * Prints every field, including the raw code strings, so the codes can be checked in logs.
     */
    @Override
    public String toString() {
        return "SnModel{" +
                "rentSN='" + rentSN + '\'' +
                ", snType='" + snType + '\'' +
                ", assesMethod='" + assesMethod + '\'' +
                ", rentSnStatus='" + rentSnStatus + '\'' +
                ", methodName='" + methodName + '\'' +
                ", chooseAble='" + chooseAble + '\'' +
                '}';
    }
}
