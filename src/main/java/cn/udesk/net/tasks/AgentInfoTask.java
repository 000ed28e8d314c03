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

/**
 * Fetches agent info for the given customer id and reports the outcome on agentDispatcher as a
 * (code, text) pair.
 */
public class AgentInfoTask extends TimedTask {

    private String tag = AgentInfoTask.class.getSimpleName();

    private String customerId = "";

    public AgentInfoTask(String customerId) {
        this.customerId = customerId;
    }

    @Override
    public int execute() {
        String result = HttpUtils.httpGet(UrlFacade.getInstance().getAgentUrl(customerId));
        handleResponse(result);
        // Marked finished even when the request fails; the outcome reaches callers only through
        // agentDispatcher.
        setFinished(true);
        return 0;
    }

    protected void handleResponse(String result) {
        if (UdeskConstants.isDebugMode)
            Log.i(tag, "  IMAgentJsonApiExecute  response = " + result);
        // An empty or null body is reported like a non-zero status, as RequestAgentAgain with a
        // fixed text.
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject json = new JSONObject(result);
                boolean success = json != null && json.has("status") && json.getInt("status") == 0;
                if (success) {
                    JSONObject resultObj = json.getJSONObject("result");
                    int code = resultObj.getInt("code");
                    // NoAgent and WaitAgent carry a server message; only HasAgent carries an agent
                    // object.
                    if (code == UdeskConstants.RequestStatus.NoAgent) {
                        String noAgentStr = resultObj.getString("message");
                        notifyResult(code, noAgentStr);
                    } else if (code == UdeskConstants.RequestStatus.HasAgent) {
                        JSONObject agent = resultObj.getJSONObject("agent");
                        String name = agent.optString("nick");

                        UDUserManager.getInstance().setAgentNick(agent.has("nick") ? agent.getString("nick") : "");
                        UDUserManager.getInstance().setAgentServiceId(agent.getString("jid"), true);

                        notifyResult(code, name);
                    } else if (code == UdeskConstants.RequestStatus.WaitAgent) {
                        String noForwardStr = resultObj.getString("message");
                        notifyResult(code, noForwardStr);
                    } else {
                        notifyResult(UdeskConstants.RequestStatus.NoAgent, "当前没有客服在线");
                    }
                } else {
                    // A non-zero status is reported as RequestAgentAgain with a fixed text.
                    notifyResult(UdeskConstants.RequestStatus.RequestAgentAgain, "继续重试");
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Malformed JSON or a missing field is also reported as NoAgent.
                notifyResult(UdeskConstants.RequestStatus.NoAgent, "当前没有客服在线");
            }
        } else {
            notifyResult(UdeskConstants.RequestStatus.RequestAgentAgain, "继续重试");
        }
    }

    private void notifyResult(int code, String description) {
        EventCenter.getInstance().agentDispatcher.dispatch(new Object[]{code, description});
    }
}
