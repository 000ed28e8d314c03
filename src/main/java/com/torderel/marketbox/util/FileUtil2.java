package com.torderel.marketbox.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * 文件与目录工具：图片缓存目录、拍照目录、对象序列化
 */
public class FileUtil2 {

    /** 拍照文件目录 */
    public static final String PHOTO_DIR = Environment.getExternalStorageDirectory().getPath()
            + "/ExampleVendor/OPEN_TREASURE/photo/";

    // ---------------------------------------------------------------- directories

    /**
     * 缓存下的子目录(如 "pictureCache/")，不存在时创建
     */
    public static File getCacheDir(Context context, String subDir) {
        File root = context.getExternalCacheDir();
        return mkdirs(new File(root != null ? root : context.getCacheDir(), subDir));
    }

    public static File getCacheDirectory(Context context, String subDir) throws IOException {
        return existingDir(getCacheDir(context, subDir));
    }

    public static File getCacheSubDir(Context context, String subDir) {
        return getCacheDir(context, subDir);
    }

    public static File getDiskCacheDir(Context context, String subDir) {
        return getCacheDir(context, subDir);
    }

    public static File getDirectory(Context context, String subDir) throws IOException {
        return existingDir(getCacheDir(context, subDir));
    }

    public static File getStorageDir(Context context, String subDir) throws IOException {
        return existingDir(getCacheDir(context, subDir));
    }

    /**
     * 应用图片目录：拍摄、下载后改名的图片都放在这里
     */
    public static File getOpenTreasureDir(Context context) throws IOException {
        return existingDir(new File(context.getFilesDir(), "OPEN_TREASURE"));
    }

    public static File getStorageDir(Context context) throws IOException {
        return getOpenTreasureDir(context);
    }

    public static File getImageDir(Context context) throws IOException {
        return getOpenTreasureDir(context);
    }

    public static File getPictureDir(Context context) throws IOException {
        return getOpenTreasureDir(context);
    }

    public static String getInternalFilesDir(Context context) {
        return context.getFilesDir().getPath();
    }

    private static File mkdirs(File dir) {
        dir.mkdirs();
        return dir;
    }

    private static File existingDir(File dir) throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        return dir;
    }

    // ---------------------------------------------------------------- names

    /**
     * 路径或 url 最后一段
     */
    public static String getFileName(String path) {
        if (path == null) {
            return "";
        }
        String name = path;
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        return name.substring(name.lastIndexOf('/') + 1);
    }

    public static String getExtension(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.US);
    }

    /**
     * content:// 或 file:// 对应的文件路径；查不到时为 uri 的路径
     */
    public static String getPath(Context context, Uri uri) {
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        String path = cursor.getString(0);
                        if (path != null) {
                            return path;
                        }
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        return uri.getPath();
    }

    // ---------------------------------------------------------------- files

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    public static void deleteFile(String path) throws IOException {
        File file = new File(path);
        if (file.exists() && !file.delete()) {
            throw new IOException("cannot delete " + path);
        }
    }

    public static void deleteIfExists(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * A new file name in PHOTO_DIR for the camera to write to.
     */
    public static File createPhotoFile() {
        File dir = mkdirs(new File(PHOTO_DIR));
        return new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
    }

    /**
     * Copies source into destDir under name; a failure is only printed.
     */
    public static void copyFile(File source, File destDir, String name) {
        mkdirs(destDir);
        try (InputStream in = new FileInputStream(source);
             OutputStream out = new FileOutputStream(new File(destDir, name))) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 把文件改名为 name，放到应用图片目录；返回改名后的文件，失败时返回原文件
     */
    public static File renameFile(Context context, File file, String name) {
        if (file == null) {
            return null;
        }
        File dest;
        try {
            dest = new File(getOpenTreasureDir(context), name);
        } catch (IOException e) {
            return file;
        }
        if (file.renameTo(dest)) {
            return dest;
        }
        File tmp = new File(dest.getParentFile(), name + ".tmp");
        copyFile(file, dest.getParentFile(), tmp.getName());
        if (tmp.length() == file.length() && tmp.renameTo(dest)) {
            file.delete();
            return dest;
        }
        tmp.delete();
        return file;
    }

    public static File replacePhotoFile(Context context, File file, String name) {
        return renameFile(context, file, name);
    }

    public static File renameFileInDir(Context context, File file, String name) {
        return renameFile(context, file, name);
    }

    // ---------------------------------------------------------------- objects

    public static void saveObjectToPath(Object object, String path) throws IOException {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(object);
        }
    }

    /**
     * 读不出时为 null
     */
    public static Object readObjectFromFile(File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public static Object readObjectFromPath(String path) {
        return readObjectFromFile(new File(path));
    }

    /**
     * 把列表序列化到应用私有文件 fileName
     */
    public static void saveList(Object list, Context context, String fileName) {
        try {
            saveObjectToPath(list, new File(context.getFilesDir(), fileName).getPath());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void saveToFile(Object list, Context context, String fileName) {
        saveList(list, context, fileName);
    }
}
