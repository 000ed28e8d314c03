/*
 * When run, clears the owner's web view cache with the flag set to true.
 */
package com.uzmap.pkg.uzcore.page.action;

class ClearWebCacheTask implements Runnable {

    final PageCore owner;

    ClearWebCacheTask(PageCore _owner) {
        owner = _owner;
    }

    @Override
    public void run() {
        owner.webView.clearCache(true);
    }

}
