/*
 * Hands the stored call context to the host's controller to handle when the task runs.
 */
package com.uzmap.pkg.uzcore.page.action;

import com.uzmap.pkg.uzcore.page.model.JsCallContext;

class HandleDispatchTask implements Runnable {

    final PageHost host;

    private final JsCallContext callback;

    HandleDispatchTask(PageHost _host, JsCallContext _callback) {
        host = _host;
        callback = _callback;
    }

    @Override
    public void run() {
        host.controller.handle(callback);
    }

}
