/*
 * Serializable record of one audit step, holding an id, an operation time string and a
 * description, and ordered newest first.
 */
package com.torderel.marketbox.model;

import java.io.Serializable;

public class AuditHistoryModel implements Serializable,Comparable<AuditHistoryModel>{

    private long id;
    private String oprTime;
    private String oprDesc;

    private static final long serialVersionUID = 3608568942288997748L;

    public AuditHistoryModel() {
    }


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getOprTime() {
        return oprTime;
    }

    public void setOprTime(String oprTime) {
        this.oprTime = oprTime;
    }

    public String getOprDesc() {
        return oprDesc;
    }

    public void setOprDesc(String oprDesc) {
        this.oprDesc = oprDesc;
    }

    /**
     * 按操作时间倒序排列
     */
    @Override
    public int compareTo(AuditHistoryModel another) {
        // Compares the time strings lexicographically, so the order is chronological only when
        // both share one fixed-width format; for "10:05" against "09:30" the first is greater and
        // -1 is returned, placing it earlier. A null oprTime on either side throws
        // NullPointerException.
        if (getOprTime().compareTo(another.getOprTime()) > 0) {
            return -1;
        }else if(getOprTime().compareTo(another.getOprTime()) < 0){
            return 1;
        }
        return 0;
    }

}
