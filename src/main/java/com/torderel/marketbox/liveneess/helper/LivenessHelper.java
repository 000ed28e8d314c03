package com.torderel.marketbox.liveneess.helper;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Where the liveness screen leaves its pictures, and which pictures a folder holds.
 */
public class LivenessHelper {

    /** Ends with a separator, so a file name can be appended directly. */
    public static String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "liveness" + File.separator;

    /**
     * The names of the JPEG and PNG files directly inside folderPath, in name order, or null when
     * it is not a folder.
     */
    public static List<String> listImages(String folderPath) {
        String[] names = new File(folderPath).list();
        if (names == null) {
            return null;
        }
        Arrays.sort(names);
        List<String> images = new ArrayList<>();
        for (String name : names) {
            String lower = name.toLowerCase();
            if (lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png")) {
                images.add(name);
            }
        }
        return images;
    }
}
