/*
 * Serializable pair of a service id and its display name, both strings, with plain getters and
 * setters.
 */
package com.torderel.marketbox.model;

import java.io.Serializable;

/**
 * 商户服务类型
 */
public class ServiceTypeModel implements Serializable {

    private String serviceId;
    private String serviceName;

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
