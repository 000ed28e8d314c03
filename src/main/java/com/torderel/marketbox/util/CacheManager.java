/*
 * Stores Serializable values as files in a named folder under the app cache directory, one file
 * per key. Each file starts with an expiry time in milliseconds followed by the object. Reads
 * return null, and delete the file, when the entry has expired or cannot be read.
 */
package com.torderel.marketbox.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 文件缓存：每个键一个文件，放在 cacheDir/名称 下，可带有效期(秒)
 */
public class CacheManager {

    private final File cacheDir;

    private CacheManager(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static CacheManager get(Context context, String name) {
        // Every call returns a new instance; instances share nothing but the folder on disk.
        return new CacheManager(new File(context.getCacheDir(), name));
    }

    public static CacheManager getInstance(Context context) {
        return get(context, "CacheManager");
    }

    public static CacheManager getInstance(Context context, String name) {
        return get(context, name);
    }

    public void init() {
        // Called by every put, so a folder deleted by the system is made again; mkdirs does
        // nothing when it already exists.
        cacheDir.mkdirs();
    }

    public void put(String key, Serializable value) {
        put(key, value, -1);
    }

    /**
     * saveTime in seconds; a negative time never expires.
     */
    public void put(String key, Serializable value, int saveTime) {
        init();
        // The 1000L makes the multiplication long, so large second counts do not overflow int. For
        // example, 60 seconds becomes now + 60000 ms.
        long deadline = saveTime < 0 ? Long.MAX_VALUE : System.currentTimeMillis() + saveTime * 1000L;
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeLong(deadline);
            out.writeObject(value);
        } catch (Exception e) {
            // A failed write deletes the file, so no half-written entry is left behind.
            file(key).delete();
        }
    }

    /**
     * Null when absent, unreadable or expired; an expired entry is removed.
     */
    public Object getObject(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // An entry is still valid up to and including its deadline millisecond.
            if (in.readLong() >= System.currentTimeMillis()) {
                return in.readObject();
            }
        } catch (Exception e) {
            // falls through to removal
        }
        // Reached on expiry and on any read error, so a corrupt or incompatible file is removed as
        // well.
        file.delete();
        return null;
    }

    public String getString(String key) {
        Object value = getObject(key);
        // A value stored as another type reads as null here, not as a string form of it.
        return value instanceof String ? (String) value : null;
    }

    public boolean remove(String key) {
        return file(key).delete();
    }

    private File file(String key) {
        // The file is named after key.hashCode(), so two keys with equal hash codes share one
        // file.
        return new File(cacheDir, String.valueOf(key.hashCode()));
    }
}
