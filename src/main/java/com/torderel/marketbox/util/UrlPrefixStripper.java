/*
 * File-name generator for the Universal Image Loader disk cache. It strips the server host plus
 * AppConfig.API_PATH from image URIs and returns other URIs unchanged.
 */
package com.torderel.marketbox.util;

import com.torderel.marketbox.base.AppConfig;

public class UrlPrefixStripper implements com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator {

    // 去掉地址中的服务器前缀
    @Override
    public String generate(String imageUri) {
        if (imageUri.contains("http://ktb.example" + AppConfig.API_PATH)) {
            // replace removes every occurrence of the prefix, not only the leading one.
            return imageUri.replace("http://ktb.example" + AppConfig.API_PATH, "");
        }
        return imageUri;
    }
}
