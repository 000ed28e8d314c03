package com.zaltevio.face.utilities.utils;

import android.content.res.Resources;

/**
 * Finds the host app's resources by type and name, since the SDK has no R of its own.
 */
public class ResourceGetter {
    private static Resources resources;

    public static void init(Resources appResources) {
        resources = appResources;
    }

    /** The id, or 0 when the app has no such resource. */
    public static int getResourceIdByName(String packageName, String type, String name) {
        Resources res = resources != null ? resources : Resources.getSystem();
        return res.getIdentifier(name, type, packageName);
    }
}
