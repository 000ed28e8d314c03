/*
 * Runs one merchant application end to end in a single test: type screen, hub, photo list, the
 * personal, business and account sections, back to the hub, then preview, submitting and the
 * success screen. Each screen is built from the intent the one before it started. Screens held as
 * ActivityControllers are paused when left so they save the draft they share under MOBILE. Pickers
 * never run: the takePhoto and answer helpers, or inline code, answer their requests with ready
 * results through the shadow activity. At the end the draft must be gone and the backend must hold
 * a merchant with the contact, name and bound SN entered on the way.
 */
package com.torderel.marketbox.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.torderel.marketbox.PhotoPreviewActivity;
import com.torderel.marketbox.PhotoPreviewDetailActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.SubmitResultSuccessActivity;
import com.torderel.marketbox.model.BankModel;
import com.torderel.marketbox.model.CycleRateModel;
import com.torderel.marketbox.model.DetailAreaModel;
import com.torderel.marketbox.model.MaterialModel;
import com.torderel.marketbox.session.MaterialStore;
import com.torderel.marketbox.testsupport.Screens;
import com.torderel.marketbox.ui.ClearTextEditView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Map;

import standin.backend.BackendServer;

/**
 * One whole merchant application, from the type screen through photos and the three sections to
 * a submitted merchant that the stand-in then holds.
 */
@RunWith(RobolectricTestRunner.class)
public class WholeApplicationTest {
    /**
     * The mobile every screen keys the shared draft by, and the one the merchant is looked up by
     * at the end.
     */
    private static final String MOBILE = "13612345678";

    @Test
    public void merchantFromTypeToSubmitted() throws Exception {
        BackendServer backend = ApplySession.loginAgent();
        // A box with this SN must exist for the rent check in the personal section.
        backend.addBox("TB0000000077", "777777");

        MerchantTypeActivity type = MerchantTypeTest.openTypeScreen();
        type.mMobileTet.setText(MOBILE);
        type.mMerchantItem.performClick();
        ActivityController<MerchantInfoEntryActivity> hubScreen =
                Robolectric.buildActivity(MerchantInfoEntryActivity.class, Screens.nextStarted(type)).setup();
        MerchantInfoEntryActivity hub = hubScreen.get();

        hub.findViewById(R.id.rl_item_photo).performClick();
        // Paused so the hub saves the draft before the photo list reads it.
        hubScreen.pause();
        ActivityController<PhotoPreviewActivity> photosScreen =
                Robolectric.buildActivity(PhotoPreviewActivity.class, Screens.nextStarted(hub)).setup();
        PhotoPreviewActivity photos = photosScreen.get();
        int taken = 0;
        // Nine of the fifteen slots a level "2" list has are filled, skipping 4 to 7, 13 and 14.
        // taken runs from 1 to 9 and is the count of stored photos each call waits for.
        for (int slot : new int[]{0, 1, 2, 3, 8, 9, 10, 11, 12}) {
            takePhoto(photos, slot, ++taken);
        }
        photos.findViewById(R.id.btn_next).performClick();
        // Paused so the list saves its photos before the personal section opens.
        photosScreen.pause();

        MerchantPersonalInfoActivity personal = Screens.follow(photos, MerchantPersonalInfoActivity.class);
        personal.mNameTet.setText("王小明");
        personal.mIdCardTet.setText("11010519491231002X");
        personal.showSnInputDialog();
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.et_sn).getRootView();
        ((ClearTextEditView) dialog.findViewById(R.id.et_sn)).setText("TB0000000077");
        ((Button) dialog.findViewById(R.id.btn_ok)).performClick();
        Screens.waitUntil("rent check", () -> "1".equals(personal.material.getSnApplication()));
        // The rent price field gets 0 for the rented box.
        personal.mRentSnPriceEt.setText("0");
        personal.findViewById(R.id.btn_next).performClick();

        ActivityController<MerchantBusinessInfoActivity> businessScreen = Robolectric.buildActivity(
                MerchantBusinessInfoActivity.class, Screens.nextStarted(personal)).setup();
        MerchantBusinessInfoActivity business = businessScreen.get();
        business.mMerchantNameTet.setText("王记便利店");
        business.mAddressTet.getEditText().performClick();
        shadowOf(business).receiveResult(Screens.nextStarted(business), Activity.RESULT_OK,
                new Intent().putExtra("extraAreaModel", area()));
        business.mDetailAddressTet.setText("No. 3 West Lane");
        // Starts the MCC picker with the draft; the test takes that draft from the request, fills
        // the MCC fields itself and returns it.
        business.mBusinessMccSortTBtn.getEditText().performClick();
        Intent mccRequest = Screens.nextStarted(business);
        MaterialModel withMcc = (MaterialModel) mccRequest.getSerializableExtra("bundle_material_model");
        withMcc.setMccSortCode("G01");
        withMcc.setMccInfoCode("5411");
        withMcc.setMccInfoDescr("Grocery stores");
        shadowOf(business).receiveResult(mccRequest, Activity.RESULT_OK, new Intent().putExtra("bundle_material_model", withMcc));
        business.findViewById(R.id.btn_next).performClick();
        businessScreen.pause();

