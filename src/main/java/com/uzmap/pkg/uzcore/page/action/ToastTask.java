/*
 * When run, shows the stored message as a long toast using the context from the host's core.
 */
package com.uzmap.pkg.uzcore.page.action;

import android.widget.Toast;

class ToastTask implements Runnable {

    final PageHost host;

    private final String message;

    ToastTask(PageHost _host, String _message) {
        host = _host;
        message = _message;
    }

    @Override
    public void run() {
        Toast.makeText(host.core.context(), message, Toast.LENGTH_LONG).show();
    }

}
