/*
 * Serializable value object describing one assessment option for a rental: its display name, a
 * mode code, the rent cycle unit, a standard value, free-rent wording and a first-month choice
 * code. The two constants hold the mode codes "1" for monthly and "2" for quarterly, but nothing
 * in the class ties assesMethod to them.
 */
package com.torderel.marketbox.model;

import java.io.Serializable;

/**
 * 考核方式
 */
public class AssessmentMethod implements Serializable{
    /**
     * Fixed version id; changing it makes instances serialized earlier fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 3512996813444562353L;
    /**
     * 租赁方式 按月
     */
    public static final String ACCESS_MODE_MONTHLY = "1";
    /**
     * 租赁方式 按季度
     */
    public static final String ACCESS_MODE_QUARTER = "2";
    private String methodName;          //考核方式 如“季度考核”
    private String assesMethod;        //考核方式 季度考核方式传“2”，月考核方式传“1”
    private String rentCycle;         //租赁周期单位  月度则为月，季度则为季，年度则为年
    private String rentStandard;        //考核方式每季度或每月都有一个值，因为要根据租赁转状修改不同月份对应的标准值
    private String freeRentExplain;     //免租期说明
    private String chooseAble;          //0  适用于首月缴纳租金,1  首月选择免租期,2  首月选择空机

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public String getAssesMethod() {
        return assesMethod;
    }

    /**
     * Accepts any string without checking it against ACCESS_MODE_MONTHLY or ACCESS_MODE_QUARTER.
     */
    public void setAssesMethod(String assesMethod) {
        this.assesMethod = assesMethod;
    }

    public String getRentCycle() {
        return rentCycle;
    }

    public void setRentCycle(String rentCycle) {
        this.rentCycle = rentCycle;
    }

    public String getRentStandard() {
        return rentStandard;
    }

    public void setRentStandard(String rentStandard) {
        this.rentStandard = rentStandard;
    }

    public String getFreeRentExplain() {
        return freeRentExplain;
    }

    public void setFreeRentExplain(String freeRentExplain) {
        this.freeRentExplain = freeRentExplain;
    }

    public String getChooseAble() {
        return chooseAble;
    }

    /**
     * Takes the code as text with no range check, so values other than "0", "1" or "2" are kept as
     * given.
     */
    public void setChooseAble(String chooseAble) {
        this.chooseAble = chooseAble;
    }

    /**
     * Prints the six instance fields; the static mode constants are not included.
     */
    @Override
    public String toString() {
        return "AssessmentMethod{" +
                "methodName='" + methodName + '\'' +
                ", assesMethod='" + assesMethod + '\'' +
                ", rentCycle='" + rentCycle + '\'' +
                ", rentStandard='" + rentStandard + '\'' +
                ", freeRentExplain='" + freeRentExplain + '\'' +
                ", chooseAble='" + chooseAble + '\'' +
                '}';
    }
}
