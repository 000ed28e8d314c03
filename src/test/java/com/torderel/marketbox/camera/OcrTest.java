/*
 * Drives the bank-card and ID-card scan screens through Robolectric's camera and checks that
 * zeroed preview frames start no result screen. It then opens the shared confirm screen directly
 * through its static starters, edits a field and presses confirm. The result intent is fed back
 * into the scan screen, which must finish and pass the card data on to its own caller.
 * startPreview fires the surface callbacks each screen registers and then reads the screen's
 * private camera field by reflection.
 */
package com.torderel.marketbox.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderel.marketbox.R;
import com.torderel.marketbox.model.BankModel;
import com.torderel.marketbox.ocr.BankCardOcrActivity;
import com.torderel.marketbox.ocr.BankCardViewfinderView;
import com.torderel.marketbox.ocr.IdCardOcrActivity;
import com.torderel.marketbox.ocr.ShowResultActivity;
import com.torderel.marketbox.testsupport.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSurfaceView;

import java.lang.reflect.Field;

/**
 * Bank-card and ID-card OCR. The engines are stand-ins whose developer-code check refuses: the
 * scan screens read frames and find no card. The confirm screen that a read opens is reached by
 * its Intent; its bank comes from the card BIN table in the assets.
 */
@RunWith(RobolectricTestRunner.class)
public class OcrTest {

    @Test
    public void bankCardScanFindsNoCardWhileTheDeveloperCodeIsRefused() throws Exception {
        BankCardOcrActivity scan = Robolectric.buildActivity(BankCardOcrActivity.class).setup().get();
        Camera camera = startPreview(scan);
        // A zeroed buffer of 640*480*3/2 = 460800 bytes, one and a half bytes per pixel at
        // 640x480; it carries no card, so four frames must leave the screen open.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        for (int i = 0; i < 4; i++) {
            shadowOf(camera).invokePreviewCallback(frame);
        }
        RelativeLayout root = scan.findViewById(R.id.rl_root);
        // The viewfinder overlay must be the last child of the root layout, so that it is drawn
        // over the camera surface.
        assertTrue(root.getChildAt(root.getChildCount() - 1) instanceof BankCardViewfinderView);
        assertNull(shadowOf(scan).getNextStartedActivity());
        assertFalse(scan.isFinishing());
    }

    /** The confirm screen as a read opens it: bank from the BIN, a typed fix, the BankModel back. */
    @Test
    public void bankCardConfirmNamesTheBankFromItsBin() {
        BankCardOcrActivity scan = Robolectric.buildActivity(BankCardOcrActivity.class).setup().get();
        // Starts the confirm screen for a result from the scan screen, with a card number whose
        // BIN the asset table is expected to map to the bank asserted next.
        ShowResultActivity.startBankCardConfirm(scan, 2, 122, new int[32000], "6217001234567890");
        ShadowActivity.IntentForResult request = shadowOf(scan).getNextStartedActivityForResult();
        // Screens.open builds the activity from the captured intent, so its extras are exactly
        // what the starter packed.
        ShowResultActivity confirm = Screens.open(request.intent);
        TextView bank = confirm.findViewById(R.id.tv_bank_name);
        assertEquals("China Construction Bank", bank.getText().toString());

        ((EditText) confirm.findViewById(R.id.et_bank_card)).setText("6222021234567890123");
        assertEquals("Industrial and Commercial Bank of China", bank.getText().toString());
        confirm.findViewById(R.id.btn_confirm).performClick();
        Intent result = shadowOf(confirm).getResultIntent();
        BankModel card = (BankModel) result.getSerializableExtra("extraBankModel");
        // The returned model carries the edited number and the bank code that belongs to it.
        assertEquals("102", card.getBankCode());
        assertEquals("6222021234567890123", card.getBankCardNum());

        // Handing the confirm result back must make the scan screen finish and forward a BankModel
        // with the same number to its caller.
        shadowOf(scan).receiveResult(request.intent, Activity.RESULT_OK, result);
        assertTrue(scan.isFinishing());
        assertEquals(card.getBankCardNum(),
                ((BankModel) shadowOf(scan).getResultIntent().getSerializableExtra("extraBankModel")).getBankCardNum());
    }

    @Test
    public void idCardScanFindsNoCardAndTheConfirmScreenReturnsNameAndNumber() throws Exception {
        IdCardOcrActivity scan = Robolectric.buildActivity(IdCardOcrActivity.class).setup().get();
        Camera camera = startPreview(scan);
        // The screen asks for autofocus by itself; the test waits for that request before firing
        // the focus callback with success.
        Screens.waitUntil("focus requested", () -> shadowOf(camera).hasRequestedAutoFocus());
        shadowOf(camera).invokeAutoFocusCallback(true, camera);
        shadowOf(camera).invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
        // After a focus success and one empty frame, the screen has bound no service and started
        // no activity.
        assertTrue(shadowOf(scan.getApplication()).getBoundServiceConnections().isEmpty());
        assertNull(shadowOf(scan).getNextStartedActivity());

        ShowResultActivity.startIdCardConfirm(scan, 1, 121, "", "Li Ming", "110105199001011234");
        ShadowActivity.IntentForResult request = shadowOf(scan).getNextStartedActivityForResult();
        ShowResultActivity confirm = Screens.open(request.intent);
        assertEquals("Li Ming", ((TextView) confirm.findViewById(R.id.et_name)).getText().toString());
        ((EditText) confirm.findViewById(R.id.et_id_card)).setText(" 11010519900101123X ");
        confirm.findViewById(R.id.btn_confirm).performClick();
        Intent result = shadowOf(confirm).getResultIntent();
        assertEquals("11010519900101123X", result.getStringExtra("ocr_id_card"));

        shadowOf(scan).receiveResult(request.intent, Activity.RESULT_OK, result);
        assertTrue(scan.isFinishing());
        // The scan screen forwards the name from the confirm result under ocr_name.
        assertEquals("Li Ming", shadowOf(scan).getResultIntent().getStringExtra("ocr_name"));
    }

    /** The surface appears, as on a device: the screen opens the camera and starts its preview. */
    private static Camera startPreview(Activity scan) throws Exception {
        SurfaceView surface = scan.findViewById(R.id.surface_view);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        // Each callback the screen registered is told the surface was created, then changed to
        // 1280x720, in the order a device reports them; the screen opens its camera in these
        // callbacks.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, 0, 1280, 720);
        }
        // The camera is read from the private field named camera; if either scan screen renames
        // it, this lookup throws NoSuchFieldException.
        Field field = scan.getClass().getDeclaredField("camera");
        field.setAccessible(true);
        return (Camera) field.get(scan);
    }
}
