/*
 * Handles the final registration submission from UploadingActivity. On success it updates the
 * status, sends an SMS to the registered phone and removes the cached registration and local card
 * image. It then finishes every activity in the stack and opens the login screen filled in with
 * the new account's login details. Errors and failures show a message and re-enable the back
 * button.
 */
package com.torderel.marketbox;

import android.content.Intent;
import android.view.View;

import com.android.volley.VolleyError;
import com.torderel.marketbox.model.UserModel;
import com.torderel.marketbox.session.CommonCacheHelper;
import com.torderel.marketbox.sms.SmsSender;
import com.torderel.marketbox.network.callback.ResponseCallback;
import com.torderel.marketbox.util.DialogUtil;
import com.torderel.marketbox.util.FileUtil2;
import com.torderel.marketbox.util.StringUtils;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

class UploadSubmitCallback extends ResponseCallback<JSONObject> {
    final UploadingActivity activity;

    UploadSubmitCallback(final UploadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        activity.canExit = false;
        activity.mStatus.setText(R.string.isuploadsuccess);
        activity.mProgressTv.setText(null);
        new SmsSender(activity).send(activity.registModel.phone);
        CommonCacheHelper.deleteRegistModel(activity);
        deleteLocalPicture(activity.registModel.bankCardImg);
        // Only direct-sale registrations also delete the cached signature picture.
        if (UserModel.SYSTEM_TYPE_DIRECT_SALE == activity.registModel.getSystemType())
            activity.deleteCachedFile(activity.registModel.pictures.get("SIGNATURE_PICTURE"));
        // The name and password are read before finishAll runs and before registModel is cleared
        // at the end.
        String name = activity.registModel.systemName;
        String pwd = activity.registModel.password;
        // The stack is cleared first, so the login screen opens with no registration screens
        // behind it.
        activity.activityStack.finishAll();
        activity.startActivity(new Intent(activity, LoginActivity.class).putExtra("loginflag", true).putExtra("loginname", name).putExtra("loginpassword", pwd).putExtra("systemType", activity.registModel.getSystemType()));
        activity.registModel = null;
    }

    /**
     * Deletes the local copy of an uploaded image. Only the file name of s is kept, and it is
     * resolved inside the app's image directory. An empty s does nothing, and any exception is
     * printed and swallowed.
     */
    public void deleteLocalPicture(String s) {
        if (StringUtils.isNotEmpty(s))
            try {
                s = (new StringBuilder()).append(FileUtil2.getImageDir(activity).getAbsolutePath()).append("/").append(FileUtil2.getFileName(s)).toString();
                StringUtils.chmod("777", s);
                File file = new File(s);
                if (file.exists())
                    file.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onError(VolleyError error) {
        activity.canExit = false;
        // A network error shows a fixed connection message rather than any text from the server.
        activity.mTvError.setText(
                activity.getResources().getText(R.string.error_network_connection));
        activity.mBtnBack.setViewEnable(true);
        activity.mBtnBack.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(String code, String message) {
        activity.canExit = false;
        activity.mTvError.setText(message);
        // Code "1052" also shows the errorProxyId toast; any other code shows only the message.
        if ("1052".equals(code))
            DialogUtil.showLongToastRes(activity, R.string.errorProxyId);
        activity.mBtnBack.setViewEnable(true);
        activity.mBtnBack.setVisibility(View.VISIBLE);
    }
}
