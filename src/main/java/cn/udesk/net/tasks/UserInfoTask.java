/*
 * Uploads the customer's profile fields to the customers endpoint and handles the reply. On status
 * 0 it saves the returned customer id, stores robot transfer and h5_url settings when present,
 * optionally broadcasts the id as a login event, and reports success to the callback. Like
 * DeviceInfoTask, it offers a synchronous execute for the task queue and an asynchronous send with
 * no retries, and both paths feed parseResult. Failures reach onFail with the transport error, the
 * HTTP error, the server message or a localized parse-error string.
 */
package cn.udesk.net.tasks;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.udesk.event.EventCenter;
import cn.udesk.task.TimedTask;
import cn.udesk.task.UrlFacade;
import cn.udesk.net.dispatch.RequestBody;
import cn.udesk.net.dispatch.RequestConfig;
import cn.udesk.net.dispatch.RequestSender;
import cn.udesk.net.dispatch.ResponseHandler;
import cn.udesk.saas.sdk.OnUserInfoCallback;
import cn.udesk.saas.sdk.ResourceIdLoader;
import cn.udesk.saas.sdk.UdeskConstants;
import cn.udesk.saas.sdk.activity.HttpResult;
import cn.udesk.saas.sdk.activity.UDUserManager;
import cn.udesk.saas.sdk.util.CommonUtils;
import cn.udesk.saas.sdk.util.HttpUtils;

import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoTask extends TimedTask {
    private String tag = UserInfoTask.class.getSimpleName();
    private Map userInfo = null;
    private Map customFields = null;
    private Map customFieldArrays = null;
    /**
     * Can be null; every callback call is guarded.
     */
    OnUserInfoCallback callback = null;
    /**
     * When true, a successful reply also sends the customer id through EventCenter's
     * stringDispatcher.
     */
    private boolean notifyLogin = false;
    private Context context;

    public UserInfoTask(Context context, Map userInfo, Map customFields, Map customFieldArrays, OnUserInfoCallback callback, boolean loginNotify) {
        this.context = context;
        this.userInfo = userInfo;
        this.customFields = customFields;
        this.customFieldArrays = customFieldArrays;
        this.callback = callback;
        this.notifyLogin = loginNotify;
    }

    @Override
    public int execute() {
        String url = UrlFacade.getInstance().getCustomersUrl();
        HttpResult result = new HttpResult();
        HttpUtils.postJson(url, buildRequestJson().toString(), result);
        handleHttpResult(result);
        this.setFinished(true);
        return 0;
    }

    public void send() {
        RequestConfig config = new RequestConfig();
        config.maxRetries = 0;
        RequestSender sender = new RequestSender(config);
        RequestBody body = new RequestBody();
        body.setBody(buildRequestJson().toString());
        // The handler parses on success and calls onFail directly on a transport failure, with
        // zero retries.
        sender.post(UrlFacade.getInstance().getCustomersUrl(), body, new ResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                if (UdeskConstants.isDebugMode) {
                    Log.i("customer", response);
                }
                parseResult(response);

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

    private JSONObject buildRequestJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The user object is built only when userInfo is non-empty; otherwise an empty object
            // is sent and the custom fields are ignored.
            if (userInfo != null && !userInfo.isEmpty()) {
                JSONObject userinfo = new JSONObject();
                Set userInfoKeys = userInfo.keySet();
                for (Object userInfoKey : userInfoKeys) {
                    // Values are stored as given. With org.json, a null value removes that key
                    // instead of storing null.
                    userinfo.put(userInfoKey.toString(), userInfo.get(userInfoKey));
                }
                // customer_field is always added to the user object, even when it is empty.
                JSONObject customField = new JSONObject();
                if (customFields != null && !customFields.isEmpty()) {
                    Set customFieldsKeys = customFields.keySet();
                    for (Object customFieldsKey : customFieldsKeys) {
                        customField.put(customFieldsKey.toString(), customFields.get(customFieldsKey));
                    }
                }

                if (customFieldArrays != null && !customFieldArrays.isEmpty()) {
                    Set customFieldsArrayKeys = customFieldArrays.keySet();
                    for (Object customFieldsKey : customFieldsArrayKeys) {
                        JSONArray jsonArray = new JSONArray();
                        // Each value is wrapped as one element, so a value "A" is sent as ["A"].
                        jsonArray.put(customFieldArrays.get(customFieldsKey));
                        // A key in both maps ends up with the array form, because arrays are
                        // written after the plain fields.
                        customField.put(customFieldsKey.toString(), jsonArray);
                    }
                }

                userinfo.put("customer_field", customField);
                jsonObject.put("user", userinfo);
            }
        } catch (JSONException e) {
            // On a JSON error, the partly built object is still returned and sent.
            e.printStackTrace();
        }
        return jsonObject;
    }

    private void parseResult(String result) {
        try {
            JSONObject json = new JSONObject(result);
            // getInt throws when status is missing, which leads to the localized parse-error
            // failure.
            int status = json.getInt("status");
            if (status == 0) {
                JSONObject customer = json.getJSONObject("customer");
                // A missing customer object or id also throws, so status 0 without an id is
                // reported through onFail.
                String customerId = customer.getString("id");
                // The id is saved before the login event and callback fire.
                CommonUtils.ViewAndUserHelper.saveUserId(context, customerId, true);
                if (json.has("robot")) {
                    // getString accepts either an embedded JSON string or a nested object, which
                    // it returns as text; the text is then parsed again.
                    String robot = json.getString("robot");
                    // An empty robot value is skipped and leaves the stored transfer and h5_url
                    // unchanged.
                    if (!TextUtils.isEmpty(robot)) {
                        JSONObject robotinfo = new JSONObject(robot);
                        if (robotinfo.has("transfer")) {
                            UDUserManager.getInstance().setTransfer(robotinfo.getString("transfer"));
                        }
                        if (robotinfo.has("h5_url")) {
                            UDUserManager.getInstance().setH5_url(robotinfo.getString("h5_url"));
                        }
                    }
                }

                if (notifyLogin) {
                    EventCenter.getInstance().stringDispatcher.dispatch(customerId);
                }
                if (callback != null) {
                    callback.onSuccess(result);
                }
            } else {
                if (callback != null) {
                    callback.onFail(json.optString("message"));
                }

            }
        } catch (Exception e) {
            if (callback != null) {
                // The message comes from the string resource udesk_error_network_parse, found
                // through ResourceIdLoader with the stored context.
                callback.onFail(context.getString(ResourceIdLoader.getResIdLoaderInstance(context).getResStringID("udesk_error_network_parse")));
            }
        }
    }

    private void handleHttpResult(HttpResult result) {
        if (UdeskConstants.isDebugMode) {
            Log.i(tag, "result= " + result.result);
        }
        // Only 2xx replies are parsed; any other code passes the HttpResult error text to onFail.
        if (result.code >= 200 && result.code < 300) {
            parseResult(result.result);
        } else {
            if (callback != null) {
                callback.onFail(result.error);
            }
        }
    }
}
