package com.torderel.marketbox.util;

import com.torderel.marketbox.base.AppConfig;

public class UrlPrefixStripper implements com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator {

    // 去掉地址中的服务器前缀
    @Override
    public String generate(String str) {
        // replace removes every occurrence, not only a leading one. URLs without the prefix pass
        // through unchanged.
        if (str.contains("http://ktb.example" + AppConfig.API_PATH)) {
            return str.replace("http://ktb.example" + AppConfig.API_PATH, "");
        }
        return str;
    }
}
