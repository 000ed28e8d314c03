/*
 * Runs on its own thread to empty the activity's internal and external cache directories, skipping
 * any that is null, then clears the owner's app cache through the app manager.
 */
package com.uzmap.pkg.uzcore.page.action;

import com.uzmap.pkg.uzapp.AppManager;
import com.uzmap.pkg.uzcore.Logger;

import java.io.File;

class CacheCleanThread extends Thread {

    final PageCore owner;

    CacheCleanThread(PageCore _owner) {
        owner = _owner;
    }

    @Override
    public void run() {
        File file = owner.activity.getCacheDir();
        if (null != file) {
            Logger.cleanDir(file);
        }
        file = owner.activity.getExternalCacheDir();
        if (null != file) {
            Logger.cleanDir(file);
        }
        AppManager.getInstance().clearAppCache(owner.getAppInfo().id);
    }

}
