/*
 * Serializable record of one agent: numeric id, display name, login name, level, status and system
 * type, with getters, setters and a debug toString. Level, status and system type are plain ints
 * with no fixed set of values declared here, and fields never set stay 0 or null.
 */
package com.torderel.marketbox.model;

import java.io.Serializable;

public class ProxyModel implements Serializable {
    /**
     * Keeping this constant fixed lets previously serialized instances still deserialize after
     * compatible field changes; changing it makes them fail to load.
     */
    private static final long serialVersionUID = -7282066350984068675L;
    // proxyId 代理商Id,proxyName 代理商名称,proxyNo 代理商信息（登录名称）,proxyLevel 代理商级别,status状态
    /**
     * 代理商名称
     */
    private String proxyName;

    /**
     * 代理商Id
     */
    private long proxyId;
    /**
     * 代理商信息（登录名称）
     */
    private String proxyNo;
    /**
     * 代理商级别
     */
    private int proxyLevel;
    /**
     * 状态
     */
    private int status;
    /**
     * 系统类型
     */
    private int systemType;

    public long getProxyId() {
        return proxyId;
    }

    public void setProxyId(long proxyId) {
        this.proxyId = proxyId;
    }

    public int getProxyLevel() {
        return proxyLevel;
    }

    public void setProxyLevel(int proxyLevel) {
        this.proxyLevel = proxyLevel;
    }

    public String getProxyName() {
        return proxyName;
    }

    public void setProxyName(String proxyName) {
        this.proxyName = proxyName;
    }

    public String getProxyNo() {
        return proxyNo;
    }

    public void setProxyNo(String proxyNo) {
        this.proxyNo = proxyNo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSystemType() {
        return systemType;
    }

    public void setSystemType(int systemType) {
        this.systemType = systemType;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a name abc prints as proxyName='abc' and
        // a null prints as proxyName='null'.
        return "ProxyModel{" +
                "proxyId=" + proxyId +
                ", proxyName='" + proxyName + '\'' +
                ", proxyNo='" + proxyNo + '\'' +
                ", proxyLevel=" + proxyLevel +
                ", status=" + status +
                ", systemType=" + systemType +
                '}';
    }
}
