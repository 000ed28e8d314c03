/*
 * Builds and parses provider URIs: a content URI is the provider's annotated authority followed by
 * a TableModel class name, and an optional === marker in the path carries an integer conflict
 * algorithm for inserts.
 */
package com.torderel.marketbox.db.base;

import android.net.Uri;

public class ProviderUris {

    // returned when the URI path carries no conflict algorithm
    public static final int NO_VERSION_URI = -100000000;

    private static final String PARAM_PREFIX = "===";

    public static Uri buildContentUri(Class<? extends BaseContentProvider> providerClass, Class<? extends TableModel> tableClass) {
        return Uri.parse("content://" + getAuthority(providerClass) + "/" + tableClass.getName());
    }

    public static int getVersionFromUri(Uri uri) {
        String path = uri.getPath();
        int start = path.indexOf(ProviderUris.PARAM_PREFIX);
        int conflictMode = NO_VERSION_URI;
        if (start != -1) {
            // Everything after === is parsed as an integer, so /com.x.Foo/===5 gives 5; a
            // non-numeric suffix throws NumberFormatException.
            String num = path.substring(start + PARAM_PREFIX.length());
            conflictMode = Integer.valueOf(num);
        }
        return conflictMode;
    }

    public static String getAuthority(Class<? extends BaseContentProvider> providerClass) {
        return providerClass.getAnnotation(ProviderAuthority.class).authority();
    }
}
