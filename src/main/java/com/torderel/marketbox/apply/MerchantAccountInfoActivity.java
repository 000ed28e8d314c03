/*
 * Runs the bank account step of a merchant application, editing one MaterialModel loaded from
 * MaterialStore by the key passed in the intent. Child screens return results through
 * onActivityResult, which writes only into materialModel. The platform calls onActivityResult
 * before onResume, so restoreForm then redraws every field from the model. saveForm copies the
 * fields back into the model. onPause saves the form and persists the model under the same key.
 * Leaving by back, home or the finish button saves the form, reopens MerchantInfoEntryActivity
 * with the model and finishes this screen.
 */
package com.torderel.marketbox.apply;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.torderel.marketbox.BankListActivity;
import com.torderel.marketbox.BaseActivity;
import com.torderel.marketbox.PreviewImageActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.session.CardBinLoader;
import com.torderel.marketbox.session.MaterialStore;
import com.torderel.marketbox.model.BankModel;
import com.torderel.marketbox.model.CardBinModel;
import com.torderel.marketbox.model.CycleRateModel;
import com.torderel.marketbox.model.DetailAreaModel;
import com.torderel.marketbox.model.MaterialModel;
import com.torderel.marketbox.ui.NextButton;
import com.torderel.marketbox.ui.TipsEditText;
import com.torderel.marketbox.util.DialogUtil;
import com.torderel.marketbox.util.FileUtil2;
import com.torderel.marketbox.util.StringUtils;
import com.orhanobut.logger.Logger;
import com.sensetime.bankcard.BankCard;
import com.sensetime.bankcard.BankCardActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Most listeners are small helper classes that receive this activity, and they call back into its
 * package-private and final methods such as goToBankList, goToBankCardNum, loadCycleRates and
 * showJointMerchantPrompt.
 */
public class MerchantAccountInfoActivity extends BaseActivity implements View.OnClickListener {

    // 1090---->银行卡号 1089---->银行型号 1092---->支行 1010--->支付清算 1098-->开户城市 223 --->ocr界面

    @Bind(R.id.tv_header_left)
    TextView mHeaderLeftTv;
    @Bind(R.id.tet_account_name)
    TipsEditText mAccountNameTet;
    @Bind(R.id.ibtn_account_dropdown)
    ImageButton mAccountDropdownIbtn;
    @Bind(R.id.tv_friendly_hint)
    TextView mFriendlyHintTv;
    @Bind(R.id.rl_payment_clear)
    RelativeLayout mPaymentClearRl;
    @Bind(R.id.tet_address)
    TipsEditText mAddressTet;
    @Bind(R.id.iv_bank_card_repeat)
    ImageView mBankCardRepeatIv;
    @Bind(R.id.tet_bank_card_num)
    TipsEditText mBankCardNumTet;
    @Bind(R.id.tet_bank_name)
    TipsEditText mBankNameTet;
    @Bind(R.id.tet_bank_branch)
    TipsEditText mBankBranchTet;
    @Bind(R.id.btn_next)
    NextButton mNextBtn;
    @Bind(R.id.iv_bank_card_ocr)
    ImageView mBankCardOcrIv;
    @Bind(R.id.rl_bank_joint_merchant)
    RelativeLayout mBankJointMerchantRl;
    @Bind(R.id.ibtn_bank_joint_merchant)
    ImageButton mBankJointMerchantIbtn;
    @Bind(R.id.tv_bank_joint_merchant)
    TextView mBankJointMerchantTv;
    @Bind(R.id.tv_header_right)
    TextView mHeaderRightTv;
    @Bind(R.id.tv_cycles_name)
    TextView mCyclesNameTv;
    @Bind(R.id.tv_rate_name)
    TextView mRateNameTv;
    /**
     * The single source of truth for the form; restoreForm reads it, while saveForm and
     * onActivityResult write it.
     */
    MaterialModel materialModel;
    /**
     * Rebuilt on every restoreForm from the merchant contact and merchant name, in that order,
     * skipping empty ones; it holds zero, one or two entries and feeds the account-name dropdown.
     */
    ArrayList<String> merchantNames;
    /**
     * Effective level used for the hint text and the rate query; it can differ from
     * materialModel.getLevel(), see onCreate.
     */
    private String level;
    private String accountName = "";
    /**
     * Kept in a field so the item-click listener can reach the popup after it is shown.
     */
    PopupWindow popupWindow;
    /**
     * Key under which the model was loaded and under which onPause stores it again.
     */
    String merchantInfoKey;
    BaseActivityCallback reloadRatesCallback = new MerchantAccountActivityCallback(this);
    /**
     * Handed to the payment-clear screen as its list of choices.
     */
    ArrayList<CycleRateModel> cycleRateModels;

