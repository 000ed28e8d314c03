/*
 * When run, forwards the stored page event to the owner's window, and drops it if the owner has no
 * window at that moment.
 */
package com.uzmap.pkg.uzcore.page.action;

import com.uzmap.pkg.uzcore.UzWindow;
import com.uzmap.pkg.uzcore.page.model.PageEvent;

class PageEventTask implements Runnable {

    final PageCore owner;

    private final PageEvent event;

    PageEventTask(PageCore _owner, PageEvent _event) {
        owner = _owner;
        event = _event;
    }

    @Override
    public void run() {
        UzWindow uzWindow = owner.getWindow();
        if (uzWindow != null) {
            uzWindow.onPageEvent(event);
        }
    }

}
