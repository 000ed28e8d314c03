/*
 * Static file helpers: copy one stream into another, read a whole file as UTF-8 text, and write a
 * bitmap as a JPEG named by timestamp under external storage.
 */
package com.zaltevio.face.utilities.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * File helpers of the SDK: copying streams, reading text, keeping debug pictures.
 */
public class FileUtil {
    /**
     * Resolved once, when the class loads.
     */
    public static final File EXTERNAL_STORAGE_DIRECTORY = Environment.getExternalStorageDirectory();

    /** Copies in to out and closes both. */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        // Reads in 8 KB chunks until read returns -1; the finally block closes in, then out, even
        // when copying fails.
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    public static String readFileToString(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /** Keeps a debug picture under appdata/ on external storage. */
    public static void saveBitmap(Bitmap bitmap) {
        File dir = new File(EXTERNAL_STORAGE_DIRECTORY, "appdata");
        // An existing directory skips mkdirs; if it cannot be made, nothing is saved and nothing
        // is reported.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        // Named by the current millisecond, so two saves in the same millisecond write the same
        // file; JPEG quality is 90 of 100, and write failures are logged, not thrown.
        try (OutputStream out = new FileOutputStream(new File(dir, System.currentTimeMillis() + ".jpg"))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            LogUtil.e("FileUtil", "cannot save bitmap", e);
        }
    }
}
