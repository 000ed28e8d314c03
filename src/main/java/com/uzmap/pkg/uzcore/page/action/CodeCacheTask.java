/*
 * Removes the entry chosen by the stored key from the shared code cache when the task runs.
 */
package com.uzmap.pkg.uzcore.page.action;

import com.uzmap.pkg.uzkit.cache.CodeCache;

class CodeCacheTask implements Runnable {

    final PageCore owner;

    private final String key;

    CodeCacheTask(PageCore _owner, String _key) {
        owner = _owner;
        key = _key;
    }

    @Override
    public void run() {
        CodeCache.getInstance().evict(key);
    }

}