        ActivityController<MerchantAccountInfoActivity> accountScreen = Robolectric.buildActivity(
                MerchantAccountInfoActivity.class, Screens.nextStarted(business)).setup();
        MerchantAccountInfoActivity account = accountScreen.get();
        // The cycle rates are fetched when the account screen opens, and the first one is returned
        // from the rate picker below.
        Screens.waitUntil("cycle rates", () -> account.cycleRateModels != null && !account.cycleRateModels.isEmpty());
        account.mAddressTet.getEditText().performClick();
        answer(accountScreen, new Intent().putExtra("extraAreaModel", area()));
        account.mBankCardNumTet.getEditText().performClick();
        BankModel card = new BankModel();
        card.setBankCardNum("6222020200445566778");
        card.bankCode = "102";
        card.bankName = "ICBC";
        answer(accountScreen, new Intent().putExtra("extraBankModel", card));
        account.mBankBranchTet.getEditText().performClick();
        BankModel branch = new BankModel();
        branch.unionNo = "102100000055";
        branch.unionName = "ICBC West branch";
        answer(accountScreen, new Intent().putExtra("extraBankModel", branch));
        // Starts the rate picker, answered with the first loaded rate under bundle_material_model,
        // the key the rate screen uses for its result.
        account.findViewById(R.id.rl_payment_clear).performClick();
        CycleRateModel rate = account.cycleRateModels.get(0);
        answer(accountScreen, new Intent().putExtra("bundle_material_model", rate));
        account.findViewById(R.id.btn_next).performClick();

        // The account section's intent goes to the existing hub as a new intent and the hub is
        // resumed, so no second hub is built.
        hubScreen.newIntent(Screens.nextStarted(account)).resume();
        // Two seconds of looper time let the hub refresh its state before the ticks are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // All four ticks must show, and the resource entry name is the assertion message, so a
        // failure names the tick.
        for (int id : new int[]{R.id.iv_tick1, R.id.iv_tick2, R.id.iv_tick3, R.id.iv_tick4}) {
            assertEquals(hub.getResources().getResourceEntryName(id), View.VISIBLE, hub.findViewById(id).getVisibility());
        }
        // The photo detail screen shows its instruction page on the first opening; it was left open.
        while (shadowOf(hub).getNextStartedActivity() != null) {
            Screens.idle();
        }
        hub.findViewById(R.id.btn_preview).performClick();

        MerchantPreviewActivity preview = Screens.follow(hub, MerchantPreviewActivity.class);
        preview.findViewById(R.id.submit_rightnow).performClick();
        SubmittingActivity submitting = Screens.follow(preview, SubmittingActivity.class);
        Screens.follow(submitting, SubmitResultSuccessActivity.class);

        assertNull(MaterialStore.loadMaterial(MOBILE));
        Map<String, Object> merchant = null;
        // Scans every merchant; if more than one matched, the last one would be kept.
        for (Map<String, Object> m : backend.merchants()) {
            if (MOBILE.equals(m.get("mobile"))) merchant = m;
        }
        assertNotNull(merchant);
        assertEquals("王小明", merchant.get("merchantContact"));
        assertEquals("王记便利店", merchant.get("merchantName"));
        // boundSn must be the SN rented in the personal section.
        assertEquals("TB0000000077", merchant.get("boundSn"));
    }

    /** Slot -> detail screen -> camera writes the file -> complete, back on the photo list. */
    private static void takePhoto(PhotoPreviewActivity photos, int slot, int taken) throws Exception {
        // Slots alternate between the columns: even slots sit in the first column and odd slots in
        // the second, each at index slot / 2, so slot 9 is child 4 of the second column.
        LinearLayout column = (LinearLayout) photos.findViewById(slot % 2 == 0 ? R.id.ll_first_column : R.id.ll_econd_column);
        column.getChildAt(slot / 2).performClick();
        Intent detailIntent = Screens.nextStarted(photos);
        PhotoPreviewDetailActivity detail = Robolectric.buildActivity(PhotoPreviewDetailActivity.class, detailIntent).setup().get();
        detail.findViewById(R.id.btn_camera).performClick();
        Intent camera = Screens.nextStarted(detail);
        File shot = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // The sample picture is copied to the file the detail screen asked the camera to write.
        Files.copy(new File(ApplySession.photo("camera", "shot")).toPath(), shot.toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(detail).receiveResult(camera, Activity.RESULT_OK, new Intent());
        // Complete finishes the detail screen with a result, which is passed to the list by hand
        // on the next line.
        detail.findViewById(R.id.btn_complete).performClick();
        shadowOf(photos).receiveResult(detailIntent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        // materialModel is private on the list screen, so it is read by reflection to watch
        // mPicHash.
        java.lang.reflect.Field field = PhotoPreviewActivity.class.getDeclaredField("materialModel");
        field.setAccessible(true);
        MaterialModel material = (MaterialModel) field.get(photos);
        // Uses >= rather than ==, so the wait also ends if the count is already ahead of taken.
        Screens.waitUntil("photo " + slot + " stored", () -> material.mPicHash != null && material.mPicHash.size() >= taken);
    }

    /** Answers the screen the account section just started, around a pause and resume. */
    private static void answer(ActivityController<MerchantAccountInfoActivity> screen, Intent data) {
        // Takes the start the last click made, then answers it while the screen is paused, as when
        // a picker returns.
        Intent request = Screens.nextStarted(screen.get());
        screen.pause();
        shadowOf(screen.get()).receiveResult(request, Activity.RESULT_OK, data);
        screen.resume();
    }

    private static DetailAreaModel area() {
        DetailAreaModel area = new DetailAreaModel();
        area.setProvName("Beijing");
        area.setCityName("Beijing");
        area.setDistrictName("Haidian");
        area.setDistrictCode("110108");
        area.setFullName("Beijing Beijing Haidian");
        return area;
    }
}
