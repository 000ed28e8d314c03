/*
 * Passes the stored call context to the host controller's handle method when run, with the same
 * effect as HandleDispatchTask.
 */
package com.uzmap.pkg.uzcore.page.action;

import com.uzmap.pkg.uzcore.page.model.JsCallContext;

class HandleDispatchTaskAlt implements Runnable {

    final PageHost host;

    private final JsCallContext callback;

    HandleDispatchTaskAlt(PageHost _host, JsCallContext _callback) {
        host = _host;
        callback = _callback;
    }

    @Override
    public void run() {
        host.controller.handle(callback);
    }

}
