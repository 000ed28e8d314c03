/*
 * Opens each later sign-up screen directly, with the regist_type and regist_model extras the step
 * before would send, against a local BackendServer reset before each test, and checks the screen
 * it starts next. The steps covered are the signature pad, the login name check, the three ID
 * photos from the camera surface, the identity check, the bank account pickers, the business area
 * choice and the final upload that creates the user. Picker screens are driven by hand: each is
 * followed and clicked, then returnResult passes its finished result back to its parent, innermost
 * first. The model helpers build on RegistrationTest's channel model and phone number.
 */
package com.torderel.marketbox.regist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.torderel.marketbox.BankBranchActivity;
import com.torderel.marketbox.BankListActivity;
import com.torderel.marketbox.BusinessAreaActivity;
import com.torderel.marketbox.CardNumActivity;
import com.torderel.marketbox.CityActivity;
import com.torderel.marketbox.CountyActivity;
import com.torderel.marketbox.LoginActivity;
import com.torderel.marketbox.ManualInputBranchNameActivity;
import com.torderel.marketbox.ProvinceActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.RegBankAccountInfoActivity;
import com.torderel.marketbox.RegInfoAcitivity;
import com.torderel.marketbox.RegistActivity;
import com.torderel.marketbox.RegistLoginInfoActivity;
import com.torderel.marketbox.RegistProtocolActivity;
import com.torderel.marketbox.SignatureActivity;
import com.torderel.marketbox.TakePhotoRegActivity;
import com.torderel.marketbox.UploadingActivity;
import com.torderel.marketbox.model.BankModel;
import com.torderel.marketbox.model.RegistModel;
import com.torderel.marketbox.testsupport.Screens;
import com.torderel.marketbox.ui.MaterialInfoEditText;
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
 * The later sign-up screens, each opened with the intent the step before sends, against the
 * backend stand-in: protocol and signature, login name, ID photos, identity, bank account, upload.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationStepsTest {

    /**
     * Shares RegistrationTest's phone, so cached picture names and backend lookups all use one
     * number.
     */
    static final String PHONE = RegistrationTest.PHONE;
    private BackendServer backend;

    @Before
    public void startBackend() {
        backend = BackendServer.startLocal();
        backend.reset();
    }

    /** Protocol -> signature drawn, re-signed and confirmed -> the signature image is saved, next step opens. */
    @Test
    public void signatureIsDrawnAndSaved() throws IOException {
        RegistModel model = model();
        model.setSystemType(1);
        RegistProtocolActivity protocol = open(RegistProtocolActivity.class, 0, model);
        protocol.findViewById(R.id.btn_click_signature_or_check).performClick();
        SignatureActivity signature = Screens.follow(protocol, SignatureActivity.class);
        Screens.idle();

        ViewGroup area = signature.findViewById(R.id.fv_signature_signArea);
        View confirm = signature.findViewById(R.id.btn_signature_confirmSign);
        // Drawn, then re-signed from the menu and drawn again: the new signature can be confirmed.
        for (int round = 0; round < 2; round++) {
            if (round == 1) {
                shadowOf(signature).clickMenuItem(R.id.menu_next);
                assertFalse(confirm.isEnabled());
            }
            // The drawing view is the sign area's first child.
            View pad = area.getChildAt(0);
            // Down, move and up at 10 ms steps from one base time make one stroke from (10,10)
            // through (80,60) to (120,90).
            long t = SystemClock.uptimeMillis();
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 80, 60, 0));
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 120, 90, 0));
        }
        assertEquals(View.GONE, signature.findViewById(R.id.tv_signature_signHint).getVisibility());
        assertTrue(confirm.isEnabled());
        confirm.performClick();

        // Confirming saves signImg_<phone>.png in the picture cache; length() is 0 for a missing
        // file, so this also checks that the file exists.
        File saved = new File(FileUtil2.getDirectory(signature, "pictureCache/"), "signImg_" + PHONE + ".png");
        assertTrue(saved.length() > 0);
        Intent next = Screens.nextStarted(signature);
        assertEquals(RegistLoginInfoActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A free login name (user_systemName) leads on to the ID photos; a taken one does not. */
    @Test
    public void freeLoginNameLeadsToThePhotos() {
        // taken1 is registered so the name check runs against an existing user; the name typed
        // below differs from it.
        backend.addUser("taken1", "secret12", "0", "13000000000");
        RegistLoginInfoActivity info = open(RegistLoginInfoActivity.class, 0, model());
        MaterialInfoEditText account = info.findViewById(R.id.login_account);
        MaterialInfoEditText password = info.findViewById(R.id.login_password);
        account.setText("newagent1");
        password.setText("secret12");
        info.findViewById(R.id.btn_register_next).performClick();

        Intent next = Screens.nextStarted(info);
        assertEquals(TakePhotoRegActivity.class.getName(), next.getComponent().getClassName());
        // The chosen login name travels on to the photo step inside the serialized model.
        RegistModel carried = (RegistModel) next.getSerializableExtra("regist_model");
        assertEquals("newagent1", carried.systemName);
    }

    /** Front, back and in-hand photos through the camera into the picture cache, then the identity step. */
    @Test
    public void idPhotosAreTakenIntoTheCache() throws Exception {
        TakePhotoRegActivity take = open(TakePhotoRegActivity.class, 0, model());
        // The dialog shown on opening is confirmed with its positive button before any photo is
        // taken.
        AlertDialog tip = (AlertDialog) ShadowDialog.getLatestDialog();
        tip.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SurfaceView surface = take.findViewById(R.id.surface_view);
        // Robolectric's SurfaceView creates no surface by itself, so each registered callback is
        // told one was created.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        // Three shots: the retake button appears after each; next moves on after the first two,
        // and the third is followed by complete.
        for (int i = 0; i < 3; i++) {
            // ready reads the screen's private pictureReady flag, so each shot waits until the
            // camera can take a picture.
            Screens.waitUntil("the camera", () -> ready(take));
            take.findViewById(R.id.btn_take_reg_photo).performClick();
            Screens.waitUntil("photo " + (i + 1), () -> take.findViewById(R.id.btn_retake).getVisibility() == View.VISIBLE);
            if (i < 2) {
                take.findViewById(R.id.btn_next).performClick();
            }
        }
        File dir = FileUtil2.getDirectory(take, "pictureCache/");
        for (String name : new String[]{"IDCARDPRE", "IDCARDBAK", "IDCARDHAND"}) {
            // Files are named <phone>_<key>.jpg, for example PHONE_IDCARDPRE.jpg.
            assertTrue(name, new File(dir, PHONE + "_" + name + ".jpg").exists());
        }
        take.findViewById(R.id.btn_complete).performClick();
        Intent next = Screens.nextStarted(take);
        assertEquals(RegInfoAcitivity.class.getName(), next.getComponent().getClassName());
        // The model handed on must hold exactly three picture paths.
        assertEquals(3, ((RegistModel) next.getSerializableExtra("regist_model")).pictures.size());
    }

    /** Name and ID number checked by user_cardId, then the bank account step. */
    @Test
    public void identityIsCheckedAndLeadsToTheBankAccount() {
        RegInfoAcitivity info = open(RegInfoAcitivity.class, 0, model());
        ((TextView) info.findViewById(R.id.et_name)).setText("\u674e\u96f7");
        ((TextView) info.findViewById(R.id.et_id_card)).setText("11010519491231002X");
        info.findViewById(R.id.btn_next).performClick();
        // Waits for either outcome, a started screen on success or a toast on failure; the next
        // line requires that no toast came.
        Screens.waitUntil("the check", () -> shadowOf(info).peekNextStartedActivity() != null || RegistrationTest.lastToast() != null);
        assertEquals(null, RegistrationTest.lastToast());
        Intent next = Screens.nextStarted(info);
        assertEquals(RegBankAccountInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("11010519491231002X", ((RegistModel) next.getSerializableExtra("regist_model")).getCardId());
    }

    /** Card number (BIN match), bank list, area, typed branch, card photo upload, then the upload step. */
    @Test
    public void bankAccountIsFilledThroughItsPickers() throws IOException {
        RegistModel model = model();
        model.setUserName("\u674e\u96f7");
        RegBankAccountInfoActivity bank = open(RegBankAccountInfoActivity.class, 0, model);

        // A number first read as an ICBC card and then corrected to one of no known bank goes
        // back without a bank.
        bank.findViewById(R.id.bank_card_num).performClick();
        // On this first visit one number is typed and then replaced, and only the result's bank is
        // checked.
        CardNumActivity corrected = Screens.follow(bank, CardNumActivity.class);
        ((TextView) corrected.findViewById(R.id.edittext)).setText("6222021234567890123");
        ((TextView) corrected.findViewById(R.id.edittext)).setText("4000001234567890123");
        corrected.findViewById(R.id.ok).performClick();
        // After the correction the result's BankModel has a null bank name, so no bank from the
        // first number is kept.
        assertNull(((BankModel) shadowOf(corrected).getResultIntent().getSerializableExtra("extraBankModel")).getBankName());

        bank.findViewById(R.id.bank_card_num).performClick();
        CardNumActivity cardNum = Screens.follow(bank, CardNumActivity.class);
        ((TextView) cardNum.findViewById(R.id.edittext)).setText("6222021234567890123");
        assertEquals("Industrial and Commercial Bank of China",
                ((TextView) cardNum.findViewById(R.id.tips)).getText().toString());
        cardNum.findViewById(R.id.ok).performClick();
        // returnResult asserts the child finished, then replays its result code and intent to the
        // bank screen.
        returnResult(bank, cardNum);

        bank.findViewById(R.id.bank_name).performClick();
        BankListActivity banks = Screens.follow(bank, BankListActivity.class);
        ListView bankList = banks.findViewById(R.id.listview);
        Screens.waitUntil("the bank list", () -> bankList.getAdapter() != null && bankList.getAdapter().getCount() > 0);
        // Scans for the row whose bank code is "102"; if none matches, getItem past the end throws
        // and the test fails.
        int row = 0;
        while (!"102".equals(((BankModel) bankList.getAdapter().getItem(row)).getBankCode())) {
            row++;
        }
        bankList.performItemClick(bankList, row, 0);
        returnResult(bank, banks);

        bank.findViewById(R.id.bank_pcc).performClick();
        ProvinceActivity province = Screens.follow(bank, ProvinceActivity.class);
        // Row 0 is clicked at each level, province, then city, then county, each click opening the
        // next level.
        clickRow(province, 0);
        CityActivity city = Screens.follow(province, CityActivity.class);
        clickRow(city, 0);
        CountyActivity county = Screens.follow(city, CountyActivity.class);
        clickRow(county, 0);
        // Results travel back innermost first: county to city, city to province, then province to
        // the bank screen.
        returnResult(city, county);
        returnResult(province, city);
        returnResult(bank, province);
        assertTrue(((TextView) bank.findViewById(R.id.bank_pcc)).getText().toString().startsWith("Beijing"));

        bank.findViewById(R.id.tv_bank_branch).performClick();
        BankBranchActivity branch = Screens.follow(bank, BankBranchActivity.class);
        ((TextView) branch.findViewById(R.id.et_search)).setText("Dongcheng");
        branch.findViewById(R.id.btn_search).performClick();
        ListView branches = branch.findViewById(R.id.lv_bank_branch);
        Screens.waitUntil("the branch list", () -> branches.getAdapter() != null);
        // The last branch row is the one that leads to typing a branch name by hand, as the follow
        // of ManualInputBranchNameActivity shows.
        int last = branches.getAdapter().getCount() - 1;
        branches.performItemClick(branches, last, 0);
        ManualInputBranchNameActivity manual = Screens.follow(branch, ManualInputBranchNameActivity.class);
        ((TextView) manual.findViewById(R.id.branch_full_name_et)).setText("Example Bank Main Street Branch");
        // The typed name is confirmed from the menu; it then returns through the branch screen to
        // the bank screen.
        shadowOf(manual).clickMenuItem(R.id.menu_next);
        returnResult(branch, manual);
        returnResult(bank, branch);
        assertEquals("Example Bank Main Street Branch", ((TextView) bank.findViewById(R.id.tv_bank_branch)).getText().toString());

        bank.findViewById(R.id.iv_take_photo).performClick();
        android.support.v7.app.AlertDialog chooser = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Chooser row 0 starts the camera capture checked below.
        chooser.getListView().performItemClick(null, 0, 0);
        Intent camera = shadowOf(bank).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File photo = new File(((android.net.Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // A JPEG is written where EXTRA_OUTPUT points before the OK result, so the screen has a
        // photo to upload.
        RealNameAndLicenceTest.jpeg(photo);
        shadowOf(bank).receiveResult(camera, Activity.RESULT_OK, new Intent());
        Screens.waitUntil("the card photo upload", () -> ((TextView) bank.findViewById(R.id.tv_photo)).getText().toString()
                .equals(bank.getString(R.string.more_companyInfo_success_img)));

        bank.findViewById(R.id.next).performClick();
        Intent next = Screens.nextStarted(bank);
        assertEquals(UploadingActivity.class.getName(), next.getComponent().getClassName());
        // The handed-on model must carry the typed card number and a card image reference set by
        // the upload.
        RegistModel filled = (RegistModel) next.getSerializableExtra("regist_model");
        assertEquals("6222021234567890123", filled.getUserBankModel().getBankCardId());
        assertNotNull(filled.bankCardImg);
    }

    /** System type 1: the business province is chosen, then the upload step. */
    @Test
    public void businessAreaIsChosen() {
        RegistModel model = model();
        model.setSystemType(1);
        BusinessAreaActivity area = Robolectric.buildActivity(BusinessAreaActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BusinessAreaActivity.class).putExtra("regist_model", model)).setup().get();
        area.findViewById(R.id.tv_business_area).performClick();
        ProvinceActivity province = Screens.follow(area, ProvinceActivity.class);
        // Province row 1 must show Guangdong on the screen and put "44" into the model's region
        // code.
        clickRow(province, 1);
        returnResult(area, province);
        assertEquals("Guangdong", ((TextView) area.findViewById(R.id.tv_business_area)).getText().toString());
        area.findViewById(R.id.btn_next).performClick();
        Intent next = Screens.nextStarted(area);
        assertEquals("44", ((RegistModel) next.getSerializableExtra("regist_model")).getRegionCode());
    }

    /**
     * Photos uploaded (upload_file), regist_user creates the user, login opens with the new name. The
     * referral is a 2.0 agency's code (system type 1), which the channel step also sends as the invitation.
     */
    @Test
    public void registrationIsUploadedAndTheUserCanLogIn() throws IOException {
        // Runs the real phone step first, so the model carries what the backend issued for PHONE,
        // then fills the rest as the earlier steps would.
        RegistModel model = phoneStepModel();
        // "P0502" is sent as the proxy id, and the stored user must then hold it as the Long 502;
        // an Integer 502 would fail that comparison.
        model.proxyId = "P0502";
        model.setSystemType(1);
        model.oprBeinvitedCode = "SA502";
        model.setRegionCode("110105");
        model.systemName = "newagent2";
        model.password = "secret12";
        model.setUserName("\u674e\u96f7");
        model.setCardId("11010519491231002X");
        model.bankCardImg = "card.jpg";
        com.torderel.marketbox.model.UserBankModel bank = new com.torderel.marketbox.model.UserBankModel();
        bank.setBankCardId("6222021234567890123");
        bank.setBankName("Industrial and Commercial Bank of China");
        bank.setBankId("102");
        bank.setBranchName("Example Bank Main Street Branch");
        model.setUserBankModel(bank);
        File dir = FileUtil2.getDirectory(RuntimeEnvironment.getApplication(), "pictureCache/");
        // Four pictures, the signature included, are written as JPEGs named <phone>_<key>.jpg.
        for (String key : new String[]{"SIGNATURE_PICTURE", "IDCARDPRE", "IDCARDBAK", "IDCARDHAND"}) {
            model.pictures.put(key, RealNameAndLicenceTest.jpeg(new File(dir, PHONE + "_" + key + ".jpg")).getPath());
        }
        // Setup alone starts the uploads and regist_user, with no click needed; success ends at
        // the login screen.
        UploadingActivity uploading = Robolectric.buildActivity(UploadingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UploadingActivity.class).putExtra("regist_model", model)).setup().get();

        LoginActivity login = Screens.follow(uploading, LoginActivity.class);
        Map<String, Object> user = backend.users().stream().filter(u -> "newagent2".equals(u.get("systemName"))).findFirst().get();
        assertEquals(PHONE, user.get("mobile"));
        assertEquals(1, user.get("systemType"));
        assertEquals(502L, user.get("proxyId"));
        assertNotNull(user.get("legalIdPositiveImg"));
        // The login screen opens with the new login name already filled in.
        assertEquals("newagent2", ((TextView) login.findViewById(R.id.et_login_account)).getText().toString());
    }

    // ---------------------------------------------------------------- helpers

    /** The model as the phone step leaves it: the referral, the phone and its SMS token. */
    RegistModel model() {
        // RegistrationTest's channel model with PHONE set as the phone.
        RegistModel model = RegistrationTest.channelModel();
        model.phone = PHONE;
        return model;
    }

    /** The model the phone step hands on once the stand-in's code for PHONE was checked. */
    private RegistModel phoneStepModel() {
        // Phone step with type 0: request a code for PHONE, read it back from the backend, wait
        // for the send tip toast, type the code and go next; the model carried by the started
        // screen is returned.
        RegistActivity regist = RegistrationTest.openRegist(0, RegistrationTest.channelModel());
        ((TextView) regist.findViewById(R.id.register_mobile)).setText(PHONE);
        regist.findViewById(R.id.get_verify_btn).performClick();
        String code = Screens.await("the SMS code", () -> backend.lastSmsCode(PHONE));
        Screens.waitUntil("the token", () -> regist.getString(R.string.send_verify_code_tip, PHONE).equals(RegistrationTest.lastToast()));
        ((TextView) regist.findViewById(R.id.verify_et)).setText(code);
        regist.findViewById(R.id.btn_register_next).performClick();
        return (RegistModel) Screens.nextStarted(regist).getSerializableExtra("regist_model");
    }

    /**
     * Builds and sets up any sign-up screen with the two extras each step passes on: registType
     * picks the variant, and the model goes in as a Serializable extra.
     */
    static <T extends Activity> T open(Class<T> type, int registType, RegistModel model) {
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)
                .putExtra("regist_type", registType).putExtra("regist_model", model)).setup().get();
    }

    /** Hands the result the child finished with to the screen that started it. */
    private static void returnResult(Activity parent, Activity child) {
        // The child must have called finish; otherwise no result would have been sent to the
        // parent.
        assertTrue(child.isFinishing());
        // Pairs the child's result with the parent's next started-for-result intent, which must be
        // the one that opened this child.
        Intent started = shadowOf(parent).getNextStartedActivityForResult().intent;
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /**
     * Idles first so the adapter and its row views exist, then passes the row's view, position and
     * adapter id as a real tap would.
     */
    private static void clickRow(Activity picker, int row) {
        ListView list = picker.findViewById(R.id.listview);
        Screens.idle();
        list.performItemClick(list.getChildAt(row), row, list.getAdapter().getItemId(row));
    }

    /**
     * Reads TakePhotoRegActivity's private pictureReady flag by reflection; a missing or renamed
     * field fails the test with AssertionError.
     */
    private static boolean ready(TakePhotoRegActivity take) {
        try {
            java.lang.reflect.Field f = TakePhotoRegActivity.class.getDeclaredField("pictureReady");
            f.setAccessible(true);
            return f.getBoolean(take);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
