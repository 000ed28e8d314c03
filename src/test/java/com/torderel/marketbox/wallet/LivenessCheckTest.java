/*
 * Runs the liveness step under native graphics with the local backend and face server. It goes
 * through the confirm screen and camera approval to YTHTActivity, whose tip dialog starts the
 * detection fragment. The test reaches the fragment's private camera by reflection and feeds it
 * uniform preview frames until the activity finishes or a status upload appears. It then checks
 * the success dialog, the four stored picture URLs, the score handed to the bank-data screen, and
 * that exactly one status upload was made.
 */
package com.torderel.marketbox.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;

import com.calvonix.view.MessageDialog;
import com.torderel.marketbox.R;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.testsupport.Screens;
import com.torderel.marketbox.xhd.SureMessageActivity;
import com.torderel.marketbox.xhd.VerificationBaseMessageActivity;
import com.torderel.marketbox.xhd.VideoApproveActivity;
import com.torderel.marketbox.xhd.YTHTActivity;
import com.zaltevio.face.yitufaceverificationsdk.fragment.LivenessDetectionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import standin.backend.BackendServer;
import standin.face.FaceServer;

/**
 * The liveness step of the pay-password chain: the agent confirms name and ID, passes the camera
 * check, does the face actions in front of the camera, the pictures go to the backend and the
 * score it gives leads on to the bank-data screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LivenessCheckTest {

    @Test
    public void threeActionsPassUploadThePicturesAndOpenTheBankDataCheck() throws Exception {
        BackendServer backend = WalletApp.backend();
        WalletApp.realNameAndCard(backend, null);
        // With these credentials the server accepts the app's signed session request, unlike the
        // key in FaceServiceRefusalTest, which is refused.
        FaceServer face = FaceServer.startLocal("YOUR_ACCESS_ID", "YOUR_ACCESS_SECRET");
        WalletApp.meTab(WalletApp.login());
        WalletApp.drainStarted();

        // title_name 0 opens the confirm screen in its first state; the refusal path sends the
        // agent back with 1.
        Intent start = new Intent(IApplication.getInstance(), SureMessageActivity.class)
                .putExtra("title_name", 0).putExtra("account_control_type", "setting_password")
                .putExtra("input_flag", "input_flag_account");
        SureMessageActivity sure = Robolectric.buildActivity(SureMessageActivity.class, start).setup().get();
        sure.findViewById(R.id.btn_sure).performClick();
        VideoApproveActivity approve = Screens.follow(sure, VideoApproveActivity.class);
        approve.findViewById(R.id.button_VideoApprove_next).performClick();
        YTHTActivity ytht = Screens.follow(approve, YTHTActivity.class);

        // the intro tip: its button starts the check
        MessageDialog tip = Screens.await("tip dialog", () -> ShadowDialog.getLatestDialog() instanceof MessageDialog
                ? (MessageDialog) ShadowDialog.getLatestDialog() : null);
        tip.getRightButton().performClick();
        LivenessDetectionFragment fragment = (LivenessDetectionFragment) ytht.getFragmentManager()
                .findFragmentByTag(LivenessDetectionFragment.TAG);
        Object photoModule = field(fragment, "mPhotoModule");
        // The camera field is set once the preview opens, which happens asynchronously, so await
        // polls until it is non-null.
        Camera camera = Screens.await("camera open", () -> (Camera) field(photoModule, "camera"));
        assertEquals(1, face.sessions().size());

        // still face, still face, then a move: one action done; three of them pass the check
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The default preview format, NV21, needs width*height*3/2 bytes; a 640x480 preview gives
        // 460800.
        byte[] still = new byte[size.width * size.height * 3 / 2];
        byte[] moved = new byte[still.length];
        // Two uniform brightness levels make the frames differ, so the detector sees motion
        // whenever a moved frame follows still ones.
        Arrays.fill(still, (byte) 60);
        Arrays.fill(moved, (byte) 200);
        // The loop ends when the activity finishes, when the first status upload appears, or after
        // 60 frames, which is 20 still-still-move cycles; the sleep lets real time pass between
        // frames.
        for (int i = 0; i < 60 && !ytht.isFinishing() && face.statusUploads().isEmpty(); i++) {
            // Frames with i%3 of 0 and 1 are still and 2 is moved: for i = 0, 1, 2 that gives
            // still, still, moved.
            shadowOf(camera).invokePreviewCallback(i % 3 == 2 ? moved : still);
            Thread.sleep(120);
            Screens.idle();
        }

        Dialog passed = Screens.await("success dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // The tip dialog is excluded; the success dialog is recognised by having the
            // tv_operatation view.
            return d != null && d != tip && d.findViewById(R.id.tv_operatation) != null ? d : null;
        });
        // the front picture and the three action pictures, each uploaded as itself
        List<?> urls = (List<?>) field(ytht, "resultUrls");
        // Four URLs: the front picture plus one for each of the three actions.
        assertEquals(4, urls.size());
        // The first two uploads differ, so each URL holds its own picture rather than a repeat of
        // the same one.
        assertFalse(Arrays.equals(backend.upload((String) urls.get(0)), backend.upload((String) urls.get(1))));
        passed.findViewById(R.id.tv_operatation).performClick();
        VerificationBaseMessageActivity next = Screens.follow(ytht, VerificationBaseMessageActivity.class);
        double score = next.getIntent().getDoubleExtra("Mpssim", 0);
        // The score passed on as Mpssim must be at least 60 for the check to count as passed.
        assertTrue("score " + score, score >= 60);
        // Exactly one status upload, even though the loop could have fed further frames.
        assertEquals(1, face.statusUploads().size());
    }

    /**
     * Reads a field declared on the object's runtime class only; a field inherited from a
     * superclass is not found and ends in an AssertionError.
     */
    private static Object field(Object owner, String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
