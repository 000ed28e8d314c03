/*
 * When run, dispatches the stored call context as a result, with the owner's web view, to the
 * owner's window; nothing is sent without a window.
 */
package com.uzmap.pkg.uzcore.page.action;

import com.uzmap.pkg.uzcore.UzWindow;
import com.uzmap.pkg.uzcore.page.model.JsCallContext;

class ResultDispatchTask implements Runnable {

    final PageCore owner;

    private final JsCallContext result;

    ResultDispatchTask(PageCore _owner, JsCallContext _result) {
        owner = _owner;
        result = _result;
    }

    @Override
    public void run() {
        UzWindow uzWindow = owner.getWindow();
        if (uzWindow != null) {
            uzWindow.dispatchResult(owner.webView, result);
        }
    }

}