    /**
     * The model must be loaded before initView, because initView branches on the level and the
     * co-marketing flag.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_accountinfo);
        ButterKnife.bind(this);

        merchantInfoKey = getIntent().getStringExtra("extra_merchant_info_key");
        materialModel = MaterialStore.loadMaterial(merchantInfoKey);

        // A level "2" model that carries the haoda flag is treated as level "4". For example,
        // level "2" with the flag gives "4", level "2" without it stays "2", and level "1" with
        // the flag stays "1".
        level = materialModel.getLevel();
        if (materialModel.getHaodaFlag()) {
            if (materialModel.getLevel().equals("2")) {
                level = "4";
            }
        }

        initView();
        bindListeners();
    }

    /**
     * Sets only the static state: hint text by effective level, dropdown visibility and the
     * joint-merchant toggle. Field values come later from restoreForm in onResume.
     */
    private void initView() {
        setTitle(R.string.title_m_account_info);
        mHeaderLeftTv.setText(R.string.collection_of_info);
        mHeaderRightTv.setVisibility(View.GONE);
        // Card number and branch start disabled. restoreAddress enables the card number once an
        // area is known, and restoreForm or the bank-list result enables the branch only when an
        // area tag exists.
        mBankCardNumTet.setEnabled(false);
        mBankBranchTet.setEnabled(false);

        if (level.equals("4")) {
            mFriendlyHintTv.setText(R.string.haoda_hint);
            StringUtils.setClickableSpan(this, R.string.haoda_hint, mFriendlyHintTv, 12, 16, new BankListLinkCallback(this));
        } else {
            mFriendlyHintTv.setText(R.string.friendly_hint);
            StringUtils.setClickableSpan(this, R.string.friendly_hint, mFriendlyHintTv, 40, 44, new BankHelpCallback(this));
        }

        // This checks the raw model level, not the effective one: the dropdown appears only for
        // level "2" without the haoda flag, the same case that keeps level "2" in onCreate.
        if ("2".equals(materialModel.getLevel()) && !materialModel.getHaodaFlag()) {
            mAccountDropdownIbtn.setVisibility(View.VISIBLE);
        } else {
            mAccountDropdownIbtn.setVisibility(View.GONE);
        }

        // The account name cannot be typed into; it changes through the dropdown or its
        // button-mode listener.
        mAccountNameTet.setEnabled(false);
        mNextBtn.setViewEnable(true);

        // A co-marketing value other than "1" or "2" leaves the toggle in its layout default.
        if ("1".equals(materialModel.getIsCoMarketing())) {
            setJointMerchantSelected(true);
        } else if ("2".equals(materialModel.getIsCoMarketing())) {
            setJointMerchantSelected(false);
        }
    }

    /**
     * Button and label are kept in the same selected state so the toggle reads as one control.
     */
    void setJointMerchantSelected(boolean isSelected) {
        mBankJointMerchantIbtn.setSelected(isSelected);
        mBankJointMerchantTv.setSelected(isSelected);
    }

