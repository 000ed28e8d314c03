/*
 * Static helpers grouped into nested classes. They cover MD5 and SHA-1 hex digests of strings,
 * files and signing inputs, and timestamped file names under the public Pictures and Ringtones
 * folders. They also store a preference value and a user ID in SharedPreferences, start and stop
 * the image loader singleton, show and hide the soft keyboard, and copy streams to files.
 * TimeFormatter builds day-relative message time labels. The methods keep no state of their own;
 * they work through shared preferences, external storage and the image loader singleton.
 */
package cn.udesk.saas.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.udesk.imageLoader.cache.MemoryCache;
import cn.udesk.imageLoader.config.ImageLoaderConfig;
import cn.udesk.imageLoader.core.SimpleImageLoader;
import cn.udesk.imageLoader.policy.SerialPolicy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CommonUtils {


    /**
     * Returns the 32-character lowercase hex form of the MD5 digest, or null if hashing throws. A
     * null input throws inside update and so also yields null, which fileMd5 relies on for missing
     * files.
     */
    public static String md5Hex(byte[] input) {
        final char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.update(input);
            byte[] md = mdInst.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // Each byte becomes two hex digits, high nibble first. The & 0xf drops the sign
                // bits that a negative byte carries into the int shift. For example, byte 0xAB
                // (-85) becomes 0xFFFFFFAB, shifts to 0x0FFFFFFA, masks to 0xA and gives "a", then
                // "b".
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            return null;
        }
    }


    public static String md5(final String string) {
        // getBytes uses the platform default charset, so text outside ASCII hashes to whatever
        // bytes that charset produces.
        return md5Hex(string.getBytes());
    }


    /**
     * commit writes synchronously, so the returned flag tells whether the value reached storage.
     */
    public static boolean savePref(Context context, String key, String value) {
        SharedPreferences preferences = context.getSharedPreferences("udesk_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        return editor.commit();
    }


    public static Uri createImageUri() {
        // The name is stamped to the second, so two calls within the same second produce the same
        // file name.
        String imageName = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg";
        return Uri.fromFile(createPictureFile(imageName));
    }


    public static File createPictureFile(String fileName) {
        File saveFile = null;
        File savePath;
        try {
            savePath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "UDesk");
        } catch (Exception e) {
            e.printStackTrace();
            savePath = null;
        }
        // A File is returned only when the folder already exists or could be created; otherwise
        // the result is null. Only the folder is made here, never the file itself.
        if (savePath.exists() || savePath.mkdirs())
            saveFile = new File(savePath.getPath() + File.separator + fileName);
        return saveFile;
    }


    public static String createAudioPath() {
        // No extension is appended; the name ends with the timestamp.
        return createRingtoneFilePath("audio_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()));
    }


    /**
     * Returns null when the Ringtones/UDesk folder neither exists nor can be created. The returned
     * path names a file that has not been created yet.
     */
    public static String createRingtoneFilePath(String fileName) {
        String filePath = null;
        File savePath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES), "UDesk");
        if (savePath.exists() || savePath.mkdirs()) {
            // keep recordings out of the media scanner
            File nomedia = new File(savePath, ".nomedia");
            if (!nomedia.exists()) {
                try {
                    // A failure to create the marker file is only logged; the path is still
                    // returned.
                    nomedia.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            filePath = savePath.getPath() + File.separator + fileName;
        }
        return filePath;
    }


    public static String md5Sign(final String secretKey) {
        return md5(secretKey);
    }


    /**
     * Hashes the text "scope=<scope>&" followed directly by data. For example, scope "a" and data
     * "b" hash the string "scope=a&b".
     */
    public static String scopedMd5(final String data, final String scope) {
        StringBuilder builder = new StringBuilder();
        builder.append("scope=" + scope).append("&");
        return CommonUtils.md5(builder.toString() + data);
    }


    /**
     * Returns null when the file is null or missing, because readFileBytes gives null and md5Hex
     * turns that into null. It also returns null when reading throws, since the exception is
     * swallowed here.
     */
    public static String fileMd5(File file) {
        String value = null;
        try {
            byte[] fileData = readFileBytes(file);
            value = md5Hex(fileData);
        } catch (Exception e) {

        }
        return value;
    }


    /**
     * Loads the whole file into memory in 1024-byte reads. A null or nonexistent file gives null
     * rather than an exception.
     */
    public static byte[] readFileBytes(File file) throws IOException {
        if (null != file && file.exists()) {
            FileInputStream in = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            int count = -1;
            ByteArrayOutputStream outbuffer = new ByteArrayOutputStream();
            while ((count = in.read(buffer)) != -1) {
                outbuffer.write(buffer, 0, count);
            }
            outbuffer.close();
            in.close();
            return outbuffer.toByteArray();
        }
        return null;
    }


    /**
     * Configures the shared loader with the memory cache singleton, four worker threads and a
     * serial load policy. stopImageLoader stops this same instance.
     */
    public static void initImageLoader() {
        ImageLoaderConfig imageLoaderConfig = new ImageLoaderConfig().setCache(MemoryCache.instance())
                .setThreadCount(4)
                .setLoadPolicy(new SerialPolicy());
        SimpleImageLoader.getInstance().init(imageLoaderConfig);
    }


    public static void stopImageLoader() {
        SimpleImageLoader.getInstance().stop();
    }


    public static class ViewAndUserHelper {

        /**
         * The window token comes from the view, so the request targets the window that the view is
         * attached to.
         */
        public static void hideKeyboard(Context context, View view) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }


        public static void showKeyboard(Context context, View view) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, 0);
        }

        /**
         * With commit the write is synchronous and blocks the caller; with apply it returns at
         * once and writes in the background.
         */
        public static void saveUserId(Context context, String userId, boolean commit) {
            SharedPreferences preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("id", userId);
            if (commit) {
                editor.commit();
            } else {
                editor.apply();
            }
        }


        /**
         * Reads the same "user" file and "id" key that saveUserId writes, and returns null when
         * nothing has been saved.
         */
        public static String getUserId(Context context) {
            SharedPreferences preferences = context.getSharedPreferences("user", Context.MODE_PRIVATE);
            return preferences.getString("id", null);
        }

    }


    public static class FileCopyUtils {


        /**
         * Deletes any existing file, then copies the stream in 4096-byte chunks, returning false
         * on any I/O error. The input stream is neither closed nor rewound here, so the caller
         * keeps ownership of it.
         */
        public static boolean writeStreamToFile(InputStream input, File file) {
            try {
                if (file.exists()) {
                    file.delete();
                }
                FileOutputStream fos = new FileOutputStream(file);
                try {
                    byte[] buf = new byte[0x1000];
                    while (true) {
                        int r = input.read(buf);
                        // A negative read count means end of stream; a zero count just loops
                        // again.
                        if (r < 0)
                            break;
                        fos.write(buf, 0, r);
                    }
                } finally {
                    // The flush and fsync push the bytes to disk before close. A sync failure is
                    // ignored and does not make the copy return false.
                    fos.flush();
                    try {
                        fos.getFD().sync();
                    } catch (IOException e) {

                    }
                    fos.close();
                }
                return true;

            } catch (IOException ignored) {
                return false;
            }
        }


        /**
         * The source stream is opened and closed here. A missing or unreadable source surfaces as
         * an IOException and gives false.
         */
        public static boolean copyFile(File source, File destination) {
            try {
                InputStream input = new FileInputStream(source);
                try {
                    return writeStreamToFile(input, destination);
                } finally {
                    input.close();
                }

            } catch (IOException ignored) {
                return false;
            }
        }


        /**
         * Returns true only when the external storage state is MEDIA_MOUNTED.
         */
        public static boolean isExternalStorageAvailable() {
            boolean mExternalStorageAvailable = false;
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                mExternalStorageAvailable = !Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED_READ_ONLY);
            } else {
                mExternalStorageAvailable = false;
            }
            return mExternalStorageAvailable;
        }
    }


    /**
     * formatMessageTime returns a label built from three parts: an optional day prefix, a space,
     * the am or pm label, a space, and the 12-hour hh:mm time. A message from the same day gets no
     * prefix. Otherwise the prefix is oneDayLabel, twoDayLabel, or the date formatted with
     * fullPattern.
     */
    public static class TimeFormatter {
        /**
         * One day in seconds (86400). It is multiplied by 1000L at each comparison so the product
         * is computed as a long in milliseconds.
         */
        private static long ONE_DAY_SECONDS = (1 * 24 * 60 * 60);

        public static String formatMessageTime(long timestamp, Context context, String am, String pm, String oneDayLabel, String twoDayLabel, String fullPattern) {
            Calendar cal = Calendar.getInstance();
            StringBuilder sb = new StringBuilder();
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm");
            cal.setTimeInMillis(timestamp);
            int msgYear = cal.get(Calendar.YEAR);
            int msgDay = cal.get(Calendar.DAY_OF_YEAR);
            // The time part is formatted while sdf still holds "hh:mm". Any later
            // applyLocalizedPattern call changes sdf only for the date prefix.
            sb.append(" ").append(cal.get(Calendar.AM_PM) == 0 ? am : pm).append(" ").append(sdf.format(cal.getTime()));
            cal.setTimeInMillis(System.currentTimeMillis());
            int currentYear = cal.get(Calendar.YEAR);
            int currentDay = cal.get(Calendar.DAY_OF_YEAR);
            // Across a year boundary, day-of-year numbers cannot be compared, so the gap is
            // measured back from midnight today. A gap of up to 86400000 ms gives oneDayLabel, and
            // up to twice that gives twoDayLabel. For example, 23:00 on the previous year's last
            // day is 3600000 ms before midnight and gets oneDayLabel.
            if (msgYear != currentYear) {
                // compare against the start of today, in milliseconds
                cal.set(Calendar.HOUR_OF_DAY, 0);
                cal.set(Calendar.MINUTE, 0);
                cal.set(Calendar.SECOND, 0);
                if (cal.getTimeInMillis() - timestamp <= ONE_DAY_SECONDS * 1000L) {
                    sb.insert(0, oneDayLabel);
                } else if (cal.getTimeInMillis() - timestamp <= (ONE_DAY_SECONDS * 2) * 1000L) {
                    sb.insert(0, twoDayLabel);
                } else {
                    sdf.applyLocalizedPattern(fullPattern);
                    sb.insert(0, sdf.format(new Date(timestamp)));
                }
            } else if (msgDay != currentDay) {
                // Within one year, the day difference picks the label: 1 gives oneDayLabel and 2
                // gives twoDayLabel. Any other value, including a negative one for a timestamp
                // later than today, gives the full date.
                int days = currentDay - msgDay;
                if (days != 0) {
                    if (days == 1) {
                        sb.insert(0, oneDayLabel);
                    } else if (days == 2) {
                        sb.insert(0, twoDayLabel);
                    } else {
                        sdf.applyLocalizedPattern(fullPattern);
                        sb.insert(0, sdf.format(new Date(timestamp)));
                    }
                }
            }
            return sb.toString();
        }
    }

    /**
     * Returns 40 lowercase hex characters, padding single-digit bytes with a leading 0 (byte 0x0A
     * becomes "0a"). On failure it returns "" instead of the null that md5Hex returns. The input
     * bytes use the default charset.
     */
    public static String sha1Hex(String inStr) {
        MessageDigest md = null;
        String outStr = null;
        try {
            md = MessageDigest.getInstance("SHA-1");
            byte[] digest = md.digest(inStr.getBytes());
            StringBuffer hexstr = new StringBuffer();
            String shaHex = "";
            for (int i = 0; i < digest.length; i++) {
                shaHex = Integer.toHexString(digest[i] & 0xFF);
                if (shaHex.length() < 2) {
                    hexstr.append(0);
                }
                hexstr.append(shaHex);
            }
            outStr = hexstr.toString();
        } catch (Exception e) {
            e.printStackTrace();
            outStr = "";
        }
        return outStr;
    }
}
