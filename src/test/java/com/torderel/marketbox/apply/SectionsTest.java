/*
 * Opens each section of the application straight on a saved draft, keyed by its mobile as the hub
 * passes it, and checks what reaches the store or the next intent. Screens that a section starts
 * to get a value, such as the area, card and branch pickers, are answered through the shadow
 * activity with a ready result, so those pickers never run. The personal section also checks an SN
 * against a box added to the backend. The MCC test instead runs both MCC screens and passes the
 * item screen's result back to the group screen.
 */
package com.torderel.marketbox.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.torderel.marketbox.R;
import com.torderel.marketbox.model.BankModel;
import com.torderel.marketbox.model.DetailAreaModel;
import com.torderel.marketbox.model.MaterialModel;
import com.torderel.marketbox.session.MaterialStore;
import com.torderel.marketbox.testsupport.Screens;
import com.torderel.marketbox.ui.ClearTextEditView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.backend.BackendServer;

/**
 * The personal, business and account sections and the MCC picker, each on a stored draft, as
 * the hub opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class SectionsTest {
    private BackendServer backend;

    @Before
    public void login() {
        backend = ApplySession.loginAgent();
    }

    @Test
    public void personalInfoTakesNameIdAndARentedSnThenOpensBusiness() {
        // Registers a box with this SN on the backend, so the rent check below can find it.
        backend.addBox("TB0000000012", "654321");
        MaterialModel draft = new MaterialModel();
        draft.setMobile("13700000011");
        draft.setLevel("1");
        ApplySession.save(draft);
        MerchantPersonalInfoActivity personal = open(MerchantPersonalInfoActivity.class, "13700000011");

        personal.mNameTet.setText("韩梅梅");
        personal.mIdCardTet.setText("440304199001011233");
        // The dialog is opened directly, and its root view is reached through its et_sn field.
        personal.showSnInputDialog();
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.et_sn).getRootView();
        ((ClearTextEditView) dialog.findViewById(R.id.et_sn)).setText("TB0000000012");
        ((Button) dialog.findViewById(R.id.btn_ok)).performClick();
        // The SN is checked with the server asynchronously, and snApplication becomes "1" once the
        // check accepts it; the price field is expected to be visible only after that.
        Screens.waitUntil("rent check", () -> "1".equals(personal.material.getSnApplication()));
        assertEquals(View.VISIBLE, personal.mRentSnPriceEt.getVisibility());
        personal.mRentSnPriceEt.setText("99");

        // Next saves the section and starts the business section, and the stored draft is read
        // after that.
        personal.findViewById(R.id.btn_next).performClick();
        Screens.follow(personal, MerchantBusinessInfoActivity.class);
        MaterialModel saved = MaterialStore.loadMaterial("13700000011");
        assertEquals("韩梅梅", saved.getMerchantContact());
        assertEquals("440304199001011233", saved.getCardId());
        assertEquals("TB0000000012", saved.getSN());
        assertEquals("99", saved.getTerminalPrice());
    }

    @Test
    public void businessInfoStoresAreaAddressAndMccForALevelFourMerchant() {
        MaterialModel draft = new MaterialModel();
        draft.setMobile("13700000012");
        draft.setLevel("4");
        ApplySession.save(draft);
        ActivityController<MerchantBusinessInfoActivity> screen = Robolectric.buildActivity(MerchantBusinessInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MerchantBusinessInfoActivity.class)
                        .putExtra("extra_merchant_info_key", "13700000012")).setup();
        MerchantBusinessInfoActivity business = screen.get();

        business.mMerchantNameTet.setText("李记小卖部");
        DetailAreaModel area = new DetailAreaModel();
        area.setProvName("Beijing");
        area.setCityName("Beijing");
        area.setDistrictName("Chaoyang");
        area.setDistrictCode("110105");
        area.setFullName("Beijing Beijing Chaoyang");
        // Clicking the address field starts the area picker, whose intent is answered at once with
        // the ready DetailAreaModel.
        business.mAddressTet.getEditText().performClick();
        shadowOf(business).receiveResult(Screens.nextStarted(business), Activity.RESULT_OK,
                new Intent().putExtra("extraAreaModel", area));
        business.mDetailAddressTet.setText("No. 8 East Road");

        business.findViewById(R.id.btn_next).performClick();
        // The pause comes before the store is read, because the screen is expected to save the
        // draft then.
        screen.pause();
        Screens.follow(business, MerchantAccountInfoActivity.class);
        MaterialModel saved = MaterialStore.loadMaterial("13700000012");
        // The merchant's pcc is the area's districtCode, 110105 here.
        assertEquals("110105", saved.getMerchantPcc());
        assertEquals("No. 8 East Road", saved.getMerchantAddress());
        assertEquals("李记小卖部", saved.getMerchantName());
    }

    @Test
    public void mccPickerReturnsTheChosenGroupAndItem() {
        MaterialModel draft = new MaterialModel();
        draft.setMobile("13700000013");
        draft.setLevel("1");
        // The draft travels in the intent, not the store, and the group screen returns it with the
        // MCC fields filled.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MccSort2Activity.class)
                .putExtra("bundle_material_model", draft).putExtra("fromActivity", "MerchantBusinessInfoActivity");
        MccSort2Activity groups = Robolectric.buildActivity(MccSort2Activity.class, intent).setup().get();
        Screens.waitUntil("mcc groups", () -> groups.listView.getAdapter() != null && groups.listView.getCount() > 0);
        groups.listView.performItemClick(null, 0, 0);

        Intent itemsIntent = Screens.nextStarted(groups);
        Mcc2Activity items = Robolectric.buildActivity(Mcc2Activity.class, itemsIntent).setup().get();
        Screens.waitUntil("mcc items", () -> items.listView.getAdapter() != null && items.listView.getCount() > 0);
        items.listView.performItemClick(null, 0, 0);
        // Picking an item must finish the item screen with its result.
        assertTrue(items.isFinishing());

        // Robolectric does not pass a finished activity's result back to its caller, so the item
        // screen's code and intent are delivered to the group screen by hand.
        shadowOf(groups).receiveResult(itemsIntent, shadowOf(items).getResultCode(), shadowOf(items).getResultIntent());
        MaterialModel picked = (MaterialModel) shadowOf(groups).getResultIntent().getSerializableExtra("bundle_material_model");
        assertEquals(Activity.RESULT_OK, shadowOf(groups).getResultCode());
        assertNotNull(picked.getMccSortCode());
        // Expects the first group's name to be Catering, so this check depends on the order of the
        // server's groups.
        assertEquals("Catering", picked.getMccSortName());
        assertNotNull(picked.getMccInfoDescr());
    }

    @Test
    public void accountInfoKeepsCardBankAndBranchAndCompletesToTheHub() {
        // Starts from a complete draft and clears only the card and branch fields, so those three
        // values must come from the pickers below.
        MaterialModel draft = ApplySession.completeDraft("13700000014");
        draft.setBankCardNum(null);
        draft.setUnionName(null);
        draft.setUnionNum(null);
        ApplySession.save(draft);
        ActivityController<MerchantAccountInfoActivity> screen = Robolectric.buildActivity(MerchantAccountInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MerchantAccountInfoActivity.class)
                        .putExtra("extra_merchant_info_key", "13700000014")).setup();
        MerchantAccountInfoActivity account = screen.get();

        BankModel card = new BankModel();
        card.setBankCardNum("6222020200998877665");
        card.bankCode = "102";
        card.bankName = "ICBC";
        account.mBankCardNumTet.getEditText().performClick();
        Intent cardScreen = Screens.nextStarted(account);
        assertEquals(CardNumActivity2.class.getName(), cardScreen.getComponent().getClassName());
        // The result arrives between pause and resume, as it does when a picker returns to a
        // paused screen.
        screen.pause();
        shadowOf(account).receiveResult(cardScreen, Activity.RESULT_OK, new Intent().putExtra("extraBankModel", card));
        screen.resume();

        BankModel branch = new BankModel();
        // The branch model carries only the union number and name, which the draft is expected to
        // take over.
        branch.unionNo = "102100000099";
        branch.unionName = "ICBC East branch";
        account.mBankBranchTet.getEditText().performClick();
        Intent branchScreen = Screens.nextStarted(account);
        screen.pause();
        shadowOf(account).receiveResult(branchScreen, Activity.RESULT_OK, new Intent().putExtra("extraBankModel", branch));
        screen.resume();

        account.findViewById(R.id.btn_next).performClick();
        // With every field set, next starts the hub with the completed draft under
        // bundle_material_model.
        Intent hub = Screens.nextStarted(account);
        MaterialModel done = (MaterialModel) hub.getSerializableExtra("bundle_material_model");
        assertEquals("6222020200998877665", done.getBankCardNum());
        assertEquals("ICBC East branch", done.getUnionName());
        assertEquals("102100000099", done.getUnionNum());
    }

    /**
     * Builds the given section on an intent that carries the draft's mobile, the way the hub opens
     * it.
     */
    static <T extends Activity> T open(Class<T> type, String mobile) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("extra_merchant_info_key", mobile);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
