/*
 * Looks up Android resource IDs by type and name in the package of the context it was given. The
 * singleton keeps the first context passed to getInstance and ignores later ones. Typed helpers
 * such as getLayoutResId pass a fixed resource type to the shared lookup.
 */
package com.calvonix.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.lang.ref.SoftReference;
import java.util.concurrent.ConcurrentHashMap;

public class ResourceFinder {

    private Context context;

    private ResourceFinder(Context context) {
        this.context = context;
    }

    private static ResourceFinder instance = null;
    private static final ConcurrentHashMap<String, SoftReference<Drawable>> drawableCache = new ConcurrentHashMap<String, SoftReference<Drawable>>();


    /**
     * Only the first context is stored; because BaseActivity passes itself, that first activity
     * stays referenced by the static instance.
     */
    public static ResourceFinder getInstance(Context context) {
        if (instance == null) {
            instance = new ResourceFinder(context);
        }
        return instance;
    }

    public int getStyleResId(String styleName) {
        return getResourceId("style", styleName);
    }

    public int getIdResId(String idName) {
        return getResourceId("id", idName);
    }

    public int getLayoutResId(String layoutName) {
        return getResourceId("layout", layoutName);
    }


    public int getResourceId(String defType, String resourceName) {
        return lookupResourceId(defType, resourceName);
    }

    public int lookupResourceId(String defType, String resourceName) {
        // Resources.getIdentifier returns 0 when no resource matches the name and type, so callers
        // get 0 rather than an exception.
        return context.getResources().getIdentifier(resourceName, defType, context.getPackageName());
    }

}
