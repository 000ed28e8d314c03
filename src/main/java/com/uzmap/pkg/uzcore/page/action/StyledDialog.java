/*
 * JSON-driven dialog that replies to the stored call context with any non-null result, reaching
 * the owner through the task that created it.
 */
package com.uzmap.pkg.uzcore.page.action;

import android.content.Context;

import com.uzmap.pkg.uzcore.external.JsonDialog;
import com.uzmap.pkg.uzcore.page.model.JsCallContext;

import org.json.JSONObject;

class StyledDialog extends JsonDialog {

    final StyledDialogTask task;

    private final JsCallContext callback;


    StyledDialog(StyledDialogTask _task, Context context, Object extra, JsCallContext _callback) {
        super(context, extra);
        task = _task;
        callback = _callback;
    }


    @Override
    public void onResult(JSONObject result) {
        if (null != result) {
            callback.reply(result, true);
        }
        // Cleared even when the result is null, so the owner lets go of the dialog in both cases.
        task.owner.styledDialog = null;
    }
}
