/*
 * Lets the user choose among three account-type items (merchant, individual and QR code), each
 * showing daily and per-receipt limits fetched from a rate query. It writes the chosen type's
 * level, level name, account type and daily limit into a MaterialModel. The static start methods
 * put an integer page-type code into the intent, plus a mobile, a MaterialModel or an explanation
 * text. onCreate binds the views, reads those extras, attaches listeners, adapts titles and
 * visibility to the page-type code, and then requests the rates. Helper listener and callback
 * objects are built with a reference to this activity, and the package-visible fields and final
 * methods are what they can reach. accountType must hold one of the item tags set in
 * setupTypeViews before applyTypeToModel runs, because level, name and limit are all chosen from
 * it.
 */
package com.torderel.marketbox.apply;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.BaseActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.session.MaterialStore;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.model.MaterialModel;
import com.torderel.marketbox.model.UserModel;
import com.torderel.marketbox.network.model.AmountRateModel;
import com.torderel.marketbox.ui.FormatWatcher;
import com.torderel.marketbox.ui.TipsEditText;
import com.torderel.marketbox.ui.UpdatedCheckableLinearLayout;
import com.torderel.marketbox.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener only for the instructions label; the type items use the separate
 * typeClickListener.
 */
public class MerchantTypeActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tv_ins)
    TextView mInsTv;
    @Bind(R.id.rl_mobile)
    RelativeLayout mMobileRl;
    @Bind(R.id.tet_mobile)
    TipsEditText mMobileTet;
    @Bind(R.id.daily_balance_merchant)
    CheckedTextView mDailyBalanceMerchant;
    @Bind(R.id.each_receipt_balance_debit_merchant)
    CheckedTextView mEachReceiptBalanceDebitMerchant;
    @Bind(R.id.item_merchant)
    UpdatedCheckableLinearLayout mMerchantItem;
    @Bind(R.id.daily_balance_individual)
    CheckedTextView mDailyBalanceIndividual;
    @Bind(R.id.each_receipt_balance_debit_credit_individual)
    CheckedTextView mEachReceiptBalanceDebitCreditIndividual;
    @Bind(R.id.item_individual)
    UpdatedCheckableLinearLayout mIndividualItem;
    @Bind(R.id.item_qr_code)
    UpdatedCheckableLinearLayout mQrCodeItem;
    @Bind(R.id.ct_merchant_bankcard_type_1)
    CheckedTextView mCtMerchantBankcardType1;
    @Bind(R.id.ct_personal_bankcard_type)
    CheckedTextView mCtPersonalBankcardType;
    @Bind(R.id.daily_balance_haoda)
    CheckedTextView mDailyBalanceHaoda;
    @Bind(R.id.each_receipt_balance_debit_haoda)
    CheckedTextView mEachReceiptBalanceDebitHaoda;
    @Bind(R.id.ct_merchant_bankcard_haoda)
    CheckedTextView mCtMerchantBankcardHaoda;
    @Bind(R.id.ct_merchant_haoda)
    CheckedTextView mCtMerchantHaoda;
    @Bind(R.id.ctv_haoda)
    CheckedTextView mCtvHaoda;
    @Bind(R.id.ctv_account_type_haoda)
    CheckedTextView mCtvAccountTypeHaoda;

    /**
     * Holds the tag of the selected type item ("type_merchant", "type_individual" or
     * "type_qrcode"). It is null until set, and applyTypeToModel and applyLimitAmount both read
     * it.
     */
    String accountType = null;

    /**
     * Checker attached to the mobile field in bindListeners. As a field initialiser it is built at
     * construction, before onCreate, with a reference to this activity.
     */
    private TipsEditText.TipsEditTextChecker mobileChecker = new MobileValidator(this);

    @Bind(R.id.daily_balance_wechat)
    CheckedTextView mDailyBalanceWechat;
    @Bind(R.id.daily_balance_alipay)
    CheckedTextView mDailyBalanceAlipay;
    @Bind(R.id.each_receipt_balance_debit_credit_wechat)
    CheckedTextView mEachReceiptBalanceDebitCreditWechat;
    @Bind(R.id.ct_wechat_bankcard_type)
    CheckedTextView mCtWechatBankcardType;
    @Bind(R.id.each_receipt_balance_debit_credit_alipay)
    CheckedTextView mEachReceiptBalanceDebitCreditAlipay;
    @Bind(R.id.ct_alipay_bankcard_type)
    CheckedTextView mCtAlipayBankcardType;
    @Bind(R.id.ctv_wechat)
    CheckedTextView mCtvWechat;
    @Bind(R.id.ctv_alipay)
    CheckedTextView mCtvAlipay;

    /**
     * Receives FormatWatcher results for the mobile field; bindListeners wires it in.
     */
    private FormatWatcher.FormatChecker formatListener = new FormatResultProvider(this);
    /**
     * Rate entries read by showQuotas and applyLimitAmount. Both iterate the list, so it has to be
     * filled before either of them runs.
     */
    List<AmountRateModel> amountRates;
    UpdatedCheckableLinearLayout selectedItem;

    FormatWatcher mobileFormatWatcher;
    /**
     * Mobile number sent with the merchant query. It comes from the intent for page type 34981 or
     * from the material for 34978.
     */
    String mobile;
    boolean hasMerchantInfo = false;
    /**
     * True when the incoming material's level is "1"; only readIntentExtras sets it.
     */
    boolean isIndividualLevel = false;

    boolean isReady = false;
    MaterialModel material = null;
    /**
     * Page-type code from the intent, or -1 when absent. The switches in readIntentExtras,
     * setupTypeViews and onResume branch on it.
     */
    int comeFromPageType = -1;

    /**
     * Adds only the explanation text and the page type, with no material or mobile extra.
     * showEnterExplain displays the text before the merchant query.
     */
    public static void startWithExplain(Context context, String explain, int pageType) {
        Intent intent = new Intent(context, MerchantTypeActivity.class);
        intent.putExtra("bundle_come_from_page_type", pageType);
        intent.putExtra("bundle_enter_merchant_explain", explain);
        context.startActivity(intent);
    }

    /**
     * When the intent has no explanation, the merchant query runs at once. Otherwise a dialog
     * shows the text and nothing is queried here.
     */
    final void showEnterExplain() {
        String enterExplain = getIntent().getStringExtra("bundle_enter_merchant_explain");
        if (TextUtils.isEmpty(enterExplain)) {
            queryMerchantInfo();
        } else {
            View root = LayoutInflater.from(this).inflate(R.layout.dialog_limit_business, null);

            final Dialog dialog = new Dialog(this, R.style.cusdom_dialog);
            // Both flags are off, so neither the back key nor a tap outside closes the dialog. The
            // btn_ok listener is handed both the dialog and this activity.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(root);
            ((TextView) root.findViewById(R.id.tv_limit_tip)).setText(enterExplain);
            root.findViewById(R.id.btn_ok).setOnClickListener(new MerchantTypeDialogClickListener(this, dialog));

            VdsAgent.showDialog(dialog);
        }
    }

    /**
     * readIntentExtras reads this mobile extra only when the page type is 34981.
     */
    public static void startWithMobile(Context context, int pageType, String mobile) {
        Intent intent = new Intent(context, MerchantTypeActivity.class);
        intent.putExtra("bundle_come_from_page_type", pageType);
        intent.putExtra("bundle_merchant_mobile", mobile);
        context.startActivity(intent);
    }

    /**
     * readIntentExtras reads the material only for page types 34978, 34979 and 34980, and reads
     * its level straight away, so a material has to accompany those codes.
     */
    public static void startWithMaterial(Context context, int pageType, MaterialModel material) {
        Intent intent = new Intent(context, MerchantTypeActivity.class);
        intent.putExtra("bundle_come_from_page_type", pageType);
        intent.putExtra("bundle_material_model", material);
        context.startActivity(intent);
    }

    /**
     * Same extras as startWithMaterial, but launched for a result so the caller's onActivityResult
     * receives requestCode.
     */
    public static void startForResult(Activity activity, int pageType, MaterialModel materialModel, int requestCode) {
        Intent intent = new Intent(activity, MerchantTypeActivity.class);
        intent.putExtra("bundle_come_from_page_type", pageType);
        intent.putExtra("bundle_material_model", materialModel);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_merchant_type);
        // Must follow setContentView, because the generated binder looks up the ids in the
        // inflated layout.
        ButterKnife.bind(this);

        // readIntentExtras has to come before setupTypeViews, which switches on comeFromPageType
        // and reads material. bindListeners also runs before setupTypeViews writes the mobile
        // text.
        readIntentExtras();
        bindListeners();
        setupTypeViews();
        loadAmountRates();

    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // Codes 34978 to 34980 carry a material and 34981 carries a mobile. Any other code,
            // including the -1 default, reads nothing more.
            comeFromPageType = intent.getIntExtra("bundle_come_from_page_type", -1);
            switch (comeFromPageType) {
                case 34978:
                case 34979:
                case 34980:
                    material = (MaterialModel) intent.getSerializableExtra("bundle_material_model");
                    // Level "1" is the individual type, the same mapping that selectCurrentLevel
                    // and applyTypeToModel use.
                    isIndividualLevel = "1".equals(material.getLevel());
                    break;
                case 34981:
                    mobile = intent.getStringExtra("bundle_merchant_mobile");
                    break;
            }
        }

    }

    private void setupTypeViews() {
        // These tags are the exact strings that applyTypeToModel and applyLimitAmount compare
        // accountType against.
        mMerchantItem.setTag("type_merchant");
        mIndividualItem.setTag("type_individual");
        mQrCodeItem.setTag("type_qrcode");

        mMerchantItem.setEnabled(false);
        mIndividualItem.setEnabled(false);
        mQrCodeItem.setEnabled(false);

        UserModel userModel = IApplication.getInstance().getUserModel();
        // The QR-code item and the Haoda views follow flags on the logged-in user. The page-type
        // switch below can still hide the QR item afterwards.
        mQrCodeItem.setVisibility("1".equals(userModel.getOpenEnterMccMcht()) ? View.VISIBLE : View.GONE);
        setHaodaVisible("1".equals(userModel.getOpenEnterHaoDaMcht()) ? View.VISIBLE : View.GONE);

        // The case labels are ordered so that 34978 takes the mobile from the material, runs the
        // 34981 steps, then takes the default title, stopping only at the default's break. 34979
        // and 34980 both hide the mobile row; 34980 also hides the QR item.
        switch (comeFromPageType) {
            case 34978:
                mobile = material.getMobile();
                // falls through: the mobile is shown read-only
            case 34981:
                mMobileTet.setEnabled(false);
                // A mobile that fails isValidMobile leaves the disabled field empty instead of
                // showing it.
                if (StringUtils.isValidMobile(mobile)) {
                    mMobileTet.setText(mobile);
                } else {
                    mMobileTet.setText("");
                }
                // Hides the QR item for 34978 and 34981 even when the user flag made it visible.
                mQrCodeItem.setVisibility(View.GONE);

            default:
                setTitle(R.string.fast_regist);
                break;

            case 34979:
                setTitle(R.string.click_here_to_modify_type);
                mMobileRl.setVisibility(View.GONE);
                mMobileTet.setVisibility(View.GONE);
                break;

            case 34980:
                setTitle(R.string.click_here_to_modify_type);
                mMobileRl.setVisibility(View.GONE);
                mMobileTet.setVisibility(View.GONE);
                mQrCodeItem.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Checks the item that matches the material's level. Levels "2" and "4" both map to the
     * merchant item, because showQuotas shows level 4 limits inside it. "1" maps to the individual
     * item and "3" to the QR-code item. Any other level, or a null material, checks nothing.
     */
    final void selectCurrentLevel() {
        if (material != null) {
            if ("2".equals(material.getLevel()) || "4".equals(material.getLevel())) {
                mMerchantItem.setChecked(true);
            } else if ("1".equals(material.getLevel())) {
                mIndividualItem.setChecked(true);
            } else if ("3".equals(material.getLevel())) {
                mQrCodeItem.setChecked(true);
            }
        }
    }

    /**
     * Field initialisers run at construction, before onCreate, so this watcher already exists when
     * bindListeners attaches it.
     */
    private TextWatcher mobileTextWatcher = new MobileTextWatcher(this);

    private void bindListeners() {
        mMerchantItem.setOnClickListener(typeClickListener);
        mIndividualItem.setOnClickListener(typeClickListener);
        mQrCodeItem.setOnClickListener(typeClickListener);
        mInsTv.setOnClickListener(this);

        mMobileTet.getEditText().addTextChangedListener(mobileTextWatcher);
        mMobileTet.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        // Caps input at 13 characters, the same length onResume treats as a complete entry.
        mMobileTet.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        mMobileTet.setChecker(mobileChecker);

        mobileFormatWatcher = new FormatWatcher(this, mMobileTet.getEditText(), mMobileTet.getTipsViewId(),
                1);
        mobileFormatWatcher.setFormatChecker(formatListener);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applies only to page type 34977. A field already at the 13-character cap hides the soft
        // keyboard, and a shorter one shows it so typing can go on.
        if (comeFromPageType == 34977) {
            if (StringUtils.safeString(mMobileTet.getText()).length() >= 13) {
                StringUtils.hideSoftInput(mMobileTet.getEditText());
            } else {
                StringUtils.showSoftInput(mMobileTet.getEditText());
            }
        }
    }

    /**
     * Shared by all three type items. It is initialised with the other fields before onCreate, so
     * it is non-null when bindListeners attaches it.
     */
    private View.OnClickListener typeClickListener = new MerchantTypeItemClickListener(this);

    @Override
    protected void onRestart() {
        super.onRestart();
        // When returning to this screen, reloads the material from MaterialStore keyed by the
        // material's own mobile, or else by the trimmed field text. With neither available,
        // material is kept. isIndividualLevel is not recomputed.
        if (material != null && !TextUtils.isEmpty(material.getMobile())) {
            material = MaterialStore.loadMaterial(material.getMobile());
        } else if (!TextUtils.isEmpty(mMobileTet.getTrimText())) {
            material = MaterialStore.loadMaterial(mMobileTet.getTrimText());
        }
    }

    final void queryMerchantInfo() {
        showProgress(getString(R.string.loading_wait), true);
        MaterialInfoCallback infoCallback = new MaterialInfoCallback(this);
        UserModel userModel = IApplication.getInstance().getUserModel();
        // Sends the mobile field together with the user's access token, not the edit text's
        // current content; infoCallback receives the result.
        MarketApi.getInstance().queryWithToken(userModel.getAccessToken(), mobile, infoCallback);
    }

    private void loadAmountRates() {
        AmountRateCallback amountRateCallback = new AmountRateCallback(this);
        // Shows progress before sending the rate query; the result goes to AmountRateCallback,
        // which is built with this activity.
        showProgress(getString(R.string.loading_wait), false);
        MarketApi.getInstance().queryAmountRates(amountRateCallback);
    }

    /**
     * Fills each type's limit texts from amountRates, one entry at a time. Entries with an unknown
     * level are ignored, and a later entry with the same level overwrites the texts written by an
     * earlier one.
     */
    final void showQuotas() {
        for (AmountRateModel model : amountRates) {
            ArrayList<AmountRateModel.Quota> eachQuota = (ArrayList<AmountRateModel.Quota>) model.getEachQuota();
            switch (model.getLevel()) {
                case "2":
                    AmountRateModel.Quota[] merchant = new AmountRateModel.Quota[2];
                    // Level "2" needs at least two quotas, and the first two are shown joined by
                    // "/". For example, quotas 5000 and 20000 with methods A and B show two
                    // rmb_trim amounts separated by "/" and the method text "A/B".
                    if (eachQuota.size() >= 2) {
                        merchant[0] = model.getEachQuota().get(0);
                        merchant[1] = model.getEachQuota().get(1);
                    }

                    // A null element also leaves the pair incomplete, which hides the merchant
                    // item.
                    if (merchant[0] != null && merchant[1] != null) {
                        mDailyBalanceMerchant.setText(getString(R.string.rmb_trim, StringUtils.formatAmount(model.getDayQuota())));
                        mEachReceiptBalanceDebitMerchant.setText(getString(R.string.rmb_trim,
                                StringUtils.formatAmount(merchant[0].getQuota()))
                                + "/" + getString(R.string.rmb_trim, StringUtils.formatAmount(merchant[1].getQuota())));
                        mCtMerchantBankcardType1.setText(merchant[0].getMethod() + "/" + merchant[1].getMethod());
                    } else {
                        mMerchantItem.setVisibility(View.GONE);
                    }
                    break;

                // Level "4" fills the Haoda views from its first quota. An empty list hides the
                // whole merchant item, the same item that level "2" uses.
                case "4":
                    AmountRateModel.Quota haoda = null;
                    if (eachQuota.size() >= 1) {
                        haoda = model.getEachQuota().get(0);
                    }

                    if (haoda == null) {
                        mMerchantItem.setVisibility(View.GONE);
                    } else {
                        mDailyBalanceHaoda.setText(getString(R.string.rmb_trim, StringUtils.formatAmount(model.getDayQuota())));
                        mCtMerchantBankcardHaoda.setText(haoda.getMethod());
                        mEachReceiptBalanceDebitHaoda.setText(getString(R.string.rmb_trim, StringUtils.formatAmount(haoda.getQuota())));
                    }
                    break;

                // Level "1" uses only the first quota for the individual item, and hides the item
                // when the list is empty.
                case "1":
                    AmountRateModel.Quota modelQuota = null;
                    if (eachQuota.size() >= 1) {
                        modelQuota = eachQuota.get(0);
                    }

                    if (modelQuota == null) {
                        mIndividualItem.setVisibility(View.GONE);
                    } else {
                        mDailyBalanceIndividual.setText(getString(R.string.rmb_trim, StringUtils
                                .formatAmount(model.getDayQuota())));
                        mEachReceiptBalanceDebitCreditIndividual.setText(getString(R.string.rmb_trim, StringUtils
                                .formatAmount(modelQuota.getQuota())));
                        mCtPersonalBankcardType.setText(modelQuota.getMethod());
                    }
                    break;

                case "3":
                    AmountRateModel.Quota qr_wechat_quota = null;
                    AmountRateModel.Quota qr_alipay_quota = null;
                    // Level "3" takes the first quota as wechat and the second as alipay; fewer
                    // than two quotas hides the QR item.
                    if (eachQuota.size() >= 2) {
                        qr_wechat_quota = model.getEachQuota().get(0);
                        qr_alipay_quota = model.getEachQuota().get(1);
                    }

                    if (qr_wechat_quota == null || qr_alipay_quota == null) {
                        mQrCodeItem.setVisibility(View.GONE);
                    } else {
                        if (!TextUtils.isEmpty(model.getNewDayQuota())) {
                            // format: "name:amount|name:amount"
                            String newDayQuota = model.getNewDayQuota();
                            // split takes a regex, so the bar is escaped. For example,
                            // "W:5000|A:3000" gives the names "W" and "A" and the amounts "5000"
                            // and "3000". The amounts are shown as raw text without rmb_trim
                            // formatting. When the string is empty, these four views keep their
                            // layout text.
                            String[] split = newDayQuota.split("\\|");
                            String[] wechat = split[0].split(":");
                            String[] alipay = split[1].split(":");
                            mCtvWechat.setText(wechat[0]);
                            mDailyBalanceWechat.setText(wechat[1]);
                            mCtvAlipay.setText(alipay[0]);
                            mDailyBalanceAlipay.setText(alipay[1]);

                        }
                        // The per-receipt amounts and methods are set whether or not the daily
                        // string was present.
                        mEachReceiptBalanceDebitCreditWechat.setText(getString(R.string.rmb_trim,
                                StringUtils.formatAmount(qr_wechat_quota.getQuota())));
                        mCtWechatBankcardType.setText(qr_wechat_quota.getMethod());
                        mEachReceiptBalanceDebitCreditAlipay.setText(getString(R.string.rmb_trim,
                                StringUtils.formatAmount(qr_alipay_quota.getQuota())));
                        mCtAlipayBankcardType.setText(qr_alipay_quota.getMethod());
                    }

                    break;
            }
        }

    }

    /**
     * Maps accountType to a level: "type_merchant" gives "2", "type_individual" gives "1", and any
     * other value gives "3". The account type is set to "1" in all three branches.
     * resetIfLevelChanged runs before setLevel because it compares against the old level. The
     * parameter shadows the material field, so the caller decides which model is changed.
     */
    void applyTypeToModel(MaterialModel material) {
        if (material != null) {
            if ("type_merchant".equals(accountType)) {
                resetIfLevelChanged("2", material);
                material.setLevel("2");
                material.setLevelName(getString(R.string.merchant));
                material.setAccoutType("1");
                applyLimitAmount(material, amountRates);
            } else if ("type_individual".equals(accountType)) {
                resetIfLevelChanged("1", material);
                material.setLevel("1");
                material.setLevelName(getString(R.string.personal));
                material.setAccoutType("1");
                applyLimitAmount(material, amountRates);
                // An individual account takes the merchant contact as its bank account name, or an
                // empty string when the contact is empty or null.
                material.setBankAccName(TextUtils.isEmpty(material.getMerchantContact()) ? "" :
                        material.getMerchantContact());
            } else {

                resetIfLevelChanged("3", material);
                material.setLevel("3");
                material.setLevelName(getString(R.string.qrcode));
                material.setAccoutType("1");
                applyLimitAmount(material, amountRates);
            }
        }
    }

    /**
     * Clears dependent fields only when moving into or out of level "3". For example, old "2" to
     * new "3" clears them, while old "1" to new "2" keeps everything. A null model or an empty old
     * level clears nothing.
     */
    private void resetIfLevelChanged(String newLevel, MaterialModel materialModel) {
        if (materialModel != null && !TextUtils.isEmpty(materialModel.getLevel())) {
            if (("3".equals(materialModel.getLevel()) && !"3".equals(newLevel)) ||
                    ("3".equals(newLevel) && !"3".equals(materialModel.getLevel()))) {
                clearModelFields(materialModel);
            }
        }
    }

    /**
     * Nulls the rate, terminal, bank and MCC fields together so none of them carries over across
     * the level change.
     */
    private void clearModelFields(MaterialModel materialModel) {
        clearRateFields(materialModel);
        clearTerminalFields(materialModel);
        clearBankFields(materialModel);
        clearMccFields(materialModel);
    }

    private void clearMccFields(MaterialModel materialModel) {
        materialModel.setMccInfoCode(null);
        materialModel.setMccInfoDescr(null);
        materialModel.setMccSortCode(null);
        materialModel.setMccSortName(null);
    }

    private void clearBankFields(MaterialModel materialModel) {
        materialModel.setBankCardNum(null);
        materialModel.setBankName(null);
        materialModel.setUnionName(null);
        materialModel.setUnionNum(null);
    }

    private void clearRateFields(MaterialModel materialModel) {
        materialModel.setCycleDisplay(null);
        materialModel.setSettleRateDisplay(null);
    }

    private void clearTerminalFields(MaterialModel materialModel) {
        materialModel.setSN(null);
        materialModel.setTerminalPrice(null);
        materialModel.setSnApplication(null);
        if (materialModel.getAssesExplain() != null) {
            materialModel.setAssesExplain(null);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // VdsAgent.onClick receives the clicked view first; only the instructions label is then
        // handled here.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_ins:

                // The dialog shows the mobile instructions and is not cancelable, so neither back
                // nor an outside tap closes it; the positive button does.
                new MaterialDialog.Builder(this)
                        .content(R.string.ins_mobile)
                        .positiveText(R.string.understood)
                        .cancelable(false)
                        .show();
                break;
            default:
                break;
        }
    }


    /**
     * Copies into the model's limit the day quota of the rate entry whose level matches
     * accountType. If several entries match, the last one wins. If none matches, the limit stays
     * as it was.
     */
    private void applyLimitAmount(MaterialModel model, List<AmountRateModel> amountRateModels) {
        switch (accountType) {
            case "type_merchant":
                for (AmountRateModel amountRateModel : amountRateModels) {
                    if ("2".equals(amountRateModel.getLevel())) {
                        model.setSaLimitAmt(amountRateModel.getDayQuota());
                    }

                }
                break;

            case "type_individual":
                for (AmountRateModel amountRateModel : amountRateModels) {
                    if ("1".equals(amountRateModel.getLevel())) {
                        model.setSaLimitAmt(amountRateModel.getDayQuota());
                    }
                }
                break;

            case "type_qrcode":
                for (AmountRateModel amountRateModel : amountRateModels) {
                    if ("3".equals(amountRateModel.getLevel())) {
                        model.setSaLimitAmt(amountRateModel.getDayQuota());
                    }
                }
                break;
        }

    }

    /**
     * Shows or hides the Haoda views together. mCtMerchantHaoda itself stays visible but is
     * relabelled: account_type_merchant when the views are shown, account_merchant when they are
     * hidden.
     */
    private void setHaodaVisible(int visible) {
        if (visible == View.VISIBLE) {
            mCtMerchantHaoda.setText(R.string.account_type_merchant);
        } else {
            mCtMerchantHaoda.setText(R.string.account_merchant);
        }
        mCtvHaoda.setVisibility(visible);
        mDailyBalanceHaoda.setVisibility(visible);
        mCtvAccountTypeHaoda.setVisibility(visible);
        mEachReceiptBalanceDebitHaoda.setVisibility(visible);
        mCtMerchantBankcardHaoda.setVisibility(visible);
    }

}
