/*
 * Pairs a list of RankModel rows with a content string. The fields are public and also have
 * accessors, and the whole object serializes because both ArrayList and RankModel are
 * Serializable.
 */
package com.torderel.marketbox.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PerformanceRankModel implements Serializable {
    public ArrayList<RankModel> rankmodeList;
    public String content;

    public ArrayList<RankModel> getRankmodeList() {
        return rankmodeList;
    }

    public void setRankmodeList(ArrayList<RankModel> rankmodeList) {
        this.rankmodeList = rankmodeList;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
