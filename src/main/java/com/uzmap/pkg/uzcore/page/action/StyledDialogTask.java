/*
 * When run, creates a StyledDialog on the owner's activity, stores it in the owner's styledDialog
 * field, configures it from the call's style parameter and arguments, then shows it.
 */
package com.uzmap.pkg.uzcore.page.action;

import com.uzmap.pkg.uzcore.page.model.JsCallContext;

import org.json.JSONObject;

class StyledDialogTask implements Runnable {

    final PageCore owner;

    private final JsCallContext params;

    StyledDialogTask(PageCore _owner, JsCallContext _params) {
        owner = _owner;
        params = _params;
    }

    @Override
    public void run() {
        owner.styledDialog = new StyledDialog(this, owner.activity, null, params);
        JSONObject style = params.getJsonParam("style");
        owner.styledDialog.setup(owner.activity, style, params.getArgs());
        owner.styledDialog.show();
    }

}
