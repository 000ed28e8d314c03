/*
 * Keeps one process-wide instance that sets up the SDK and opens its screens. init saves the
 * tenant settings in UDUserManager, starts UdeskService and its worker thread, and fetches the
 * crash-log token on a thread of its own. setUserInfo copies the customer fields, adds the token
 * and sends them through UdeskTasks, wrapping the caller's callback so the device info goes out
 * for a token the preferences do not mark. showRobot keeps a progress dialog in the dialog field
 * until RobotInfoCallback closes it, stores the robot settings in UDUserManager and then opens the
 * robot page through lanuchRobotActivty or shows a toast. Screens are opened through start, which
 * adds the new-task flag for a context that is not an Activity.
 */
package cn.udesk.saas.sdk;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import cn.udesk.net.tasks.UdeskTasks;
import cn.udesk.saas.sdk.activity.UDHelperActivity;
import cn.udesk.saas.sdk.activity.UDIMActivity;
import cn.udesk.saas.sdk.activity.UDUserManager;
import cn.udesk.saas.sdk.util.HttpUtils;
import cn.udesk.saas.sdk.view.UdeskDialog;

import com.growingio.android.sdk.agent.VdsAgent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's public entry: init with the tenant's sub-domain and secret, set the customer, open
 * the chat, the help centre or the robot.
 */
public class UDeskSDK {
    /** Key of the UdeskConversationArgs in the chat screen's "tag_data" bundle. */
    public static final String CONVERSATION_ARGS = "conversation_args";

    /**
     * Created on first use by getInstance, which is synchronized so two threads calling it at once
     * still share one instance.
     */
    private static UDeskSDK instance;

    /**
     * The progress dialog shown between showRobot and the robot-info reply; null when none is
     * open.
     */
    private UdeskDialog dialog;
    private boolean showCustomStatus = true;
    private boolean showCustomName = true;
    private String offlineWebUri;
    private String webViewtitle;

    public static synchronized UDeskSDK getInstance() {
        if (instance == null) {
            instance = new UDeskSDK();
        }
        return instance;
    }

    /**
     * subDomain: the tenant's host (a "host:port" works too); secretKey signs every request.
     * Starts the task worker and fetches the crash-log upload token.
     */
    public void init(Context context, String subDomain, String secretKey) {
        UDUserManager.getInstance().init(context, subDomain, secretKey);
        context.startService(new Intent(context, UdeskService.class));
        UdeskService.getService().startWorkerThread();
        // The token request runs on its own thread so init returns without waiting for it; the
        // token ends up in CrashHandler.
        new Thread() {
            @Override
            public void run() {
                UdeskTasks.applyCrashToken();
            }
        }.start();
    }