    /**
     * The card-number field gets three hooks: a focus callback, a text watcher and a button-mode
     * click. The other TipsEditText fields act as buttons that open pickers.
     */
    private void bindListeners() {
        // Ocr按钮
        mBankCardOcrIv.setOnClickListener(this);

        // 右上角按钮
        mHeaderRightTv.setOnClickListener(this);

        // 支付清算
        mPaymentClearRl.setOnClickListener(this);

        // 下拉按钮
        mAccountDropdownIbtn.setOnClickListener(this);

        // 开户地区
        mAddressTet.setButtonMode(new ProvinceSelectClickListener(this));

        // 重填
        mBankCardNumTet.setGetFocusedListener(new BankCardRepeatHideCallback(this));

        // 更换银行卡号时
        mBankCardNumTet.addTextWatcher(new CardNumChangeListener(this));

        // 银行卡号编辑
        mBankCardNumTet.setButtonMode(new AccountNumEditClickListener(this));

        // 银行型号
        mBankNameTet.setButtonMode(new AccountNumToggleClickListener(this));

        // 账户名称
        mAccountNameTet.setButtonMode(new AccountNameClickListener(this));

        // 银行支行
        mBankBranchTet.setButtonMode(new BankBranchClickListener(this));

        // 完成
        mNextBtn.setText(R.string.complete_without_space);
        mNextBtn.setOnClickListener(this);

        // 联合商户
        mBankJointMerchantRl.setOnClickListener(new JointMerchantClickListener(this));

    }

    // 显示联合商户提示信息
    final void showJointMerchantPrompt() {
        // Both answers go to listener objects that receive this activity, so any change to the
        // co-marketing flag happens there.
        DialogUtil.showConfirmDialog(this, R.string.bankJointMerchant_prompt, getString(R.string.ok),
                new CoMarketingYesListener(this), getString(R.string.cancel), new CoMarketingNoListener(this));
    }

    /**
     * Prefers the area saved in the model. Otherwise it falls back to the application-wide detail
     * area, joining province, city and district names for display and tagging the district code.
     * With neither, the address stays empty and the card number stays disabled.
     */
    private void restoreAddress() {
        if (StringUtils.isNotEmpty(materialModel.getBankPccName())) {
            mAddressTet.setText(materialModel.getBankPccName());
            mAddressTet.setTag(R.id.tag_bankpcc, materialModel.getBankPcc());
            mBankCardNumTet.setEnabled(true);
        } else {
            // The fallback only fills the view. The model gets this area when saveForm sees the
            // tag set.
            DetailAreaModel detailAreaModel = IApplication.getInstance().getDetailArea();
            if (detailAreaModel != null) {
                mBankCardNumTet.setEnabled(true);
                mAddressTet.setText(detailAreaModel.getProvName() + detailAreaModel.getCityName()
                        + detailAreaModel.getDistrictName());
                mAddressTet.setTag(R.id.tag_bankpcc, detailAreaModel.getDistrictCode());
            }
        }
    }

    /**
     * Shows a progress dialog and queries rates for the effective level with the current user's
     * access token. The result, and the dismissal of the progress dialog, are handled by
     * CycleRateQueryCallback.
     */
    final void loadCycleRates() {
        showProgress(getString(R.string.loading), true);
        String authToken = IApplication.getInstance().getUserModel().getAccessToken();
        MarketApi.getInstance().queryCycleRates(authToken, level, new CycleRateQueryCallback(this));
    }

    /**
     * Up navigation follows the same save, reopen and finish path as onBackPressed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                saveForm();
                MerchantInfoEntryActivity.start(this, materialModel);
                finish();
                break;
            default :
                break;
        }
        // The super call still runs after the handled case, so the item is also passed up the
        // usual chain.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Saves before finishing so the model passed to MerchantInfoEntryActivity carries the latest
     * edits. onPause saves and persists again afterwards.
     */
    @Override
    public void onBackPressed() {
        saveForm();
        MerchantInfoEntryActivity.start(this, materialModel);
        finish();
    }

