/*
 * Reads typed values from org.json objects and arrays without throwing. Each scalar getter first
 * checks for a null container and isNull, then calls the matching optX with the same default. The
 * object and array getters return null when the container, key or element is missing or of another
 * type. The lowercase-Json methods forward to the JSON-named ones.
 */
package com.torderel.marketbox.util;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Null-safe reads from org.json objects: a null object, a missing key or a JSON null gives the
 * default value.
 */
public class JsonUtils {

    public static String getString(JSONObject obj, String key) {
        return getString(obj, key, "");
    }

    public static String getString(JSONObject obj, String key, String defaultValue) {
        // isNull is true both for a missing key and for JSON null, so a JSON null never reaches
        // optString, which would turn it into the text "null".
        if (obj == null || obj.isNull(key)) {
            return defaultValue;
        }
        // Non-string values come back as their text form; a stored 5 reads as "5".
        return obj.optString(key, defaultValue);
    }

    public static String getString(JSONArray array, int index) {
        // The same isNull guard is applied by index, so an index past the end or a JSON null
        // element gives "".
        if (array == null || array.isNull(index)) {
            return "";
        }
        return array.optString(index, "");
    }

    public static int getInt(JSONObject obj, String key) {
        return getInt(obj, key, 0);
    }

    public static int getInt(JSONObject obj, String key, int defaultValue) {
        if (obj == null || obj.isNull(key)) {
            return defaultValue;
        }
        // A value that cannot be read as a number, such as "abc", also gives defaultValue.
        return obj.optInt(key, defaultValue);
    }

    public static long getLong(JSONObject obj, String key) {
        if (obj == null || obj.isNull(key)) {
            return 0L;
        }
        return obj.optLong(key, 0L);
    }

    public static boolean getBoolean(JSONObject obj, String key) {
        if (obj == null || obj.isNull(key)) {
            return false;
        }
        return obj.optBoolean(key, false);
    }

    public static double getDouble(JSONObject obj, String key) {
        if (obj == null || obj.isNull(key)) {
            return 0d;
        }
        return obj.optDouble(key, 0d);
    }

    public static JSONObject getJSONObject(JSONObject obj, String key) {
        // optJSONObject gives null for a missing key or a non-object value, so no isNull check is
        // needed here.
        return obj == null ? null : obj.optJSONObject(key);
    }

    public static JSONObject getJSONObject(JSONArray array, int index) {
        return array == null ? null : array.optJSONObject(index);
    }

    public static JSONArray getJSONArray(JSONObject obj, String key) {
        return obj == null ? null : obj.optJSONArray(key);
    }

    public static JSONObject getJsonObject(JSONObject obj, String key) {
        return getJSONObject(obj, key);
    }

    public static JSONObject getJsonObject(JSONArray array, int index) {
        return getJSONObject(array, index);
    }

    public static JSONArray getJsonArray(JSONObject obj, String key) {
        return getJSONArray(obj, key);
    }
}
