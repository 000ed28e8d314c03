/*
 * When run, passes the payload event together with the owner's web view to the window's
 * notifyPayload, and does nothing if getWindow returns null.
 */
package com.uzmap.pkg.uzcore.page.action;

import com.uzmap.pkg.uzcore.UzWindow;
import com.uzmap.pkg.uzcore.page.model.PayloadEvent;

class PageResultNotifyTask implements Runnable {

    final PageCore owner;

    private final PayloadEvent payload;

    PageResultNotifyTask(PageCore _owner, PayloadEvent _payload) {
        owner = _owner;
        payload = _payload;
    }

    @Override
    public void run() {
        UzWindow uzWindow = owner.getWindow();
        if (uzWindow != null) {
            uzWindow.notifyPayload(owner.webView, payload);
        }
    }

}
