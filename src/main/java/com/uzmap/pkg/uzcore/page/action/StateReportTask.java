/*
 * Audio callback that, on completion, replies to the stored call context with a JSON object
 * holding state 1; onError sends no reply.
 */
package com.uzmap.pkg.uzcore.page.action;

import com.uzmap.pkg.uzcore.external.device.AudioCallback;
import com.uzmap.pkg.uzcore.page.model.JsCallContext;

import org.json.JSONObject;

class StateReportTask implements AudioCallback {

    final PageHost host;

    private final JsCallContext callback;

    StateReportTask(PageHost _host, JsCallContext _callback) {
        host = _host;
        callback = _callback;
    }

    @Override
    public void onError() {

    }

    @Override
    public void onComplete() {
        JSONObject ret = new JSONObject();
        try {
            ret.put("state", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached even if put threw, so completion sends a reply in every case.
        callback.reply(ret, true);
    }

}
