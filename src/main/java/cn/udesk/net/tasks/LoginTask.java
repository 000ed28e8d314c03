/*
 * Fetches login data for a customer over HTTP, stores the credentials and upload token it returns
 * in the user manager, and then reports on loginDispatcher. execute runs the request, handles the
 * response and marks the task finished, in that order.
 */
package cn.udesk.net.tasks;

import android.text.TextUtils;
import android.util.Log;

import cn.udesk.event.EventCenter;
import cn.udesk.task.TimedTask;
import cn.udesk.task.UrlFacade;
import cn.udesk.saas.sdk.UdeskConstants;
import cn.udesk.saas.sdk.activity.UDUserManager;
import cn.udesk.saas.sdk.util.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginTask extends TimedTask {

    private String tag = LoginTask.class.getSimpleName();

    private String customerId = "";

    public LoginTask(String customerId){
        this.customerId = customerId;
    }

    @Override
    public int execute() {
        String result = HttpUtils.httpGet(UrlFacade.getInstance().getImUrl(customerId));

        handleResponse(result);
        setFinished(true);

        return 0;
    }

    protected void handleResponse(String result) {
        if (UdeskConstants.isDebugMode)
            Log.i(tag, "  Login  result = " + result);

        JSONObject json;
        if (!TextUtils.isEmpty(result)) {
            try {
                json = new JSONObject(result);
                int status = json.optInt("status");
                // optInt yields 0 when status is absent, so a body without a status is handled as
                // success.
                if (status == 0) {
                    if (json.has("user")) {
                        saveUserInfo(json.optJSONObject("user"));
                    }
                    if (json.has("token")) {
                        UDUserManager.getInstance().setQiniuToken(json.optString("token"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Dispatched with 1 in every case, including an empty body or unparsable JSON, so
        // listeners cannot tell from this event whether login data was saved. The boxed Integer
        // passes the dispatcher's exact-class check.
        EventCenter.getInstance().loginDispatcher.dispatch(new Object[]{1});
    }

    private void saveUserInfo(JSONObject data) {
        if (data == null)
            return ;
        // Missing fields become empty strings through optString.
        String username = data.optString("username");
        String password = data.optString("password");
        String server = data.optString("server");
        String room_jid = data.optString("room_jid");
        UDUserManager.getInstance().setLoginInfo(username, password, server, room_jid);
    }
}
