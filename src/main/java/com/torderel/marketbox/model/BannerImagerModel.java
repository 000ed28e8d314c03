/*
 * Serializable pair of strings for one banner: an image address and a detail address, both null
 * until set.
 */
package com.torderel.marketbox.model;

import java.io.Serializable;

public class BannerImagerModel implements Serializable{

    /**
     * Fixed version id keeps previously serialized banners readable while it is unchanged.
     */
    private static final long serialVersionUID = 1668601726418084995L;
    private String serverUrl;
    private String serverDetailUrl;

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public String getServerDetailUrl() {
        return serverDetailUrl;
    }

    public void setServerDetailUrl(String serverDetailUrl) {
        this.serverDetailUrl = serverDetailUrl;
    }

    /**
     * Prints both addresses in quotes, showing 'null' for unset ones.
     */
    @Override
    public String toString() {
        return "BannerImagerModel{" +
                "serverUrl='" + serverUrl + '\'' +
                ", serverDetailUrl='" + serverDetailUrl + '\'' +
                '}';
    }
}