    /**
     * Redraws on every resume, so values set in onActivityResult appear here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        restoreForm();
    }

    /**
     * Saves before persisting, so the stored model holds what is on screen when the activity
     * leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        saveForm();
        MaterialStore.saveMaterial(this, merchantInfoKey, materialModel);
    }

    /**
     * Each field is filled only from non-empty model values, and values are not cleared when the
     * model is empty. The exception is the branch, which is always overwritten.
     */
    private void restoreForm() {
        // 若填写过地区则显示该地区，否则显示应用中保存的地区
        restoreAddress();

        // 设置支付清算
        if (StringUtils.isNotEmpty(materialModel.getCycleDisplay())) {
            mCyclesNameTv.setText(materialModel.getCycleDisplay());
            mRateNameTv.setText(materialModel.getSettleRateDisplay());
        } else {
            // With no saved cycle display, rates are fetched again. After applyCycleRate stores a
            // choice, later resumes skip the network.
            loadCycleRates();
        }

        // 银行卡
        if (StringUtils.isNotEmpty(materialModel.getBankCardNum())) {
            mBankCardNumTet.setTag(R.id.tag_bankcardnum, materialModel.getBankCardNum());
            mBankCardNumTet.setText(StringUtils.formatCardNum(materialModel.getBankCardNum(), 0));
            // Prefix-matches the card number against the card BIN list to fill the bank name. A
            // saved bank name in the next block then overrides it.
            matchBankByCardNum(materialModel.getBankCardNum());
        }

        // 银行型号
        if (StringUtils.isNotEmpty(materialModel.getBankName())) {
            mBankNameTet.setTag(R.id.tag_bankcode, materialModel.getBankCode());
            mBankNameTet.setText(materialModel.getBankName());
            // The branch can be picked only once both a bank and an area are known.
            mBankBranchTet.setEnabled(mAddressTet.getTag(R.id.tag_bankpcc) != null);
        }

        // Contact comes first, so with a single name present, or with an unknown account type, the
        // contact is the default.
        merchantNames = new ArrayList<String>();

        if (StringUtils.isNotEmpty(materialModel.getMerchantContact())) {
            merchantNames.add(materialModel.getMerchantContact());
        }
        if (StringUtils.isNotEmpty(materialModel.getMerchantName())) {
            merchantNames.add(materialModel.getMerchantName());
        }

        Logger.e( "----如果当前是商户---getAccoutType---" + materialModel.getAccoutType());

        // Because && binds tighter than ||, this branch runs for account type "1", or for level
        // "2" with the haoda flag. Example: type "2" at level "2" with the flag still shows the
        // contact, not the merchant name.
        if (merchantNames.size() > 1) {
            if ("1".equals(materialModel.getAccoutType())
                    || "2".equals(materialModel.getLevel())
                    && materialModel.getHaodaFlag()) {
                mAccountNameTet.setText((TextUtils.isEmpty(materialModel.getMerchantContact()) ? "" : materialModel
                        .getMerchantContact()));
            } else if ("2".equals(materialModel.getAccoutType())) {

                if (TextUtils.isEmpty(materialModel.getMerchantName())) {
                    mAccountNameTet.setText(materialModel.getMerchantContact());
                } else {
                    mAccountNameTet.setText(materialModel.getMerchantName());
                }
            } else {
                mAccountNameTet.setText(merchantNames.get(0));
            }
        } else if (merchantNames.size() > 0) {
            // Shows the contact when it exists. When only a merchant name exists, the contact is
            // empty, so the field is set to an empty string.
            mAccountNameTet.setText((TextUtils.isEmpty(materialModel.getMerchantContact()) ? "" : materialModel
                    .getMerchantContact()));
        }

        // 支行
        mBankBranchTet.setTag(R.id.tag_branchnum, materialModel.getUnionNum());
        // Always written, so a reset branch (empty name and number from resetBranchIfBankChanged)
        // clears the field here.
        mBankBranchTet.setText(materialModel.getUnionName());

    }

