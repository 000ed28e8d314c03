/*
 * Static entry points that start the SDK's network work. The queue methods wrap a TimedTask,
 * submit it to TaskManager's queue with the same arguments (true, 2), then signal UdeskService
 * through notifyNewData. User info and device info skip the queue and send asynchronously through
 * RequestSender. Robot info is a one-shot GET with callbacks, and applyCrashToken does a blocking
 * GET on the calling thread.
 */
package cn.udesk.net.tasks;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.udesk.task.TaskManager;
import cn.udesk.task.TimedTask;
import cn.udesk.task.UrlFacade;
import cn.udesk.net.dispatch.RequestConfig;
import cn.udesk.net.dispatch.RequestSender;
import cn.udesk.net.dispatch.ResponseHandler;
import cn.udesk.saas.sdk.OnRobotInfoCallback;
import cn.udesk.saas.sdk.OnUserFieldCallback;
import cn.udesk.saas.sdk.OnUserInfoCallback;
import cn.udesk.saas.sdk.UdeskConstants;
import cn.udesk.saas.sdk.UdeskService;
import cn.udesk.saas.sdk.crashHandler.CrashHandler;
import cn.udesk.saas.sdk.model.UDIMMessage;
import cn.udesk.saas.sdk.util.HttpUtils;

import java.util.Map;

import org.json.JSONObject;

public class UdeskTasks {

    public static void queueLogin(String customerId) {
        TimedTask task = new LoginTask(customerId);
        TaskManager.getInstance().getQueue().submit(task, true, 2);
        UdeskService.getService().notifyNewData();
    }

    public static void queueAgentInfo(String customerId) {
        TimedTask task = new AgentInfoTask(customerId);
        TaskManager.getInstance().getQueue().submit(task, true, 2);
        UdeskService.getService().notifyNewData();
    }

    public static void queueHelpSearch(String query) {
        TimedTask task = new HelpCenterTask(query);
        TaskManager.getInstance().getQueue().submit(task, true, 2);
        UdeskService.getService().notifyNewData();
    }

    /**
     * Skips the task queue and posts asynchronously through UserInfoTask.send.
     */
    public static void fetchUserInfo(Context context, OnUserInfoCallback callback, Map userInfo, Map customFields, Map customFieldArrays, boolean loginNotify) {
        new UserInfoTask(context, userInfo, customFields, customFieldArrays, callback, loginNotify).send();
    }

    public static void fetchRobotInfo(final OnRobotInfoCallback callback) {
        RequestConfig config = new RequestConfig();
        // Zero retries, so one failure goes straight to onFail.
        config.maxRetries = 0;
        RequestSender sender = new RequestSender(config);
        sender.get(UrlFacade.getInstance().getRobotUrl(), new ResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // A null callback is allowed; the response is then dropped and not logged.
                if (callback != null) {
                    callback.onSuccess(response);
                    if (UdeskConstants.isDebugMode) {
                        Log.i("robotjson", response);
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                super.onFail(errorCode, errorMsg);
                if (callback != null) {
                    callback.onFail(errorMsg);
                }
            }
        });

    }

    /**
     * Runs synchronously on the caller's thread because HttpUtils.httpGet returns the body
     * directly.
     */
    public static void applyCrashToken() {
        String url = UrlFacade.getInstance().getCrashLogUrl();
        String result = HttpUtils.httpGet(url);
        // An empty or failed response leaves the crash handler's token unchanged.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(result);
            if (json != null && json.has("token")) {
                String token = json.getString("token");
                // The token is handed to CrashHandler only when the reply contains a token field.
                CrashHandler.getInstance().setToken(token);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void queueArticleList() {
        // false selects the article list request.
        TimedTask task = new ArticleTask(false);
        TaskManager.getInstance().getQueue().submit(task, true, 2);
        UdeskService.getService().notifyNewData();
    }

    public static void queueArticleDetail(int articleId) {
        // true selects the detail request for this article id.
        TimedTask task = new ArticleTask(true, articleId);
        TaskManager.getInstance().getQueue().submit(task, true, 2);
        UdeskService.getService().notifyNewData();
    }

    /**
     * Despite its name, this queues a task like the queue methods do, and the callback is handed
     * to the task.
     */
    public static void fetchUserFields(OnUserFieldCallback callback) {
        TimedTask task = new UserFieldsTask(callback);
        TaskManager.getInstance().getQueue().submit(task, true, 2);
        UdeskService.getService().notifyNewData();
    }

    public static void submitDeviceInfo(Context context) {
        // Posts asynchronously through DeviceInfoTask.send instead of the task queue.
        new DeviceInfoTask(context).send();
    }

    public static void queueMediaDuration(UDIMMessage message) {
        TimedTask task = new MediaDurationTask(message);
        TaskManager.getInstance().getQueue().submit(task, true, 2);
        UdeskService.getService().notifyNewData();
    }
}
