/*
 * When run, refreshes the owner's web view, but only while the owner reports itself active.
 */
package com.uzmap.pkg.uzcore.page.action;

class RefreshIfVisibleTask implements Runnable {

    final PageCore owner;

    RefreshIfVisibleTask(PageCore _owner) {
        owner = _owner;
    }

    @Override
    public void run() {
        if (owner.isActive()) {
            owner.webView.refresh();
        }
    }

}
