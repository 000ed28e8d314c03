/*
 * When run, hands the result callback and the owner's web view to the window's notifyResult,
 * skipping the call when getWindow returns null.
 */
package com.uzmap.pkg.uzcore.page.action;

import com.uzmap.pkg.uzcore.UzWindow;
import com.uzmap.pkg.uzcore.page.model.ResultCallback;

class ResultNotifyTask implements Runnable {

    final PageCore owner;

    private final ResultCallback result;

    ResultNotifyTask(PageCore _owner, ResultCallback _result) {
        owner = _owner;
        result = _result;
    }

    @Override
    public void run() {
        UzWindow uzWindow = owner.getWindow();
        if (uzWindow != null) {
            uzWindow.notifyResult(owner.webView, result);
        }
    }

}
