package cn.udesk.net.dispatch;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Bodies of the requests that ask to be cached, by cache key.
 */
public class Cache {
    private final Map<String, String> entries = new ConcurrentHashMap<String, String>();

    public void put(String key, String data) {
        entries.put(key, data);
    }

    public String get(String key) {
        return entries.get(key);
    }
}
