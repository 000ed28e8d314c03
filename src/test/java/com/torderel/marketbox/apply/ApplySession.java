package com.torderel.marketbox.apply;

import android.widget.EditText;

import com.torderel.marketbox.LoginActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.model.MaterialModel;
import com.torderel.marketbox.session.MaterialStore;
import com.torderel.marketbox.testsupport.Screens;
import com.torderel.marketbox.util.FileUtil2;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import standin.backend.BackendServer;

/**
 * Test helper for the application flow: a logged-in agent against the backend stand-in, and
 * photo files in the picture cache as the camera screen leaves them.
 */
final class ApplySession {
    static final String AGENT = "agent7";
    static final String PASSWORD = "secret7";

    private ApplySession() {
    }

    /** Starts the stand-in with one approved agent and logs that agent in through the login screen. */
    static BackendServer loginAgent() {
        BackendServer backend = BackendServer.startLocal();
        backend.reset();
        backend.addUser(AGENT, PASSWORD, "0", "13900000007");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_account)).setText(AGENT);
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText(PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        Screens.waitUntil("login", 20000, () -> IApplication.getInstance().getUserModel() != null
                && IApplication.getInstance().getUserModel().getAccessToken() != null
                && !IApplication.getInstance().getUserModel().getAccessToken().isEmpty());
        Screens.idle();
        while (org.robolectric.Shadows.shadowOf(login).getNextStartedActivity() != null) {
            // the login's own next screens are not part of the application flow
        }
        // The store's folder is fixed when its class loads, so drafts of an earlier test remain.
        for (MaterialModel old : MaterialStore.loadMaterials()) {
            MaterialStore.deleteMaterial(old.getMobile());
        }
        return backend;
    }

    /** Writes a small JPEG into the picture cache under the name the photo screens use. */
    static String photo(String mobile, String type) {
        File dir = FileUtil2.getCacheDir(IApplication.getInstance(), "pictureCache/");
        File file = new File(dir, mobile + "_" + type + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.RGB_565);
            bmp.eraseColor(0xff3366cc);
            bmp.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file.getPath();
    }

    /** The photos a merchant (level 2) needs: eight, plus the rental contract in place of a licence. */
    static final String[] MERCHANT_PHOTOS = {"IDCARDPRE", "IDCARDBAK", "IDCARDHAND", "BUSINESSBANKCARD",
            "GOODSPHOTO", "ATDOORPHOTO", "STOREPHOTO", "PHOTOCASHER", "RENTAL"};

    /** A merchant (level 2) draft with every section filled, as the section screens leave it. */
    static MaterialModel completeDraft(String mobile) {
        MaterialModel m = new MaterialModel();
        m.setMobile(mobile);
        m.setLevel("2");
        m.setAccoutType("1");
        m.setMerchantName("李记" + mobile.substring(7));
        m.setMerchantContact("李雷");
        m.setCardId("11010519491231002X");
        m.setMerchantPcc("110105");
        m.setMerchantPccName("Beijing,Beijing,Chaoyang");
        m.setAddress("BeijingBeijingChaoyang");
        m.setMerchantAddress("No. 1 Main Street");
        m.setMccSortCode("G01");
        m.setMccInfoCode("5411");
        m.setMccInfoDescr("Grocery stores");
        m.setBankPcc("110105");
        m.setBankPccName("BeijingBeijingChaoyang");
        m.setBankCardNum("6222020200112233445");
        m.setBankCode("102");
        m.setBankName("ICBC");
        m.setUnionName("ICBC Chaoyang branch");
        m.setUnionNum("102100000001");
        m.setBankAccName("李雷");
        m.setSN("TB10000001");
        m.setCycleDisplay("T+1");
        m.setSettleRateDisplay("0.6%");
        m.setSettleCycleId("1");
        m.setSettleRateId("1");
        for (String type : MERCHANT_PHOTOS) {
            m.addPicPath(type, photo(mobile, type));
        }
        return m;
    }

    static void save(MaterialModel m) {
        MaterialStore.saveMaterial(null, m.getMobile(), m);
    }
}
