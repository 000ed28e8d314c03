package com.zaltevio.face.databaseimagesdk.upload;

import com.zaltevio.face.utilities.datatype.UserInfo;

import org.json.JSONException;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.TimeoutException;

/**
 * Registers a user's database image with the face-verification service.
 */
public class DatabaseImageSDK {
    /** The image type of a photographed ID document. */
    static final int DATABASE_IMAGE_TYPE_ID_PHOTO = 2;

    /**
     * Uploads the picture for the user. A slow service raises TimeoutException, a broken connection
     * IOException, and a refused picture IllegalStateException.
     */
    public void uploadDatabaseImage(UserInfo userInfo, Integer userId, byte[] picture) throws TimeoutException, IOException {
        int rtn;
        try {
            rtn = new DatabaseImageUploaderImpl(null).UploadUserImage(userInfo, DATABASE_IMAGE_TYPE_ID_PHOTO, picture);
        } catch (SocketTimeoutException e) {
            throw new TimeoutException(e.getMessage());
        } catch (JSONException e) {
            throw new IOException("bad reply from the service", e);
        }
        if (rtn != 0) {
            throw new IllegalStateException("picture refused by the service: " + rtn);
        }
    }
}
