package cn.udesk.saas.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import cn.udesk.saas.sdk.activity.UDUserManager;

import com.growingio.android.sdk.agent.VdsAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback for the robot-info request. Each outcome first dismisses via the sdk, then either
 * launches the robot screen or shows a toast.
 */
class UDeskSDK$2 implements OnRobotInfoCallback {
    final UDeskSDK sdk;
    final Context context;

    UDeskSDK$2(UDeskSDK sdk, Context context) {
        this.sdk = sdk;
        this.context = context;
    }

    @Override
    public void onSuccess(String response) {
        // Runs before parsing, so it still happens when the response is malformed.
        sdk.dismiss();

        try {
            JSONObject json = new JSONObject(response);
            // Without a "robot" key nothing is shown or launched.
            if(json.has("robot")) {
                String robotInfo = json.getString("robot");
                if(!TextUtils.isEmpty(robotInfo)) {
                    JSONObject user = new JSONObject(robotInfo);
                    // Only keys that are present get stored, and before any launch.
                    if(user.has("transfer")) {
                        UDUserManager.getInstance().setTransfer(user.getString("transfer"));
                    }

                    if(user.has("h5_url")) {
                        UDUserManager.getInstance().setH5_url(user.getString("h5_url"));
                    }

                    // Code 2001 shows the server message instead of launching; any other code, or
                    // none, launches.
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
        // Exact match is needed; error must be non-null.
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
