/*
 * Holds one action event and, when run, hands the whole event to the owner's web view to perform.
 */
package com.uzmap.pkg.uzcore.page.action;

import com.uzmap.pkg.uzcore.page.model.ActionEvent;

class ActionDispatchTask implements Runnable {

    final PageCore owner;

    private final ActionEvent action;

    ActionDispatchTask(PageCore _owner, ActionEvent _action) {
        owner = _owner;
        action = _action;
    }

    @Override
    public void run() {
        owner.webView.performAction(action);
    }

}
