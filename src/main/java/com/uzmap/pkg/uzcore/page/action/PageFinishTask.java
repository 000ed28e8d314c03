/*
 * When run, asks the owner's window to finish its page; nothing happens if there is no window.
 */
package com.uzmap.pkg.uzcore.page.action;

import com.uzmap.pkg.uzcore.UzWindow;

class PageFinishTask implements Runnable {

    final PageCore owner;

    PageFinishTask(PageCore _owner) {
        owner = _owner;
    }

    @Override
    public void run() {
        UzWindow uzWindow = owner.getWindow();
        if (uzWindow != null) {
            uzWindow.finishPage();
        }
    }

}
