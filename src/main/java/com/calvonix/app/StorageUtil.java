/*
 * Checks that external storage is mounted and creates a directory path, including any missing
 * parents.
 */
package com.calvonix.app;

import android.os.Environment;

import java.io.File;

/**
 * External storage checks for the image cache.
 */
public class StorageUtil {

    public static boolean isStorageReady() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static void createDir(String path) throws Exception {
        File dir = new File(path);
        // An existing path, even a plain file, counts as done; only a failed mkdirs throws.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new Exception("cannot create " + path);
        }
    }
}
