/*
 * Debug values are kept as strings in a two-level map, domain then key, and every access holds the
 * class lock, so several threads can insert and read at once. Both levels are LinkedHashMaps, so a
 * listing follows first insertion order.
 */
package com.zaltevio.face.utilities.utils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Debug figures (FPS, round trips...) grouped by domain, shown in debug mode.
 */
public class Metric {
    private static final Map<String, Map<String, String>> domains = new LinkedHashMap<>();

    public static synchronized void reset() {
        domains.clear();
    }

    /**
     * The domain's map is created with its first key; writing an existing key replaces the value
     * but keeps its place in the listing.
     */
    public static synchronized void insert(String domain, String key, String value) {
        Map<String, String> values = domains.get(domain);
        if (values == null) {
            values = new LinkedHashMap<>();
            domains.put(domain, values);
        }
        values.put(key, value);
    }

    /** "key: value" lines of one domain. */
    public static synchronized String getDomainInfo(String domain) {
        // An unknown domain gives an empty string; insert("net", "rtt", "40") alone would give
        // "rtt: 40\n".
        StringBuilder sb = new StringBuilder();
        Map<String, String> values = domains.get(domain);
        if (values != null) {
            for (Map.Entry<String, String> e : values.entrySet()) {
                sb.append(e.getKey()).append(": ").append(e.getValue()).append('\n');
            }
        }
        return sb.toString();
    }
}