    private void saveForm() {
        // 开户地区
        if (mAddressTet.getTag(R.id.tag_bankpcc) != null) {
            // Area, bank and card values are written only when their view tag is set. A field the
            // user never filled therefore leaves the model value untouched.
            materialModel.setBankPccName(mAddressTet.getText());
            materialModel.setBankPcc((String) mAddressTet.getTag(R.id.tag_bankpcc));
        }

        // 银行编码, 银行名称
        if (mBankNameTet.getTag(R.id.tag_bankcode) != null) {
            materialModel.setBankCode((String) mBankNameTet.getTag(R.id.tag_bankcode));
            materialModel.setBankName(mBankNameTet.getText());
        }

        // 支行编码
        if (mBankBranchTet.getTag(R.id.tag_branchnum) != null) {
            materialModel.setUnionNum((String) mBankBranchTet.getTag(R.id.tag_branchnum));
        }

        // 支行名称
        materialModel.setUnionName(mBankBranchTet.getText());

        // 银行卡号
        if (mBankCardNumTet.getTag(R.id.tag_bankcardnum) != null) {
            // Stores the number with the display formatting removed, as formatCardNum added it in
            // restoreForm.
            materialModel.setBankCardNum(StringUtils.unformatCardNum(mBankCardNumTet.getText()));
        }

        // 账户名称
        accountName = mAccountNameTet.getText().trim();

        // The account type follows from which known name matches the trimmed text. For example,
        // with contact "A" and merchant name "B", the text "B" gives "2". If both names are equal
        // the contact wins and gives "1", and any other text gives an empty type.
        if (accountName.equals(materialModel.getMerchantContact())) {
            materialModel.setAccoutType("1");
        } else if (accountName.equals(materialModel.getMerchantName())) {
            materialModel.setAccoutType("2");
        } else {
            materialModel.setAccoutType("");
        }

        // At level "1" the account holder is always the merchant contact, whatever the
        // account-name field shows.
        if ("1".equals(materialModel.getLevel())) {
            materialModel.setBankAccName(materialModel.getMerchantContact());
        } else {
            materialModel.setBankAccName(accountName);
        }
    }

    /**
     * Opens the card-number screen under request code 1090 with the raw level, the saved bank-card
     * photo if the file exists, the current card number and branch number if a number is shown,
     * and the area code. The result is read from the extraBankModel extra in onActivityResult.
     */
    final void goToBankCardNum() {
        Intent intent = new Intent(this, CardNumActivity2.class);

        intent.putExtra("level", materialModel.getLevel());
        // currentThreadTimeMillis counts CPU time of this thread, so the logged difference
        // measures only the work of building the intent on this thread.
        long start = SystemClock.currentThreadTimeMillis();
        String bankCardPhoto = materialModel.getPicPath("BUSINESSBANKCARD");

        // The photo path is passed only if it is non-empty and the file is still on disk.
        if (StringUtils.isNotEmpty(bankCardPhoto) && FileUtil2.exists(bankCardPhoto)) {
            intent.putExtra("extraImage", bankCardPhoto);
        }
        // The branch number is paired with the card number and is omitted when no number is shown.
        if (!TextUtils.isEmpty(mBankCardNumTet.getText())) {
            intent.putExtra("extraBankCardNum", mBankCardNumTet.getText());
            intent.putExtra("extraBankBranchNum", (String) mBankBranchTet.getTag(R.id.tag_branchnum));
        }
        intent.putExtra("extraBankPcc", (String) mAddressTet.getTag(R.id.tag_bankpcc));
        intent.putExtra("fromActivity", "MerchantAccountInfoActivity");

        long nowTime = SystemClock.currentThreadTimeMillis();
        Logger.d("点击进入银行卡时1111111111111111111，启动耗时===="
                + (nowTime - start) + "    进入前-----时间=" + nowTime);

        // The result arrives under request code 1090.
        startActivityForResult(intent, 1090);

    }

    /**
     * Returns under request code 1089 with the chosen bank in extraBankModel. The haoda flag is
     * passed on together with the level.
     */
    final void goToBankList() {
        Intent intent = new Intent(this, BankListActivity.class);
        intent.putExtra("level", materialModel.getLevel());
        intent.putExtra("EXTRA_HAODA_FLAG", materialModel.getHaodaFlag());
        startActivityForResult(intent, 1089);
    }

