/*
 * Serializable pair of score strings, normalScore and mpssim, stored and returned unchanged with
 * no parsing or range check.
 */
package com.torderel.marketbox.model;

import java.io.Serializable;

public class LiveIndentifyModel implements Serializable {

    /**
     * Fixed version id keeps earlier serialized instances readable while it is unchanged.
     */
    private static final long serialVersionUID = 6811395070074077969L;
    /**
     * drupal评分
     */
    private String normalScore;
    /**
     * 求出的mpss值
     */
    private String mpssim;

    public String getNormalScore() {
        return normalScore;
    }

    public void setNormalScore(String normalScore) {
        this.normalScore = normalScore;
    }

    public String getMpssim() {
        return mpssim;
    }

    public void setMpssim(String mpssim) {
        this.mpssim = mpssim;
    }

    /**
     * Prints both scores in quotes, showing 'null' for unset ones.
     */
    @Override
    public String toString() {
        return "LiveIndentifyModel{" +
                "normalScore='" + normalScore + '\'' +
                ", mpssim='" + mpssim + '\'' +
                '}';
    }
}
