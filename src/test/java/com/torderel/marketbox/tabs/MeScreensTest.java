/*
 * Starts each test logged in, on the Me tab at index 2, with its about row present. From there the
 * tests reach Settings, About, Profile, My info and My account. Each step clicks a view and uses
 * Screens.follow to build the activity just started. Checks cover the next started intent,
 * EventBus-driven finishing, the downloaded APK's MD5 against the bytes the backend served, the
 * link zxing decodes from the profile QR bitmap, and dialog fragments found by tag.
 */
package com.torderel.marketbox.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.torderel.marketbox.AboutActivity;
import com.torderel.marketbox.MyAccountActivity;
import com.torderel.marketbox.MyInfoActivity;
import com.torderel.marketbox.ProfileActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.RegistActivity;
import com.torderel.marketbox.RentAssessmentRecordsActivity;
import com.torderel.marketbox.SettingsActivity;
import com.torderel.marketbox.main.MainActivity;
import com.torderel.marketbox.model.event.FinishSettingActivitysEvent;
import com.torderel.marketbox.testsupport.Screens;
import com.torderel.marketbox.ui.CommonItemView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import de.greenrobot.event.EventBus;
import standin.backend.BackendServer;

/**
 * The screens the Me tab opens: Settings, About with the update, Profile with its QR dialogs,
 * My info and My account.
 */
@RunWith(RobolectricTestRunner.class)
public class MeScreensTest {

    private BackendServer backend;
    private MainActivity main;

    /**
     * Waiting for the about row here ensures the clicks in each test find the Me tab's views.
     */
    @Before
    public void loginAndOpenMe() {
        backend = TabsApp.backend();
        main = TabsApp.login();
        TabsApp.selectTab(main, 2);
        Screens.await("me tab", () -> main.findViewById(R.id.fl_about));
    }

    /** Settings opens the password reset, and a FinishSettingActivitysEvent closes it. */
    @Test
    public void settingsResetsThePasswordAndClosesOnTheEvent() {
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.fl_reset_login_password).performClick();
        Intent reset = Screens.nextStarted(settings);
        assertEquals(RegistActivity.class.getName(), reset.getComponent().getClassName());
        assertEquals(6, reset.getIntExtra("regist_type", 0));

        EventBus.getDefault().post(new FinishSettingActivitysEvent(true));
        Screens.idle();
        assertTrue(settings.isFinishing());
    }

    /** About: check, download the offered APK, verify its MD5 and hand it to the installer. */
    @Test
    public void aboutDownloadsTheNewVersionAndInstallsIt() throws Exception {
        byte[] apk = "new release".getBytes(StandardCharsets.UTF_8);
        // The backend offers a release whose file is these bytes, so the downloaded file can be
        // compared against them by MD5.
        backend.setRelease("9.9.9", apk, false, "Faster");
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.fl_about).performClick();
        AboutActivity about = Screens.follow(settings, AboutActivity.class);

        about.findViewById(R.id.fl_check_new_version).performClick();
        // Polls until the latest dialog is a showing AlertDialog; its positive button accepts the
        // update.
        AlertDialog offer = Screens.await("update offer", () ->
                ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                        ? (AlertDialog) ShadowDialog.getLatestDialog() : null);
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // Each poll takes the next started activity, so other starts are skipped until an
        // ACTION_VIEW intent appears; its data URI points at the downloaded file.
        Intent install = Screens.await("install intent", () -> {
            Intent next = org.robolectric.Shadows.shadowOf(about).getNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction()) ? next : null;
        });
        assertEquals("application/vnd.android.package-archive", install.getType());
        java.io.File file = new java.io.File(install.getData().getPath());
        assertEquals(md5(apk), md5(java.nio.file.Files.readAllBytes(file.toPath())));
    }

    /** Profile: the QR card (drawn by zxing) opens enlarged, and the download dialog opens. */
    @Test
    public void profileShowsTheQrCardAndTheDownloadDialog() throws Exception {
        main.findViewById(R.id.rl_root_user_info).performClick();
        ProfileActivity profile = Screens.follow(main, ProfileActivity.class);
        ImageView qr = (ImageView) profile.findViewById(R.id.iv_profile_qr_code);
        assertTrue(qr.getDrawable() instanceof BitmapDrawable);
        Bitmap code = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // getPixels copies the whole bitmap row by row with a stride equal to its width, the ARGB
        // layout RGBLuminanceSource reads; decoding the image yields the link in the card.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        assertTrue(link, link.startsWith("https://portal.example/ktb2/ktbAuth/"));

        qr.performClick();
        Screens.idle();
        // Idling first lets the fragment transaction run; the card is then found by its tag and
        // dismissed before the download dialog is opened.
        DialogFragment card = (DialogFragment) profile.getSupportFragmentManager().findFragmentByTag("tag_profile_qr_code");
        assertNotNull(((ImageView) card.getDialog().findViewById(R.id.iv_qr_code)).getDrawable());
        card.dismiss();

        profile.findViewById(R.id.tv_app_download).performClick();
        Screens.idle();
        assertNotNull(profile.getSupportFragmentManager().findFragmentByTag("tag_download_app"));
    }

    /** My info asks for the real-name state and shows the login account. */
    @Test
    public void myInfoShowsTheAccount() {
        main.findViewById(R.id.rl_root_user_info).performClick();
        ProfileActivity profile = Screens.follow(main, ProfileActivity.class);
        profile.findViewById(R.id.tv_profile_info).performClick();
        MyInfoActivity info = Screens.follow(profile, MyInfoActivity.class);
        CommonItemView account = (CommonItemView) info.findViewById(R.id.login_account);
        // The account row is filled by a response, so it is waited for; the real-name row is then
        // read once.
        Screens.waitUntil("account", 30000, () -> TabsApp.NAME.equals(account.getMiddleText()));
        assertEquals(TabsApp.NAME, ((CommonItemView) info.findViewById(R.id.real_name)).getMiddleText());
    }

    /** My account opens the rented POS list. */
    @Test
    public void myAccountOpensTheRentedPos() {
        main.findViewById(R.id.fl_my_account_info).performClick();
        MyAccountActivity account = Screens.follow(main, MyAccountActivity.class);
        account.findViewById(R.id.fl_my_rent_pos).performClick();
        assertEquals(RentAssessmentRecordsActivity.class.getName(),
                Screens.nextStarted(account).getComponent().getClassName());
    }

    /**
     * The Me tab's fl_about row opens Settings, not About; the started SettingsActivity is
     * returned.
     */
    private SettingsActivity openSettings() {
        main.findViewById(R.id.fl_about).performClick();
        return Screens.follow(main, SettingsActivity.class);
    }

    /**
     * Hex-encodes each of the 16 digest bytes as two lowercase digits; %02x prints a negative byte
     * as unsigned, so -1 becomes "ff" and 10 becomes "0a", giving 32 characters.
     */
    private static String md5(byte[] data) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