    /**
     * Previews the photo stored under the BUSINESSBANKCARD key, titled with the header text. If
     * there is no such file, a dialog that cannot be cancelled asks for the photo first and offers
     * one button.
     */
    private void previewLicence() {
        String licencePhoto = materialModel.getPicPath("BUSINESSBANKCARD");
        if (StringUtils.isNotEmpty(licencePhoto) && FileUtil2.exists(licencePhoto)) {
            String title = mHeaderRightTv.getText().toString();
            startActivity(new Intent(this, PreviewImageActivity.class).putExtra(
                    "extraImage", licencePhoto).putExtra("extraImageTitle",
                    title));
        } else {
            new AlertDialog.Builder(MerchantAccountInfoActivity.this).setCancelable(false).setMessage(R.string.notice_take_licence_photo_first)
                    .setPositiveButton(R.string.understood, new CoMarketingCancelListener(MerchantAccountInfoActivity.this)).create()
                    .show();
        }

    }

    /**
     * Lists merchantNames in a popup anchored under the given view. An item click is handled by
     * AccountNameItemClickListener through the popupWindow field.
     */
    void showAccountDropdown(View view) {
        View menuView = getLayoutInflater().inflate(R.layout.layout_popup_menu, null);

        ArrayAdapter adapter = new ArrayAdapter<>(this, R.layout.item_row, merchantNames);
        ListView list = (ListView) menuView.findViewById(R.id.listview);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AccountNameItemClickListener(this));

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The popup takes half the screen width but at least 300 pixels. For example, a 480-pixel
        // screen gives 240, raised to 300, and a 1080-pixel screen gives 540.
        int width = dm.widthPixels / 2;
        // 最小宽度 300 像素
        width = width <= 300 ? 300 : width;

        popupWindow = new PopupWindow(menuView, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);

