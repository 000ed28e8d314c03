/*
 * Looks up Android resource IDs by name and type in the application's own package, using
 * Resources.getIdentifier. init must run before any lookup, because it caches the Resources and
 * package name that every getter reads. Only the first init call takes effect.
 */
package cn.udesk.saas.sdk;

import android.content.Context;
import android.content.res.Resources;

class AndroidResourceProvider extends ResourceIdLoader {
    private Resources mRes;
    private String mPkgName;

    @Override
    public int getResIdID(String name) {
        // getIdentifier returns 0 when no resource of that name and type exists. Each getter here
        // therefore yields 0 for an unknown name rather than throwing.
        return mRes.getIdentifier(name, "id", mPkgName);
    }

    @Override
    public int getResStringID(String name) {
        return mRes.getIdentifier(name, "string", mPkgName);
    }

    @Override
    public int getResLayoutID(String name) {
        return mRes.getIdentifier(name, "layout", mPkgName);
    }

    @Override
    public int getResDrawableID(String name) {
        return mRes.getIdentifier(name, "drawable", mPkgName);
    }

    @Override
    public int getResDimenID(String name) {
        return mRes.getIdentifier(name, "dimen", mPkgName);
    }

    @Override
    public int getResStyleId(String name) {
        return mRes.getIdentifier(name, "style", mPkgName);
    }

    @Override
    public int getResColorID(String name) {
        return mRes.getIdentifier(name, "color", mPkgName);
    }

    @Override
    public void init(Context context) {
        // Calls after the first are ignored because mRes is already set. Both cached values come
        // from the application context, not from the context that was passed in.
        if(mRes == null) {
            super.init(context.getApplicationContext());
            mRes = context.getApplicationContext().getResources();
            mPkgName = context.getApplicationContext().getPackageName();
        }
    }

}
