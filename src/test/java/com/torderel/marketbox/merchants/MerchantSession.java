package com.torderel.marketbox.merchants;

import android.widget.EditText;

import com.torderel.marketbox.LoginActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.model.MaterialModel;
import com.torderel.marketbox.testsupport.Screens;

import org.robolectric.Robolectric;

import java.util.Map;

import standin.backend.BackendServer;

/**
 * Test helper: a reviewed agent logged in through the login screen, and merchants entered the way
 * the application flow sends them (MarketApi.submitMaterial, enter_mch_material).
 */
final class MerchantSession {
    static final String AGENT = "agent9";
    static final String PASSWORD = "secret9";

    private MerchantSession() {
    }

    static BackendServer loginAgent() {
        BackendServer backend = BackendServer.startLocal();
        // Resetting after start clears users and merchants left by earlier tests, so each test
        // sees only what it adds.
        backend.reset();
        backend.addUser(AGENT, PASSWORD, "0", "13900000009");
        backend.auditUser(AGENT, true, "");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_account)).setText(AGENT);
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText(PASSWORD);
        login.findViewById(R.id.btn_login).performClick();
        // The wait is given a longer limit of 20000; a missing user model, a null token and an
        // empty token all keep it waiting.
        Screens.waitUntil("login", 20000, () -> IApplication.getInstance().getUserModel() != null
                && IApplication.getInstance().getUserModel().getAccessToken() != null
                && !IApplication.getInstance().getUserModel().getAccessToken().isEmpty());
        return backend;
    }

    /** Submits a level-1 merchant and returns its id as the stand-in stored it. */
    static String submitMerchant(BackendServer backend, String name, String mobile, String cardId) {
        // An empty SN means no box is bound to the merchant.
        return submitMerchant(backend, name, mobile, cardId, "");
    }

    /** The same, with a box (registered in the stand-in) bound to the merchant. */
    static String submitMerchant(BackendServer backend, String name, String mobile, String cardId, String boxSn) {
        MaterialModel m = new MaterialModel();
        m.setSN(boxSn);
        m.setMobile(mobile);
        m.setLevel("1");
        m.setAccoutType("1");
        m.setMerchantName(name);
        m.setMerchantContact("Li Lei");
        m.setCardId(cardId);
        m.setMerchantPcc("110105");
        m.setMerchantPccName("Beijing,Beijing,Chaoyang");
        m.setMerchantAddress("No. 1 Main Street");
        m.setMccSortCode("G02");
        m.setMccInfoId("4");
        m.setMccInfoCode("5411");
        m.setBankPcc("110105");
        m.setBankPccName("BeijingBeijingChaoyang");
        m.setBankCardNum("6222020200112233445");
        m.setBankCode("102");
        m.setBankName("ICBC");
        m.setUnionName("ICBC Chaoyang branch");
        m.setUnionNum("102100000001");
        m.setBankAccName("Li Lei");
        m.setCycleDisplay("T+1");
        m.setSettleRateDisplay("0.6%");
        m.setSettleCycleId("1");
        m.setSettleRateId("1");
        // The one-element array lets the callback set a flag that the wait can read. The callback
        // fires on any response, so the lookup below is what proves the merchant was stored.
        final boolean[] done = new boolean[1];
        MarketApi.getInstance().submitMaterial(m, response -> done[0] = true);
        Screens.waitUntil("merchant " + name + " entered", () -> done[0]);
        // Merchants are matched by name, so with duplicate names the first stored one is returned;
        // an AssertionError is thrown if none matches.
        for (Map<String, Object> merchant : backend.merchants()) {
            if (name.equals(merchant.get("merchantName"))) {
                return String.valueOf(merchant.get("merchantId"));
            }
        }
        throw new AssertionError("merchant " + name + " not stored");
    }

    /**
     * Stored ids are compared as strings, since the backend may hold them as numbers. Null is
     * returned when nothing matches, which MyMerchantTest uses to detect a deletion.
     */
    static Map<String, Object> merchant(BackendServer backend, String id) {
        for (Map<String, Object> merchant : backend.merchants()) {
            if (id.equals(String.valueOf(merchant.get("merchantId")))) {
                return merchant;
            }
        }
        return null;
    }
}
