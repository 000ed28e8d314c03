/*
 * Wraps one action so that running it later asks the owner's web view to cancel that action by its
 * id.
 */
package com.uzmap.pkg.uzcore.page.action;

import com.uzmap.pkg.uzcore.page.model.ActionEvent;

class ActionCancelTask implements Runnable {

    final PageCore owner;

    private final ActionEvent action;

    ActionCancelTask(PageCore _owner, ActionEvent _action) {
        owner = _owner;
        action = _action;
    }

    @Override
    public void run() {
        owner.webView.cancelAction(action.actionId);
    }

}