    /**
     * Creates or updates the customer (sdkToken identifies them; userInfo keys as in
     * UdeskConstants.UdeskUserInfo, textFields and listFields the custom fields). The id the
     * server gives is saved; the device is registered once per token.
     */
    public void setUserInfo(final Context context, String sdkToken, Map userInfo, Map textFields, Map listFields,
                            final OnUserInfoCallback callback) {
        // Copied into a final local so the anonymous callback below can read it.
        final String token = sdkToken;
        // A copy, so putting the token key leaves the caller's map unchanged; a null userInfo
        // becomes a map holding only the token.
        Map info = userInfo == null ? new HashMap() : new HashMap(userInfo);
        info.put(UdeskConstants.UdeskUserInfo.USER_SDK_TOKEN, sdkToken);
        UDUserManager.getInstance().setSdkToken(sdkToken);
        UdeskTasks.fetchUserInfo(context, new OnUserInfoCallback() {
            @Override
            public void onSuccess(String result) {
                // The preference named after the token defaults to false, so a token with no
                // stored flag makes this call submit the device info before the caller hears of
                // success.
                if (!context.getSharedPreferences(UdeskConstants.PREF_FILE_NAME, Context.MODE_PRIVATE).getBoolean(token, false)) {
                    UdeskTasks.submitDeviceInfo(context);
                }
                // The caller's callback is optional; both paths check it for null.
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFail(String message) {
                if (callback != null) {
                    callback.onFail(message);
                }
            }
        }, info, textFields, listFields, false);
    }

    /** The tenant's custom customer fields. */
    public void getUserFields(Context context, OnUserFieldCallback callback) {
        HttpUtils.registerUserFieldCallback(context, callback);
    }

    public void showConversation(Context context) {
        showConversation(context, null);
    }

    /**
     * With args, the chat screen receives a bundle under TAG_DATA holding them under
     * CONVERSATION_ARGS; with null the intent carries no extra.
     */
    public void showConversation(Context context, UdeskConversationArgs args) {
        Intent intent = new Intent(context, UDIMActivity.class);
        if (args != null) {
            Bundle data = new Bundle();
            data.putParcelable(CONVERSATION_ARGS, args);
            intent.putExtra(UdeskConstants.TAG_DATA, data);
        }
        start(context, intent);
    }

    /** The help centre: article list, search and article pages. */
    public void showFAQs(Context context) {
        start(context, new Intent(context, UDHelperActivity.class));
    }

    /** Asks for the robot's settings, then opens it (RobotInfoCallback). */
    public void showRobot(Context context) {
        // Closes a dialog left by an earlier call before creating a new one, so the field tracks
        // only the latest.
        dismiss();
        dialog = new UdeskDialog(context, android.R.style.Theme_Dialog);
        dialog.show();
        // The callback keeps this instance and the context so it can close the dialog and open the
        // page from the reply.
        UdeskTasks.fetchRobotInfo(new RobotInfoCallback(this, context));
    }

    /** Opens the robot's page (its h5_url). */
    public void lanuchRobotActivty(Context context, String transfer) {
        String url = UDUserManager.getInstance().getH5_url();
        // Nothing opens while no h5_url is stored, for example before any robot-info reply has set
        // one.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Can be called with no dialog; clearing the field makes a second call do nothing.
     */
    public void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    private static void start(Context context, Intent intent) {
        // An Activity started from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK; from an Activity the new screen joins that Activity's task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public boolean isShowCustomStatus() {
        return showCustomStatus;
    }

    public boolean isShowCustomName() {
        return showCustomName;
    }

    public String getOfflineWebUri() {
        return offlineWebUri;
    }

    public String getWebViewtitle() {
        return webViewtitle;
    }

    /**
     * Static, so it holds the SDK and context through its own fields rather than an implicit outer
     * reference.
     */
    static class RobotInfoCallback implements OnRobotInfoCallback {
        final UDeskSDK sdk;
        final Context context;

        RobotInfoCallback(UDeskSDK sdk, Context context) {
            this.sdk = sdk;
            this.context = context;
        }

        @Override
        public void onSuccess(String response) {
            // The dialog is closed first, whatever the reply contains.
            sdk.dismiss();

            try {
                JSONObject json = new JSONObject(response);
                // The robot field is a JSON string parsed a second time; a reply without the field
                // only closes the dialog.
                if(json.has("robot")) {
                    String robotInfo = json.getString("robot");
                    if(!TextUtils.isEmpty(robotInfo)) {
                        JSONObject user = new JSONObject(robotInfo);
                        if(user.has("transfer")) {
                            // Both values are stored before the page is opened, since
                            // lanuchRobotActivty reads h5_url from UDUserManager.
                            UDUserManager.getInstance().setTransfer(user.getString("transfer"));
                        }

                        if(user.has("h5_url")) {
                            UDUserManager.getInstance().setH5_url(user.getString("h5_url"));
                        }

                        // Code 2001 shows the server's message and leaves the page closed; any
                        // other code, or none, opens the robot page.
                        if(user.has("code") && 2001 == user.getInt("code")) {
                            String msg = user.optString("message");
                            Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
                            if (toast instanceof Toast) {
                                VdsAgent.showToast(toast);
                            } else {
                                toast.show();
                            }
                        }else {
                            sdk.lanuchRobotActivty(context,"false");
                        }
                    } else {
                        Toast toast = Toast.makeText(context, "当前APP还没有开启智能机器人客服功能", Toast.LENGTH_SHORT);
                        if (toast instanceof Toast) {
                            VdsAgent.showToast(toast);
                        } else {
                            toast.show();
                        }
                    }
                }
            } catch (JSONException e) {
                // A reply that is not valid JSON at either level ends here with the generic error
                // toast.
                Toast toast = Toast.makeText(context, "出错了，请稍后再试", Toast.LENGTH_SHORT);
                if (toast instanceof Toast) {
                    VdsAgent.showToast(toast);
                } else {
                    toast.show();
                }
            }

        }

        @Override
        public void onFail(String error) {
            sdk.dismiss();
            // This is the text NetworkError gives a failed connection, so only that case gets the
            // network toast; other messages get the generic one.
            if (error.equals("NoConnection error")) {
                Toast toast = Toast.makeText(context, "网络出错了，请检查网络配置", Toast.LENGTH_SHORT);
                if (toast instanceof Toast) {
                    VdsAgent.showToast(toast);
                } else {
                    toast.show();
                }
            } else {
                Toast toast = Toast.makeText(context, "出错了，请稍后再试", Toast.LENGTH_SHORT);
                if (toast instanceof Toast) {
                    VdsAgent.showToast(toast);
                } else {
                    toast.show();
                }
            }

        }
    }
}
