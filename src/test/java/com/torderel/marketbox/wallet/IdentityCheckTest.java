package com.torderel.marketbox.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.torderel.marketbox.IdentityAuthActivity;
import com.torderel.marketbox.IdentityAuthResultActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.model.LivingIdentityModel;
import com.torderel.marketbox.testsupport.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import standin.backend.BackendServer;

/** Face identity check: a photo goes to faceRecognition, and a passing score is handed back. */
@RunWith(RobolectricTestRunner.class)
public class IdentityCheckTest {

    @Test
    public void photoOfTheAgentPassesAndTheScoreIsReturned() throws Exception {
        BackendServer backend = WalletApp.backend();
        WalletApp.realNameAndCard(backend, null);
        WalletApp.login();
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(IApplication.getInstance().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        LivingIdentityModel model = new LivingIdentityModel();
        model.setMobile(WalletApp.MOBILE);
        model.setUsernm(WalletApp.NAME);
        model.setCertseq("110101199001011234");
        Intent start = new Intent(IApplication.getInstance(), IdentityAuthActivity.class)
                .putExtra("extra_living_identity_params_model", model);
        IdentityAuthActivity auth = Robolectric.buildActivity(IdentityAuthActivity.class, start).setup().get();
        auth.findViewById(R.id.btn_take_pic).performClick();

        Intent capture = shadowOf(auth).getNextStartedActivityForResult().intent;
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap face = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        face.eraseColor(Color.rgb(224, 172, 105));
        try (FileOutputStream out = new FileOutputStream(new File(output.getPath()))) {
            face.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(auth).receiveResult(capture, Activity.RESULT_OK, null);

        IdentityAuthResultActivity result = Screens.follow(auth, IdentityAuthResultActivity.class);
        TextView status = (TextView) result.findViewById(R.id.tv_result);
        Screens.waitUntil("score", () -> result.getString(R.string.authentication_success).equals(status.getText().toString()));
        result.findViewById(R.id.btn_next).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(result).getResultCode());
        LivingIdentityModel scored = shadowOf(result).getResultIntent().getParcelableExtra("extra_living_identity_params_model");
        assertTrue(scored.getScores() >= 45);
    }
}
