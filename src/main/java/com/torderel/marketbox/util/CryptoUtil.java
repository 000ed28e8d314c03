package com.torderel.marketbox.util;

import java.util.Map;

/**
 * Hashes the wallet's pay passwords and signs its requests: encrypt is the MD5 hex digest of the
 * UTF-8 text (SignUtils.md5Hex), toSignString joins the map's key=value pairs sorted by key with
 * '&' (SignUtils.sortEntries and joinParams).
 */
public class CryptoUtil {

    public static String encrypt(String text) {
        return SignUtils.md5Hex(text);
    }

    public static String toSignString(Map<String, Object> map) {
        return SignUtils.joinParams(SignUtils.sortEntries(map));
    }
}
