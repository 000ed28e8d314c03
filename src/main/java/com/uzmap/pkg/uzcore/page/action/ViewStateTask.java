/*
 * When run, passes the stored call context to the owner's state manager update.
 */
package com.uzmap.pkg.uzcore.page.action;

import com.uzmap.pkg.uzcore.page.model.JsCallContext;

class ViewStateTask implements Runnable {

    final PageCore owner;

    private final JsCallContext state;

    ViewStateTask(PageCore _owner, JsCallContext _state) {
        owner = _owner;
        state = _state;
    }

    @Override
    public void run() {
        owner.stateManager.update(state);
    }

}
