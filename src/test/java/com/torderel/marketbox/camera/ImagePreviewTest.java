/*
 * Checks the remote image viewer end to end, with every test logged in first through the real
 * login form. One test uploads a generated JPEG through the API and opens the viewer on the path
 * the server returns. It then compares the file the viewer saved with the server's copy byte for
 * byte and checks the decoded width. The other test opens the viewer on a path the server was
 * never given and waits for the error toast.
 */
package com.torderel.marketbox.camera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.torderel.marketbox.LoginActivity;
import com.torderel.marketbox.PreviewLoadingImageActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.network.callback.UploadCallback;
import com.torderel.marketbox.testsupport.Screens;
import com.torderel.marketbox.util.FileUtil2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import standin.backend.BackendServer;

/**
 * The remote image viewer (an opportunity's shop photo): the image is fetched from the image host
 * into the picture folder and shown; a path the host does not hold gives "image not exist".
 */
@RunWith(RobolectricTestRunner.class)
public class ImagePreviewTest {

    /**
     * Started and reset before each test so users and uploads from earlier tests do not carry
     * over; the first test reads the uploaded bytes back from it.
     */
    private BackendServer backend;

    @Before
    public void login() {
        backend = BackendServer.startLocal();
        backend.reset();
        // The account the login below types in.
        backend.addUser("photoagent", "photo123", "0", "13900002222");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_account)).setText("photoagent");
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText("photo123");
        login.findViewById(R.id.btn_login).performClick();
        // Polls for up to 20000 ms until the app holds a non-empty access token, so the upload and
        // image fetch that follow run as a logged-in user.
        Screens.waitUntil("login", 20000, () -> {
            String token = IApplication.getInstance().getUserModel().getAccessToken();
            return token != null && !token.isEmpty();
        });
    }

    @Test
    public void shopPhotoIsDownloadedAndShown() throws Exception {
        // A 48x32 JPEG in the cache dir; the width 48 is what the last assertion expects after the
        // upload and download round trip.
        File shot = new File(IApplication.getInstance().getCacheDir(), "shop.jpg");
        Bitmap photo = Bitmap.createBitmap(48, 32, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xff2266cc);
        try (FileOutputStream out = new FileOutputStream(shot)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // One-element array so the anonymous callback can hand the server path to the test thread;
        // Screens.await polls it until it is non-null.
        final String[] stored = new String[1];
        MarketApi.getInstance().uploadImage("shop.jpg", shot, new UploadCallback<String>() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess(String imagePath) {
                stored[0] = imagePath;
            }
        });
        String path = Screens.await("uploaded", () -> stored[0]);

        // The viewer gets only the server-relative path returned by the upload.
        PreviewLoadingImageActivity preview = Robolectric.buildActivity(PreviewLoadingImageActivity.class,
                new Intent().putExtra("EXTRA_URL", path)).setup().get();
        ImageView image = preview.findViewById(R.id.image);
        Screens.waitUntil("image shown", () -> image.getDrawable() instanceof BitmapDrawable);
        // The viewer keeps the download in its image dir under a name derived from the path, and
        // its bytes must equal the server's copy exactly, so any re-encoding fails this check.
        File kept = new File(FileUtil2.getImageDir(preview), FileUtil2.getFileName(path));
        assertArrayEquals(backend.upload(path), Files.readAllBytes(kept.toPath()));
        assertEquals(48, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void missingImageIsReported() {
        PreviewLoadingImageActivity preview = Robolectric.buildActivity(PreviewLoadingImageActivity.class,
                new Intent().putExtra("EXTRA_URL", "upload/20240101/none.jpg")).setup().get();
        String expected = preview.getString(R.string.image_not_exist);
        Screens.waitUntil("the missing-image message", () -> {
            Toast toast = ShadowToast.getLatestToast();
            return toast != null && expected.equals(
                    ((TextView) toast.getView().findViewById(R.id.toast_message)).getText().toString());
        });
        // Even when the fetch fails, the image view still holds a drawable.
        assertNotNull(((ImageView) preview.findViewById(R.id.image)).getDrawable());
    }
}
