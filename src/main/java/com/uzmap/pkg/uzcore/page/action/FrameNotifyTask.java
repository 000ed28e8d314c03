/*
 * When run, passes the frame event with the owner's web view to the owner's window, doing nothing
 * if the owner has no window at that time.
 */
package com.uzmap.pkg.uzcore.page.action;

import com.uzmap.pkg.uzcore.UzWindow;
import com.uzmap.pkg.uzcore.page.model.FrameEvent;

class FrameNotifyTask implements Runnable {

    final PageCore owner;

    private final FrameEvent frame;

    FrameNotifyTask(PageCore _owner, FrameEvent _frame) {
        owner = _owner;
        frame = _frame;
    }

    @Override
    public void run() {
        UzWindow uzWindow = owner.getWindow();
        if (uzWindow != null) {
            uzWindow.dispatchFrame(owner.webView, frame);
        }
    }

}
