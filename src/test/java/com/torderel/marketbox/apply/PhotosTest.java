/*
 * Checks the photo list, the photo detail screen and the local image viewer, each opened straight
 * on an intent rather than through the hub. openList first saves a draft with the given mobile and
 * level, then opens the list keyed by that mobile, so the list reads the draft back from the
 * store. slots adds the children of both columns: level "1" must give 6 and level "2" must give
 * 15. The camera test goes from a slot to the detail screen and answers the camera intent by
 * copying a sample picture to the requested output file. It then checks that reset deletes that
 * file.
 */
package com.torderel.marketbox.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torderel.marketbox.PhotoPreviewActivity;
import com.torderel.marketbox.PhotoPreviewDetailActivity;
import com.torderel.marketbox.PreviewImageActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.model.MaterialModel;
import com.torderel.marketbox.testsupport.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/**
 * The photo list (6 or 15 slots by level), the detail screen's camera and reset, and the local
 * image viewer.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotosTest {

    @Before
    public void login() {
        ApplySession.loginAgent();
    }

    @Test
    public void photoListHasSixSlotsForAnIndividualAndFifteenForAMerchant() {
        // Each level gets its own mobile, so the two drafts are separate store entries.
        assertEquals(6, slots(openList("13700000031", "1")));
        assertEquals(15, slots(openList("13700000032", "2")));
    }

    @Test
    public void cameraPhotoGoesIntoThePictureCacheAndResetRemovesIt() throws Exception {
        PhotoPreviewActivity list = openList("13700000033", "1");
        ((LinearLayout) list.findViewById(R.id.ll_first_column)).getChildAt(0).performClick();
        Intent detailIntent = Screens.nextStarted(list);
        PhotoPreviewDetailActivity detail = Robolectric.buildActivity(PhotoPreviewDetailActivity.class, detailIntent).setup().get();

        detail.findViewById(R.id.btn_camera).performClick();
        Intent camera = Screens.nextStarted(detail);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The detail screen picks the output file, so the test reads its path back from
        // EXTRA_OUTPUT instead of building it.
        File shot = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // The file name is the draft's mobile, an underscore and the slot key, then .jpg.
        assertEquals("13700000033_IDCARDPRE.jpg", shot.getName());
        // Takes the camera's part: a sample picture from ApplySession is copied over the target,
        // replacing any file already there.
        Files.copy(new File(ApplySession.photo("x", "shot")).toPath(), shot.toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // RESULT_OK is delivered only after the file has content, so the detail screen sees a
        // picture that was taken.
        shadowOf(detail).receiveResult(camera, Activity.RESULT_OK, new Intent());
        assertTrue(shot.length() > 0);

        detail.findViewById(R.id.btn_reset).performClick();
        // Reset must remove the file from disk, not just clear the view.
        assertFalse(shot.exists());
    }

    @Test
    public void viewerShowsALocalPicture() {
        // ApplySession.photo supplies the path of an existing picture file, which the viewer loads
        // from disk.
        String path = ApplySession.photo("13700000034", "IDCARDPRE");
        PreviewImageActivity viewer = Robolectric.buildActivity(PreviewImageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PreviewImageActivity.class)
                        .putExtra("extraImage", path).putExtra("extraImageTitle", "ID front")).setup().get();
        // A non-null drawable shows that the file was decoded into the image view.
        assertNotNull(((ImageView) viewer.findViewById(R.id.image)).getDrawable());
    }

    private static PhotoPreviewActivity openList(String mobile, String level) {
        MaterialModel draft = new MaterialModel();
        draft.setMobile(mobile);
        draft.setLevel(level);
        ApplySession.save(draft);
        // fromActivity names the hub, so the list acts as it does when the hub opens it.
        return Robolectric.buildActivity(PhotoPreviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhotoPreviewActivity.class)
                        .putExtra("extra_merchant_info_key", mobile)
                        .putExtra("fromActivity", "MerchantInfoEntryActivity")).setup().get();
    }

    private static int slots(PhotoPreviewActivity list) {
        // Slots are split over two columns, so the total is the sum of both child counts: 6 for
        // level "1", 15 for level "2".
        return ((LinearLayout) list.findViewById(R.id.ll_first_column)).getChildCount()
                + ((LinearLayout) list.findViewById(R.id.ll_econd_column)).getChildCount();
    }
}