        popupWindow.setOutsideTouchable(true);
        // The popup gets a background drawable together with outside touch, which lets a touch
        // outside dismiss it on older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        VdsAgent.showAsDropDown(popupWindow,view);
    }

    /**
     * Copies the chosen cycle and rate ids plus their display names into the model. restoreForm
     * later shows the display names and, since the cycle display is now non-empty, stops reloading
     * rates.
     */
    private void applyCycleRate(CycleRateModel cycleRateModel) {
        materialModel.setSettleCycleId(cycleRateModel.getCyclesID());
        materialModel.setSettleRateId(cycleRateModel.getRateId());
        materialModel.setCycleRateModel(cycleRateModel);
        materialModel.setCycleDisplay(cycleRateModel.getCyclesName());
        materialModel.setSettleRateDisplay(cycleRateModel.getRateName());
    }

    /**
     * Passes the rate list, the whole model and the current rate id under request code 1010. The
     * reply comes back as a CycleRateModel stored under the key "bundle_material_model".
     */
    private void goToPaymentClear() {
        Intent intent = new Intent(this, PaymentClearV3Activity.class);
        intent.putExtra("extra_cycle_rate_model", cycleRateModels);
        intent.putExtra("bundle_material_model", materialModel);

        intent.putExtra("extra_cycle_rate_key", materialModel.getSettleRateId());
        startActivityForResult(intent, 1010);

    }

    /**
     * OCR results under request code 223 use their own result codes, handled by handleOcrResult,
     * before the generic checks. RESULT_CANCELED is 0 and RESULT_OK is -1, so an OCR cancel also
     * enters the cancel block below, which only acts on 1090.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 223) {
            handleOcrResult(resultCode, data);

        }
        // 取消银行卡号界面时重置状态
        if (resultCode == RESULT_CANCELED) {
            // Cancelling the card-number screen returns cardNumState to its default, as a
            // successful return does.
            switch (requestCode) {
                case 1090 :
                    cardNumState = CARD_NUM_STATE_DEFAULT;
                    break;

                default :
                    break;
            }
        }

        // result == RESULT_OK
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                // 完善银行信息界面, 传回银行卡号和银行编码
                case 1090 :
                    // The card-number screen returns the number, bank code and bank name. The
                    // branch is cleared first if the bank changed, because
                    // resetBranchIfBankChanged compares against the bank code still stored in the
                    // model.
                    BankModel bankModel = (BankModel) data.getSerializableExtra("extraBankModel");
                    if (bankModel != null) {
                        Logger.e(bankModel.toString());
                        // Must run before setBankCode below, or the comparison would always see
                        // the new code.
                        resetBranchIfBankChanged(bankModel);

                        // 保存银行卡号, 银行编码
                        materialModel.setBankCardNum(bankModel.getBankCardNum());
                        materialModel.setBankCode(bankModel.getBankCode());
                        materialModel.setBankName(bankModel.bankName);
                        mBankNameTet.setEnabled(true);
                    }
                    cardNumState = CARD_NUM_STATE_DEFAULT;

                    break;
                // 进入选择银行界面,将银行型号和银行编码传回
                case 1089 :
                    // Runs before the null check, so the branch enablement follows the area tag
                    // even if no bank came back.
                    mBankBranchTet.setEnabled(mAddressTet.getTag(R.id.tag_bankpcc) != null);
                    BankModel selectedBank = (BankModel) data.getSerializableExtra("extraBankModel");
                    if (selectedBank != null) {
                        resetBranchIfBankChanged(selectedBank);
                        materialModel.setBankCode(selectedBank.getBankCode());
                        materialModel.setBankName(selectedBank.getBankName());

                    }
                    break;
                case 1098: {
                    // The chosen area is written straight into the model. restoreAddress shows it
                    // on resume because the saved area name is now non-empty.
                    DetailAreaModel areaModel = (DetailAreaModel) data.getSerializableExtra("extraAreaModel");
                    mBankCardNumTet.setEnabled(true);
                    materialModel.setBankPccName(areaModel.getProvName() + areaModel.getCityName()
                            + areaModel.getDistrictName());
                    materialModel.setBankPcc(areaModel.getDistrictCode());
                    break;
                }
                case 1092 :
                    // 进入自己设置支行，并将支行名和支行编码传回
                    BankModel bankRemarktModel = (BankModel) data
                            .getSerializableExtra("extraBankModel");
                    // A branch picked from the list stores its number and name and drops any
                    // manual name. A manually typed branch stores the typed name as both union and
                    // manual name, and has no number.
                    if (!bankRemarktModel.isManualInput()) {
                        materialModel.setUnionNum(bankRemarktModel.unionNo);
                        materialModel.setUnionName(bankRemarktModel.unionName);
                        materialModel.setBranchManualInput(false);
                        materialModel.setManualBranchName(null);

                    } else if (bankRemarktModel.isManualInput()) {
                        materialModel.setBranchManualInput(true);
                        String unionName = bankRemarktModel.getUnionName();
                        materialModel.setManualBranchName(unionName);
                        materialModel.setUnionName(unionName);
                        materialModel.setUnionNum(null);
                    }
                    break;
                case 1010 :
                    // 进入支付清算页面，将支付清算传回
                    CycleRateModel cycleRateModel = (CycleRateModel) data
                            .getSerializableExtra("bundle_material_model");
                    // The returned cycle and rate replace the stored ones. Their display strings
                    // appear on the next restoreForm.
                    applyCycleRate(cycleRateModel);
                    break;

                default :
                    break;
            }
        }

    }

    /**
     * Clears the branch and the manual-input flag when the new bank code is empty or differs from
     * the stored one. For example, stored "X" and new "Y" clear it, while "X" again keeps it.
     */
    private void resetBranchIfBankChanged(BankModel bankModel) {

        if (TextUtils.isEmpty(bankModel.getBankCode())
                || !bankModel.getBankCode().equals(materialModel.getBankCode())) {// 更换了银行
            // 就清空支行
            materialModel.setUnionNum("");
            materialModel.setUnionName("");
            materialModel.setBranchManualInput(false);
        }
    }

    /**
     * 处理ocr回调结果
     */
    private void handleOcrResult(int resultCode, Intent data) {
        // Result 1 carries a scanned card. Codes 0, 2 and 3 and any other value only show a toast.
        switch (resultCode) {
            case 0 :
                Toast.makeText(this, R.string.ocr_scan_cancle, Toast.LENGTH_LONG).show();
                break;
            case 1 :
                // Only non-empty scanned values overwrite the model. A scan that finds a number
                // but no bank name keeps the saved bank name, and no bank code is set from the
                // scan.
                BankCard result = data.getParcelableExtra("com.sensetime.card.scanResult");
                if (result != null) {
                    if (!TextUtils.isEmpty(result.getBankName())) {
                        materialModel.setBankName(result.getBankName());
                    }
                    if (!TextUtils.isEmpty(result.getNumber())) {
                        materialModel.setBankCardNum(result.getNumber());
                    }
                } else {
                    Toast.makeText(this, R.string.ocr_bankcard_error, Toast.LENGTH_LONG).show();
                }
                break;
            case 2 :
                Toast.makeText(this, R.string.ocr_camare_not_use, Toast.LENGTH_LONG).show();
                break;
            case 3 :
                Toast.makeText(this, "2131166337" + getPackageName(), Toast.LENGTH_LONG).show();
                break;
            default :
                Toast.makeText(this, R.string.ocr_bankcard_error, Toast.LENGTH_LONG).show();
                break;
        }
    }

    /**
     * The joint-merchant row and the TipsEditText button modes have their own listeners, so they
     * do not pass through this switch.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 支付清算
            case R.id.rl_payment_clear :

                goToPaymentClear();

                break;
            case R.id.btn_next :
                saveForm();
                MerchantInfoEntryActivity.start(this, materialModel);
                finish();

                break;
            // 拍摄银行卡
            case R.id.iv_bank_card_ocr :
                // The scanner screen is configured through extras: back-button drawable, rectified
                // image, portrait orientation and tip text. It returns under request code 223.
                Intent ocrIntent = new Intent(this, BankCardActivity.class);

                ocrIntent.putExtra("com.sensetime.card.backDrawable", R.drawable.btn_scan_back);
                ocrIntent.putExtra("com.sensetime.card.rectifiedImage", true);
                ocrIntent.putExtra("com.sensetime.card.orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                ocrIntent.putExtra("com.sensetime.card.scanTips", getString(R.string.ocr_bankcard_scan_tips));
                startActivityForResult(ocrIntent, 223);
                break;
            // 账户名称下拉框

            case R.id.ibtn_account_dropdown :
                showAccountDropdown(findViewById(R.id.ibtn_account_dropdown));
                break;

            case R.id.tv_header_right :
                previewLicence();

                break;
            default :
                break;

        }
    }

    // 验证银行卡号有效性
    final void verifyBankBusiness() {
        // Sends the trimmed card number and the merchant id under the verify_bank_business key.
        // BankCardRepeatCallback handles the reply.
        MarketApi.getInstance().verifyMerchantValue("verify_bank_business", mBankCardNumTet.getTrimText(),
                materialModel.getMerchantId(), new BankCardRepeatCallback(this));
    }

    // 根据卡bin表查看新填的银行卡属于哪个银行
    private void matchBankByCardNum(String cardNum) {
        // Returns without change when the BIN list is missing or empty.
        List<CardBinModel> cardBinModels = CardBinLoader.loadCardBins();
        if (cardBinModels == null || cardBinModels.size() == 0) {
            return;
        }
        for (Iterator<CardBinModel> iterator = cardBinModels.iterator(); iterator.hasNext();) {
            CardBinModel binModel = iterator.next();
            List<String> binlist = binModel.getBinNums();
            for (Iterator<String> binIterator = binlist.iterator(); binIterator.hasNext();) {
                String binnums = binIterator.next();
                // A prefix match sets the bank tag and name. The break ends only the scan of this
                // model's prefixes and the outer loop goes on, so when several banks match, the
                // last one in the list sets the field.
                if (cardNum.startsWith(binnums)) {
                    mBankNameTet.setTag(R.id.tag_bankcode, binModel.getBankCode());
                    mBankNameTet.setText(binModel.getBankName());
                    break;
                }

            }
        }
    }

    /**
     * State of the card-number flow. The shown code only ever sets it to the default value, both
     * when the 1090 request returns and when it is cancelled.
     */
    int cardNumState = CARD_NUM_STATE_DEFAULT;

    private final static int CARD_NUM_STATE_DEFAULT = 0; // 默认
}
