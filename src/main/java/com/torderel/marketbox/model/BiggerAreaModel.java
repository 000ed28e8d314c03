/*
 * Serializable province or municipality entry that extends AreaModel with a child list of the same
 * type, forming a tree, plus two first-letter keys.
 */
package com.torderel.marketbox.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 功能描述：省和直辖市
 */
public class BiggerAreaModel extends AreaModel implements Serializable{


    /**
     * Serializing a model also serializes its whole regionList tree.
     */
    private static final long serialVersionUID = 5798426790448413173L;
    /**
     * 返回省下边的直辖市的List
     */
    public ArrayList<BiggerAreaModel> regionList;

    public char firstLetterAtFirstChinese;
    public String firstLetterForAllChinese;


    /**
     * Returns the list itself, not a copy, so changes made through it alter this model; it is null
     * until set.
     */
    public ArrayList<BiggerAreaModel> getRegionList() {
        return regionList;
    }

    public void setRegionList(ArrayList<BiggerAreaModel> regionList) {
        this.regionList = regionList;
    }


    public char getFirstLetterAtFirstChinese() {
        return firstLetterAtFirstChinese;
    }

    public void setFirstLetterAtFirstChinese(char firstLetterAtFirstChinese) {
        this.firstLetterAtFirstChinese = firstLetterAtFirstChinese;
    }

    public String getFirstLetterForAllChinese() {
        return firstLetterForAllChinese;
    }

    public void setFirstLetterForAllChinese(String firstLetterForAllChinese) {
        this.firstLetterForAllChinese = firstLetterForAllChinese;
    }

    /**
     * Prints only the three fields declared here, and regionList recurses through each child's
     * toString.
     */
    @Override
    public String toString() {
        return "BiggerAreaModel{" +
                "regionList=" + regionList +
                ", firstLetterAtFirstChinese=" + firstLetterAtFirstChinese +
                ", firstLetterForAllChinese='" + firstLetterForAllChinese + '\'' +
                '}';
    }
}
