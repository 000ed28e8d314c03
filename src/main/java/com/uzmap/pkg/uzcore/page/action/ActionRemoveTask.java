/*
 * Holds one request event and, when run, asks the owner's web view to remove that request.
 */
package com.uzmap.pkg.uzcore.page.action;

import com.uzmap.pkg.uzcore.page.model.RequestEvent;

class ActionRemoveTask implements Runnable {

    final PageCore owner;

    private final RequestEvent request;

    ActionRemoveTask(PageCore _owner, RequestEvent _request) {
        owner = _owner;
        request = _request;
    }

    @Override
    public void run() {
        owner.webView.removeRequest(request);
    }

}
