/*
 * Unpacks every entry of a zip file into a target directory, copying file contents through one
 * shared 2048-byte buffer. Entries whose resolved path leaves the directory are skipped. Any
 * exception is logged and ends extraction, and files written before it stay in place.
 */
package com.zaltevio.face.utilities.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtil {
    public static void extractFolder(String zipfile, String directory) {
        try {
            File zipFile = new File(zipfile);
            try (ZipFile zip = new ZipFile(zipFile)) {

            int size;
            byte[] buffer = new byte[2048];
            File newPath = new File(directory);
            newPath.mkdir();
            // The trailing separator makes the prefix check exact: for target "/data/out", a path
            // under "/data/out2" does not start with "/data/out/" and is skipped.
            String targetRoot = newPath.getCanonicalPath() + File.separator;
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String entryName = entry.getName();
                File file = new File(directory, entryName);
                // Skip entries that would be extracted outside the target directory
                if (!file.getCanonicalPath().startsWith(targetRoot)) {
                    continue;
                }
                // Parent folders are created for every entry; a directory entry itself yields only
                // its parent, and its own folder appears once a file inside it is written.
                file.getParentFile().mkdirs();
                if (!entry.isDirectory()) {
                    try (BufferedInputStream bis = new BufferedInputStream(zip
                            .getInputStream(entry));

                    FileOutputStream fos = new FileOutputStream(file);
                    BufferedOutputStream bos = new BufferedOutputStream(fos,
                            buffer.length)) {
                    // read may return fewer bytes than the buffer holds, so only size bytes are
                    // written on each pass; -1 marks the end of the entry.
                    while ((size = bis.read(buffer, 0,
                            buffer.length)) != -1) {
                        bos.write(buffer, 0, size);
                    }
                    bos.flush();
                    }
                }
            }
            }
        } catch (Exception e) {
            LogUtil.e("ZipUtil", "ERROR: ", e);
        }
    }
}
