/*
 * When run, asks the owner's activity to show the page, passing true.
 */
package com.uzmap.pkg.uzcore.page.action;

class ShowPageTask implements Runnable {

    final PageCore owner;

    ShowPageTask(PageCore _owner) {
        owner = _owner;
    }

    @Override
    public void run() {
        owner.activity.showPage(true);
    }

}
