/*
 * Fetches the user field definitions over HTTP and hands the result to an optional callback.
 * execute requests, handles the response and then marks the task finished.
 */
package cn.udesk.net.tasks;

import android.text.TextUtils;
import android.util.Log;

import cn.udesk.task.TimedTask;
import cn.udesk.task.UrlFacade;
import cn.udesk.saas.sdk.OnUserFieldCallback;
import cn.udesk.saas.sdk.UdeskConstants;
import cn.udesk.saas.sdk.util.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UserFieldsTask extends TimedTask {

    private String tag = UserFieldsTask.class.getSimpleName();

    private OnUserFieldCallback callback = null;

    public UserFieldsTask(OnUserFieldCallback callback) {
        this.callback = callback;
    }

    @Override
    public int execute() {
        String result = HttpUtils.httpGet(UrlFacade.getInstance().getUserFieldsUrl());
        handleResponse(result);
        setFinished(true);

        return 0;
    }

    private void handleResponse(String result) {
        JSONObject json = null;
        if (UdeskConstants.isDebugMode)
            Log.i(tag, "result = " + result);
        // An empty or null body calls neither onSuccess nor onFail.
        if (!TextUtils.isEmpty(result)) {
            try {
                json = new JSONObject(result);
                int status = json.optInt("status");
                // With a null callback the response is parsed but nothing is reported.
                if (callback != null) {
                    // A zero or missing status with no user_fields array throws and ends in onFail
                    // with "unknown error"; a non-zero status without a message does the same.
                    if (status == 0) {
                        callback.onSuccess(json.getJSONArray("user_fields"));
                    }else {
                        callback.onFail(json.getString("message"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (callback != null)
                    callback.onFail("unknown error");
            }
        }
    }
}
