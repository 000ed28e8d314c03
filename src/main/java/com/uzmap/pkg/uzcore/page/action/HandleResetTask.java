/*
 * When run, resets the host's controller through its reset method.
 */
package com.uzmap.pkg.uzcore.page.action;

class HandleResetTask implements Runnable {

    final PageHost host;

    HandleResetTask(PageHost _host) {
        host = _host;
    }

    @Override
    public void run() {
        host.controller.reset();
    }

}
