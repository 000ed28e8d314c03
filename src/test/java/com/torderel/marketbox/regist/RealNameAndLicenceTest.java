/*
 * Tests two review submissions for a user logged in against a local BackendServer that is reset
 * before each test. For real-name data, the intro screen must start the phone step with
 * regist_type 1. The commit screen is then opened with a filled model and three ID photos written
 * to the picture cache; afterwards the backend must hold the user with dataStatus "2", the review
 * screen's check must show a dialog, and its exit must lead back to login. For the licence, a
 * camera is registered with the package manager and a photo is written where the capture intent
 * asks. The commit must then store the licence with auditing status 2 and show the audit fragment.
 */
package com.torderel.marketbox.regist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.MediaStore;
import android.widget.TextView;

import com.torderel.marketbox.AuthingActivity;
import com.torderel.marketbox.LoginActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.ReadyRealNameAuthActivity;
import com.torderel.marketbox.RealNameAuthCommitActivity;
import com.torderel.marketbox.RegistActivity;
import com.torderel.marketbox.UserBusinessLicenseInfoAddActivity;
import com.torderel.marketbox.UserBusinessLicenseInfoAuditFragment;
import com.torderel.marketbox.main.MainActivity;
import com.torderel.marketbox.model.RegistModel;
import com.torderel.marketbox.model.UserBankModel;
import com.torderel.marketbox.testsupport.Screens;
import com.torderel.marketbox.ui.TipsEditText;
import com.torderel.marketbox.util.FileUtil2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import standin.backend.BackendServer;

/**
 * Real-name authentication (intro, submit, review) and the business licence, for a logged-in user
 * of the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameAndLicenceTest {

    private BackendServer backend;

    @Before
    public void startBackend() {
        backend = BackendServer.startLocal();
        backend.reset();
    }

    /** Intro -> phone step type 1; the submit uploads 3 ID photos and puts the data in review; review screen checks and exits. */
    @Test
    public void realNameDataIsSubmittedAndReviewed() throws IOException {
        backend.addUser("agent3", "secret12", "0", "13300133000");
        LoggedIn.as(backend, "agent3", "secret12");

        RegistModel model = new RegistModel();
        // The intro is opened with regist_type 0 and an empty model; its next button must start
        // RegistActivity with type 1.
        ReadyRealNameAuthActivity intro = RegistrationStepsTest.open(ReadyRealNameAuthActivity.class, 0, model);
        intro.findViewById(R.id.next_btn).performClick();
        Intent phoneStep = Screens.nextStarted(intro);
        assertEquals(RegistActivity.class.getName(), phoneStep.getComponent().getClassName());
        assertEquals(1, phoneStep.getIntExtra("regist_type", -1));

        // Fills the model as the earlier steps would have left it, so the commit screen has
        // everything it sends.
        model.phone = "13300133000";
        model.setUserName("\u97e9\u6885\u6885");
        model.setCardId("110105198001010016");
        model.bankCardImg = "card.jpg";
        UserBankModel bank = new UserBankModel();
        bank.setBankCardId("6222021234567890123");
        bank.setBankName("Industrial and Commercial Bank of China");
        bank.setBankId("102");
        model.setUserBankModel(bank);
        File dir = FileUtil2.getDirectory(RuntimeEnvironment.getApplication(), "pictureCache/");
        // One photo per key, named phone_key.jpg in pictureCache, for example
        // 13300133000_IDCARDPRE.jpg.
        for (String key : new String[]{"IDCARDPRE", "IDCARDBAK", "IDCARDHAND"}) {
            model.pictures.put(key, jpeg(new File(dir, model.phone + "_" + key + ".jpg")).getPath());
        }
        // No button is clicked: the commit screen sends the data on its own once opened, and its
        // outcome is the next screen it starts.
        RealNameAuthCommitActivity commit = RegistrationStepsTest.open(RealNameAuthCommitActivity.class, 1, model);
        // the login's data status is not yet "2", so the commit opens the main screen (not AuthingActivity)
        assertEquals(MainActivity.class.getName(), Screens.nextStarted(commit).getComponent().getClassName());
        // Finds the stored user by login name; get() throws if no such user exists, failing the
        // test.
        Map<String, Object> user = backend.users().stream().filter(u -> "agent3".equals(u.get("systemName"))).findFirst().get();
        assertEquals("2", user.get("dataStatus"));
        assertEquals("\u97e9\u6885\u6885", user.get("userName"));
        assertNotNull(user.get("legalIdNegativeImg"));

        // The review screen is built on its own, with the login session from above still in place.
        AuthingActivity authing = Robolectric.buildActivity(AuthingActivity.class).setup().get();
        authing.findViewById(R.id.tv_check_data_status).performClick();
        Screens.waitUntil("the in-review notice", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog() != null);
        authing.findViewById(R.id.btn_exit_sign).performClick();
        Screens.follow(authing, LoginActivity.class);
    }

    /** My info's licence screen: photo taken, uploaded, supply_license_info, then the review state. */
    @Test
    public void businessLicenceIsSubmittedForReview() {
        backend.addUser("agent4", "secret12", "0", "13200132000");
        LoggedIn.as(backend, "agent4", "secret12");
        // Robolectric resolves no activity for ACTION_IMAGE_CAPTURE unless one is registered, so
        // this entry makes the capture intent resolve.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.example";
        camera.activityInfo.name = "camera.example.Capture";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        UserBusinessLicenseInfoAddActivity licence = Robolectric.buildActivity(UserBusinessLicenseInfoAddActivity.class).setup().get();
        ((TextView) licence.findViewById(R.id.et_company_name)).setText("Example Trading Co");
        ((TipsEditText) licence.findViewById(R.id.tet_business_licence)).getEditText().setText("110105012345678");
        licence.findViewById(R.id.iv_business_license).performClick();
        // The photo is written to the path in the intent's EXTRA_OUTPUT URI, where a camera app
        // would save it, before the OK result is delivered.
        Intent capture = shadowOf(licence).getNextStartedActivityForResult().intent;
        try {
            jpeg(new File(((android.net.Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        shadowOf(licence).receiveResult(capture, Activity.RESULT_OK, new Intent());
        // With the company name, licence number and photo in place, the commit button must be
        // enabled.
        assertTrue(licence.findViewById(R.id.btn_commit).isEnabled());
        licence.findViewById(R.id.btn_commit).performClick();

        Screens.waitUntil("the review state", () -> licence.getSupportFragmentManager()
                .findFragmentById(R.id.fl_fragment_container) instanceof UserBusinessLicenseInfoAuditFragment);
        Map<String, Object> stored = backend.licences().get(0);
        assertEquals("110105012345678", stored.get("businessLicNo"));
        // assertEquals compares objects here, so the stored status must be the Integer 2; a Long 2
        // would fail.
        assertEquals(2, stored.get("licNoAuditingStatus"));
    }

    /** A small real JPEG, as a camera would leave it. */
    static File jpeg(File f) throws IOException {
        // Writes a 16x12 RGB image, all black, as a JPEG through ImageIO after creating the parent
        // directories, and returns the same file so callers can chain getPath().
        f.getParentFile().mkdirs();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(16, 12, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", f);
        return f;
    }
}
