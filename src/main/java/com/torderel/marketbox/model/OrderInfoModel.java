/*
 * Serializable holder of one payInfo string on top of whatever BaseModel carries; the fixed
 * serialVersionUID keeps saved instances readable while field changes stay compatible.
 */
package com.torderel.marketbox.model;

import java.io.Serializable;

public class OrderInfoModel extends BaseModel implements Serializable {
    private static final long serialVersionUID = -5953648468997170525L;
    /**
     * 订单信息
     */
    private String payInfo;

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getPayInfo() {
        return payInfo;
    }

    public void setPayInfo(String payInfo) {
        this.payInfo = payInfo;
    }

}
