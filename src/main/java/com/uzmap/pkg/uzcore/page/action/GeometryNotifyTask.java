/*
 * When run, sends the geometry event with the owner's web view to the owner's window; if getWindow
 * returns null the event is dropped.
 */
package com.uzmap.pkg.uzcore.page.action;

import com.uzmap.pkg.uzcore.UzWindow;
import com.uzmap.pkg.uzcore.page.model.GeometryEvent;

class GeometryNotifyTask implements Runnable {

    final PageCore owner;

    private final GeometryEvent event;

    GeometryNotifyTask(PageCore _owner, GeometryEvent _event) {
        owner = _owner;
        event = _event;
    }

    @Override
    public void run() {
        UzWindow uzWindow = owner.getWindow();
        if (uzWindow != null) {
            uzWindow.notifyGeometry(owner.webView, event);
        }
    }

}
