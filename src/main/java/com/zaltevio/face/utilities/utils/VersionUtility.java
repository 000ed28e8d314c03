/*
 * Reads one hash string from one of two raw resources, looked up by name in the app's package,
 * returning the text up to the first newline.
 */
package com.zaltevio.face.utilities.utils;

import android.app.Activity;

import java.util.Scanner;

public class VersionUtility {
    public static String getCodehash(Activity activity) {
        Scanner scanner = new Scanner(activity.getResources().openRawResource(ResourceGetter.getResourceIdByName(activity.getPackageName(),"raw","codehash")));
        // With newline as the delimiter, next() returns the whole first line including any spaces,
        // not just its first word.
        scanner.useDelimiter("\n");
        String codeHash = scanner.next();
        scanner.close();

        return codeHash;
    }

    public static String getModelhash(Activity activity) {
        Scanner scanner = new Scanner(activity.getResources().openRawResource(ResourceGetter.getResourceIdByName(activity.getPackageName(), "raw", "modelhash")));
        scanner.useDelimiter("\n");
        String modelHash = scanner.next();
        scanner.close();

        return modelHash;
    }
}
