package com.zaltevio.face.databaseimagesdk.upload;

import android.util.Base64;

import com.zaltevio.face.utilities.backend.RequestWithSignatureHelper;
import com.zaltevio.face.utilities.backend.ServiceURLs;
import com.zaltevio.face.utilities.datatype.UserInfo;
import com.zaltevio.face.utilities.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URL;

/**
 * Uploads a user's database image (the picture later faces are compared with) to the
 * face-verification service, signed like the SDK's other requests.
 */
public class DatabaseImageUploaderImpl {
    private static final String TAG = "DatabaseImageUploader";
    private final String deviceId;

    public DatabaseImageUploaderImpl(String deviceId) {
        this.deviceId = deviceId;
    }

    /** Sends the JPEG image; returns the service's rtn (0: stored). */
    public int UploadUserImage(UserInfo userInfo, int databaseImageType, byte[] image) throws IOException, JSONException {
        JSONObject body = new JSONObject();
        body.put("user_id", userInfo.getUserId());
        body.put("database_image_type", databaseImageType);
        body.put("database_image_content", Base64.encodeToString(image, Base64.NO_WRAP));
        JSONObject reply = RequestWithSignatureHelper.requestWithSignature(
                new URL(ServiceURLs.getUserImageUploadServiceUrl()), "POST", userInfo.getAccessInfo(), deviceId, body,
                5000, 30000);
        int rtn = reply.getInt("rtn");
        if (rtn != 0) {
            LogUtil.w(TAG, "database image refused: " + reply.optString("message"));
        }
        return rtn;
    }
}
