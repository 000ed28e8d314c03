/*
 * Exercises the QR scan screen through its album path with real zxing encoding. pickFromAlbum
 * draws a QR code into a PNG and registers a content provider that reports the file's path. It
 * then clicks the album menu item and answers the chooser with a content URI. The scan screen
 * decodes the image and, depending on the qrode_type extra it was opened with, either returns a
 * result or finishes cancelled with a toast. Native graphics mode gives real Bitmap pixels and PNG
 * encoding, so the decoder sees the drawn code.
 */
package com.torderel.marketbox.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.torderel.marketbox.LoginActivity;
import com.torderel.marketbox.ProfileQRCodeScanActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.RegChannelActivity;
import com.torderel.marketbox.testsupport.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import standin.backend.BackendServer;

/**
 * QR scan screen: a code picked from the album is decoded with zxing; registration (type 1) needs
 * the account and mobile, a box code (type 2) comes back as "boxSn&s", other codes are refused.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrScanTest {

    /** Login's register -> channel screen's scan: the invite dialog shows who invited. */
    @Test
    public void registrationCodeFillsTheInviteDialog() throws Exception {
        // The registration flow reaches the backend, so it is started here; this test adds no
        // users.
        BackendServer.startLocal();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_register).performClick();
        // Screens.follow opens the channel screen that the login screen started.
        RegChannelActivity channel = Screens.follow(login, RegChannelActivity.class);
        channel.findViewById(R.id.iv_qr_code_scan).performClick();
        ShadowActivity.IntentForResult scanRequest = shadowOf(channel).getNextStartedActivityForResult();
        ProfileQRCodeScanActivity scan = Screens.open(scanRequest.intent);

        // The account value is URL-encoded, and the dialog must show it decoded, with the space in
        // Li Ming.
        pickFromAlbum(scan, "http://reg.example/join?account=Li%20Ming&mobile=13800000001&oprInviteCode=A77");

        ShadowActivity shadowScan = shadowOf(scan);
        assertEquals(Activity.RESULT_OK, shadowScan.getResultCode());
        // Delivering the scan result to the channel screen by hand is what makes it show the
        // invite dialog read below.
        shadowOf(channel).receiveResult(scanRequest.intent, Activity.RESULT_OK, shadowScan.getResultIntent());
        Dialog invite = ShadowDialog.getLatestDialog();
        assertEquals("Li Ming", ((TextView) invite.findViewById(R.id.tv_invitation_name)).getText().toString());
        assertEquals("13800000001", ((TextView) invite.findViewById(R.id.tv_invitation_mobile)).getText().toString());
        assertEquals("A77", ((TextView) invite.findViewById(R.id.tv_invite_code)).getText().toString());
    }

    @Test
    public void boxCodeComesBackAsSnAndSign() throws Exception {
        ProfileQRCodeScanActivity scan = openScan(2);
        pickFromAlbum(scan, "http://box.example/bind?boxSn=SN20240001&s=73");
        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        // The result joins the boxSn and s query values with an ampersand: SN20240001 and 73 give
        // SN20240001&73.
        assertEquals("SN20240001&73", shadowOf(scan).getResultIntent().getStringExtra("bundle_scan_result"));
    }

    @Test
    public void codeWithoutTheNeededPartsIsRefused() throws Exception {
        // Type 1 needs an account and a mobile; a box code has neither, so the screen must refuse
        // it.
        ProfileQRCodeScanActivity scan = openScan(1);
        pickFromAlbum(scan, "http://box.example/bind?boxSn=SN20240001&s=73");
        assertTrue(scan.isFinishing());
        // A refusal finishes cancelled with no result intent and shows the not-a-code message in
        // the custom toast layout.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scan).getResultCode());
        assertNull(shadowOf(scan).getResultIntent());
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message);
        assertEquals(scan.getString(R.string.the_qr_code_is_not_ktb_qr_code), toast.getText().toString());
    }

    /**
     * The type extra decides which query parameters the screen accepts: 1 for registration codes,
     * 2 for box codes.
     */
    private static ProfileQRCodeScanActivity openScan(int type) {
        return Robolectric.buildActivity(ProfileQRCodeScanActivity.class,
                new Intent().putExtra("qrode_type", type)).setup().get();
    }

    /** The album menu item, then a gallery that hands back an image of the code. */
    private static void pickFromAlbum(ProfileQRCodeScanActivity scan, String text) throws Exception {
        File png = new File(scan.getCacheDir(), "code.png");
        // A 300x300 matrix; each module becomes a pure black or white pixel so the decoder gets
        // full contrast.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? 0xff000000 : 0xffffffff);
            }
        }
        // PNG is lossless, so the file matches the drawn matrix pixel for pixel.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Registers the provider under the authority gallery.test so the picked URI below resolves
        // to it.
        Robolectric.setupContentProvider(Gallery.class, "gallery.test");

        // The album action is the menu_next item, and it must start a chooser for a result, which
        // is checked next.
        shadowOf(scan).clickMenuItem(R.id.menu_next);
        ShadowActivity.IntentForResult chooser = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        // The file path travels in the path query parameter; Gallery.query returns it in the DATA
        // column, from which the screen loads the file.
        Uri picked = Uri.parse("content://gallery.test/images/1").buildUpon().appendQueryParameter("path", png.getPath()).build();
        shadowOf(scan).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // Runs posted work on the main looper so that decoding and finishing are done before the
        // callers assert.
        Screens.idle();
    }

    /** A gallery's content provider: the picked image's file path in the DATA column. */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Ignores the projection, selection and order and always returns one row holding the path
         * parameter; a URI without that parameter yields a null path.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{uri.getQueryParameter("path")});
            return cursor;
        }

        /**
         * Reports PNG for every URI.
         */
        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        /**
         * The test never writes through the provider: insert returns null, and delete and update
         * report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
