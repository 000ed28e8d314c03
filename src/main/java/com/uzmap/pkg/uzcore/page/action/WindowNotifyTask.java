/*
 * When run, applies the stored frame event with the owner's web view through the window's
 * applyFrame; no window means no effect.
 */
package com.uzmap.pkg.uzcore.page.action;

import com.uzmap.pkg.uzcore.UzWindow;
import com.uzmap.pkg.uzcore.page.model.FrameEvent;

class WindowNotifyTask implements Runnable {

    final PageCore owner;

    private final FrameEvent frame;

    WindowNotifyTask(PageCore _owner, FrameEvent _frame) {
        owner = _owner;
        frame = _frame;
    }

    @Override
    public void run() {
        UzWindow uzWindow = owner.getWindow();
        if (uzWindow != null) {
            uzWindow.applyFrame(owner.webView, frame);
        }
    }

}
