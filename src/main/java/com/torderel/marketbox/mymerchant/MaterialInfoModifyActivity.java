/*
 * Lets the user edit and resubmit a merchant application carried in an AuditMaterialModel.
 * onCreate reads that model, configures views by its level, attaches checkers, watchers and
 * listeners, and then fills the form. Fields named in the model's semicolon-delimited
 * fieldStringPinjie are marked red. Pickers started for a result write their choice back into both
 * the views and auditModel in onActivityResult. Submitting disables the complete item, checks
 * certificate numbers, builds a new MaterialModel from the three info layouts, checks photos and
 * rent price, then either checks the SN or calls verifyBeforeEnterMerchant. Helper classes in the
 * package receive this activity and share auditModel, materialModel and the SN flags through its
 * package-level members.
 */
package com.torderel.marketbox.mymerchant;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.BankBranchActivity;
import com.torderel.marketbox.BankListActivity;
import com.torderel.marketbox.BaseActivity;
import com.torderel.marketbox.IdentityAuthActivity;
import com.torderel.marketbox.LocationReceiver;
import com.torderel.marketbox.PhotoPreviewActivity;
import com.torderel.marketbox.ProfileQRCodeScanActivity;
import com.torderel.marketbox.ProvinceActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.apply.AssessmentMethodSelectedActivity;
import com.torderel.marketbox.apply.CardNumActivity2;
import com.torderel.marketbox.apply.MccSort2Activity;
import com.torderel.marketbox.apply.MerchantTypeActivity;
import com.torderel.marketbox.apply.PaymentClearV3Activity;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.material.ClearPhotoTracker;
import com.torderel.marketbox.material.InstitutionHandler;
import com.torderel.marketbox.material.MerchantInstitution;
import com.torderel.marketbox.material.PersonalInstitution;
import com.torderel.marketbox.model.AssessmentMethod;
import com.torderel.marketbox.model.AuditMaterialModel;
import com.torderel.marketbox.model.BankModel;
import com.torderel.marketbox.model.CycleRateModel;
import com.torderel.marketbox.model.DetailAreaModel;
import com.torderel.marketbox.model.LivingIdentityModel;
import com.torderel.marketbox.model.MaterialModel;
import com.torderel.marketbox.model.SnModel;
import com.torderel.marketbox.model.UserModel;
import com.torderel.marketbox.network.callback.ResponseCallback;
import com.torderel.marketbox.ui.ClearTextEditView;
import com.torderel.marketbox.ui.MaterialInfoBaseView;
import com.torderel.marketbox.ui.MaterialInfoButton;
import com.torderel.marketbox.ui.MaterialInfoEditText;
import com.torderel.marketbox.util.DialogUtil;
import com.torderel.marketbox.util.PhotoNameMapper;
import com.torderel.marketbox.util.StringUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Timer;

/**
 * Implements View.OnClickListener so that one onClick switch handles taps on the pickers, toggles
 * and dialogs registered in bindListeners.
 */
public class MaterialInfoModifyActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.root_layout)
    LinearLayout mRootLayout;
    /**
     * buildSubmitModel validates this container, then mLlBusinessInfo, then mLlAccountInfo. Only
     * direct MaterialInfoBaseView children, and those one FrameLayout deep, are read.
     */
    @Bind(R.id.ll_personal_info)
    LinearLayout mLlPersonalInfo;
    @Bind(R.id.ll_business_info)
    LinearLayout mLlBusinessInfo;
    @Bind(R.id.ll_account_info)
    LinearLayout mLlAccountInfo;
    @Bind(R.id.scrollView)
    ScrollView mScrollView;
    /**
     * Shown and hidden together with mOneCertificateTv: visible for merchant levels, gone for the
     * others.
     */
    @Bind(R.id.line_one_certificate)
    View mOneCertificateLine;

    // 共有信息
    @Bind(R.id.mobile)
    MaterialInfoEditText mMobile;
    @Bind(R.id.phototips)
    TextView mPhototips;
    /**
     * Keeps the cycle id, rate id and both display strings as view tags. collectViewValue reads
     * the tags, not the text, so whatever changes the selection must update the tags as well as
     * the text.
     */
    @Bind(R.id.payclear_info)
    MaterialInfoButton mPayClearInfo;
    /**
     * Hidden for level "3". Otherwise it is shown only while an SN is present, and it opens the
     * unbind confirmation.
     */
    @Bind(R.id.tv_unbind_sn)
    TextView mUnbindSnTv;
    @Bind(R.id.iv_sn_scan)
    ImageView mIvSnScan;
    /**
     * For levels other than "3" this field takes no typing, and a tap goes to SnClickListener.
     * Level "3" gets numeric input and can also be filled by the QR scanner through request 1011.
     */
    @Bind(R.id.sn)
    MaterialInfoEditText mSn;
    /**
     * Visible only when the model's snApplication is "1". Whether it can be tapped comes from the
     * chooseAble flag.
     */
    @Bind(R.id.assessment_method)
    MaterialInfoButton mAssessmentMethod;

    // 用户信息

    @Bind(R.id.line_identity_authentication)
    View mIdentityAuthenticationLine;
    /**
     * Shown only when the logged-in user's ztserviceOpen is "1"; it starts identity authentication
     * with request 41395.
     */
    @Bind(R.id.rl_identity_authentication)
    RelativeLayout mIdentityAuthenticationRl;
    @Bind(R.id.tv_identity_authentication_status)
    TextView mIdentityAuthenticationStatusTv;
    @Bind(R.id.tv_identity_authentication)
    TextView mIdentityAuthenticationTv;
    /**
     * A tap opens MerchantTypeActivity and closes this screen, except for levels "3" and "4",
     * where the tap does nothing.
     */
    @Bind(R.id.view_type)
    RelativeLayout mViewType;
    /**
     * Disabled in setupViews. Its text is set from the level in fillFormFromModel.
     */
    @Bind(R.id.merchant_type)
    MaterialInfoButton mMerchantType;

    @Bind(R.id.personal_name)
    MaterialInfoEditText mPersonalName;
    @Bind(R.id.idcard)
    MaterialInfoEditText mIdcard;

    /**
     * Opens the photo preview with request 1115. mViewPhotoTv turns red when any photo field is
     * listed in fieldStringPinjie.
     */
    @Bind(R.id.view_photo)
    RelativeLayout mViewPhoto;
    @Bind(R.id.tv_view_photo)
    TextView mViewPhotoTv;

    // 商户信息
    @Bind(R.id.tv_merchant_name)
    MaterialInfoEditText mMerchantName;
    @Bind(R.id.mcc_sort)
    MaterialInfoButton mMccSort;
    /**
     * Three tags go with the displayed text: tag_merchantpcc holds the district code,
     * tag_merchantpccname holds the name joined without separators, and tag_merchantpcctxt holds
     * the name joined with commas.
     */
    @Bind(R.id.regions_address)
    MaterialInfoButton mRegionsAddress;
    @Bind(R.id.business_address)
    MaterialInfoEditText mBusinessAddress;
    @Bind(R.id.payclear_type)
    RelativeLayout mPayclearType;

    /**
     * Its selected state mirrors the model's isOneCertificate. toggleOneCertificateState keeps the
     * two in step.
     */
    @Bind(R.id.tv_one_certificate)
    TextView mOneCertificateTv;
    /**
     * Limited to 18 characters. When one-certificate is selected and exactly 18 characters are
     * entered, this number also stands for the organization code and the tax number.
     */
    @Bind(R.id.business_licence)
    MaterialInfoEditText mBusinessLicence;
    /**
     * Limited to 10 characters by setupOrgCodeInput.
     */
    @Bind(R.id.org_struct_code)
    MaterialInfoEditText mOrgStructCode;
    /**
     * Limited to 21 characters by setupTaxInput.
     */
    @Bind(R.id.tax_register_num)
    MaterialInfoEditText mTaxRegisterNum;

    // 账户信息
    @Bind(R.id.bank_pcc)
    MaterialInfoButton mBankPcc;
    @Bind(R.id.bank_card_num)
    MaterialInfoButton mBankCardNum;
    @Bind(R.id.bank_name)
    MaterialInfoButton mBankName;
    @Bind(R.id.bank_opener_namelayout)
    LinearLayout mBankOpenerNamelayout;
    /**
     * Its items come from merchantNames. In collectViewValue, position plus one becomes the
     * account type for merchant levels. In buildSubmitModel, the selected name becomes
     * bankAccName.
     */
    @Bind(R.id.bankAccountOpenerSp)
    Spinner mBankAccountOpenerSp;
    @Bind(R.id.branch_name)
    MaterialInfoButton mBranchName;

    @Bind(R.id.tv_specialinstructions)
    TextView mSpeInstructionsTv;
    @Bind(R.id.ibtn_special_instructions)
    ImageButton mSpecialinstructionsBtn;
    /**
     * Always made visible by refreshSpecialInstructions; a tap opens the remark dialog.
     */
    @Bind(R.id.merchantinfo_enter_spe_rl)
    RelativeLayout mSpeInstructionsRl;

    @Bind(R.id.ibtn_bank_joint_merchant)
    ImageButton mBankJointMerchantBtn;
    @Bind(R.id.tv_bank_joint_merchant)
    TextView mBankJointMerchantTv;
    /**
     * A tap turns co-marketing off at once, or asks for confirmation before turning it on.
     */
    @Bind(R.id.rl_bank_joint_merchant)
    RelativeLayout mBankJointMerchantRl;
    /**
     * Shown with mAssessmentMethod. Its trimmed text becomes the terminal price and is required
     * while snApplication is "1".
     */
    @Bind(R.id.rent_sn_price)
    MaterialInfoEditText mRentSnPrice;

    /**
     * Null until onPrepareOptionsMenu runs, which is why setCompleteEnabled checks it first.
     */
    private MenuItem completeMenuItem;
    /**
     * While this is false, buildSubmitModel writes account type "1". For merchant levels,
     * collectViewValue later replaces the type with the spinner position when it reaches
     * mMerchantName.
     */
    boolean isAccountTypeSet = false;
    /**
     * Built by buildSubmitModel on each submit attempt and null before the first one.
     * submitMaterial builds it itself when it is still null.
     */
    MaterialModel materialModel;
    /**
     * Set from the result of request 41395. applyIdentityAuth uses it only when its name and ID
     * match the form.
     */
    private LivingIdentityModel livingIdentity;
    private LocationReceiver locationReceiver;
    /**
     * Read from the launch intent. When true, setupViews adds licence and picture fields to
     * fieldStringPinjie, and the merchant name starts out empty.
     */
    private boolean isPersonToMerchant = false;

    /**
     * One watcher instance is added to both the ID card and the name fields, so an edit to either
     * one reaches it.
     */
    private TextWatcher identityTextWatcher = new IdentityTextWatcher(this);
    /**
     * Shared by submitCheckSn and onSnBound, so both verification requests end in the same
     * callback.
     */
    private ResponseCallback<String> checkCallback = new MerchantVerifyCallback(this);
    /**
     * The screen's working copy. Results 1115, 1019, 41394 and 41395 replace it with the model
     * returned by the picker.
     */
    AuditMaterialModel auditModel;
    /**
     * True only when no SN was loaded and the level is not "4". submitCheckSn then checks the SN
     * before verifying, and onSnBound clears the flag.
     */
    boolean needSnCheck;
    /**
     * Set once the box is unbound from this screen.
     */
    boolean snUnbound;
    Animation shakeAnimation;
    /**
     * The spinner adapter is backed by merchantNames, so list order decides spinner positions. For
     * levels "2" and "3"-style merchant forms other than "4", the merchant name is at 0 and the
     * contact at 1; otherwise only the contact is listed.
     */
    ArrayAdapter<String> nameAdapter;
    ArrayList<String> merchantNames;

    /**
     * Set to true in setupViews for level "2" or "4". It chooses the institution presenter, the
     * MCC checker and the certificate checks.
     */
    boolean isMerchantLevel;
    /**
     * A MerchantInstitution for merchant levels and a PersonalInstitution otherwise; checkPhotos
     * hands photo validation to it.
     */
    private InstitutionHandler presenter;
    /**
     * Captured in onCreate and used as the width of the bottom-anchored remark dialog.
     */
    private int screenWidth;

    /**
     * Puts the model under "bundle_material_model". readIntent casts it back to
     * AuditMaterialModel, so the caller must pass an instance of that subtype.
     */
    public static void launchForResult(Activity activity, MaterialModel model,
                                       int requestCode) {
        Intent intent = new Intent(activity, MaterialInfoModifyActivity.class);

        intent.putExtra("bundle_material_model", model);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same extra as launchForResult plus the person-to-merchant flag. The calling activity is
     * finished right after the start.
     */
    public static void launch(Activity activity, MaterialModel model, boolean isPersonToMerchant) {
        Intent intent = new Intent(activity, MaterialInfoModifyActivity.class);

        intent.putExtra("bundle_material_model", model);
        intent.putExtra("is_person_to_merchant", isPersonToMerchant);
        activity.startActivity(intent);
        activity.finish();
    }


    /**
     * The order matters. readIntent must come before setupViews and bindListeners, because both
     * read auditModel's level. setupViews creates merchantNames before fillFormFromModel fills it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_info_modify);
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();

        ButterKnife.bind(this);

        initLocationReceiver();

        readIntent();
        setupViews();
        bindListeners();
        fillFormFromModel();
        ClearPhotoTracker.track(auditModel.getLevel());
    }

    /**
     * Removes the receiver registered in initLocationReceiver so that it does not outlive the
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(locationReceiver);
        }
    }

    /**
     * With no intent, auditModel and isPersonToMerchant keep their defaults.
     */
    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            auditModel = (AuditMaterialModel) intent
                    .getSerializableExtra("bundle_material_model");

            isPersonToMerchant = intent.getBooleanExtra("is_person_to_merchant", false);
        }
    }

    /**
     * Starts the application's location client and listens for the "intent_broadcast_location"
     * local broadcast until onDestroy.
     */
    private void initLocationReceiver() {
        IApplication.getInstance().initLocationClient();
        locationReceiver = new LocationReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(
                locationReceiver, new IntentFilter("intent_broadcast_location"));
    }

    /**
     * Runs in onCreate and again after request 41394 returns a new model, so every branch sets
     * state from auditModel.
     */
    private void setupViews() {
        setTitle(R.string.merchant_detail);

        // Level "3" never offers unbinding; fillFormFromModel applies the same rule when an SN is
        // present.
        if ("3".equals(auditModel.getLevel())) {
            mUnbindSnTv.setVisibility(View.GONE);
        }

        merchantNames = new ArrayList<>();
        nameAdapter = new ArrayAdapter<>(
                this, R.layout.item_merchantname, R.id.text1, merchantNames);

        if ("1".equals(IApplication.getInstance().getUserModel().getZtserviceOpen())) {
            mIdentityAuthenticationRl.setVisibility(View.VISIBLE);
            mIdentityAuthenticationLine.setVisibility(View.VISIBLE);
        } else {
            mIdentityAuthenticationRl.setVisibility(View.GONE);
            mIdentityAuthenticationLine.setVisibility(View.GONE);
        }
        shakeAnimation = AnimationUtils.loadAnimation(this, R.anim.shake);
        // buildSubmitModel copies this flag into every submitted model.
        auditModel.setReSubmit(true);


        if ("2".equals(auditModel.getLevel())
                || "4".equals(auditModel.getLevel())) {
            isMerchantLevel = true;
        }

        if (isMerchantLevel) {
            presenter = new MerchantInstitution(this);
        } else {
            presenter = new PersonalInstitution(this);
        }

        // Makes sure that businessLicense, leaseAgreement and picture2 to picture5 are listed, so
        // those fields are flagged. An empty list becomes
        // ";businessLicense;leaseAgreement;picture2;picture3;picture4;picture5;". An existing list
        // gets only the missing names appended directly, so it needs to end with ";" for the first
        // appended name to be delimited.
        if (isPersonToMerchant) {
            StringBuilder sb = new StringBuilder();
            String fieldStringPinjie = auditModel.getFieldStringPinjie();
            // Taken when the list is null or empty. The string then starts with ";" so that
            // containsField finds the first name.
            if (!StringUtils.isNotEmpty(fieldStringPinjie)) {
                sb.append(";").append("businessLicense").append(";");
                sb.append("leaseAgreement").append(";");
                sb.append("picture2").append(";");
                sb.append("picture3").append(";");
                sb.append("picture4").append(";");
                sb.append("picture5").append(";");
                auditModel.setFieldStringPinjie(sb.toString());
            } else {
                sb.append(fieldStringPinjie);
                if (!fieldStringPinjie.contains("businessLicense")) {
                    sb.append("businessLicense").append(";");
                }
                if (!fieldStringPinjie.contains("leaseAgreement")) {
                    sb.append("leaseAgreement").append(";");
                }
                if (!fieldStringPinjie.contains("picture2")) {
                    sb.append("picture2").append(";");
                }
                if (!fieldStringPinjie.contains("picture3")) {
                    sb.append("picture3").append(";");
                }
                if (!fieldStringPinjie.contains("picture4")) {
                    sb.append("picture4").append(";");
                }
                if (!fieldStringPinjie.contains("picture5")) {
                    sb.append("picture5").append(";");
                }
                auditModel.setFieldStringPinjie(sb.toString());
            }
        }

        mMerchantType.setEnabled(false);
        mBusinessAddress.setViewBackground(0);
        mBranchName.setViewBackground(0);
        refreshSpecialInstructions();
        // A value of "1" shows the rent price and assessment method, prefilled from the model. Any
        // other value hides both.
        if ("1".equals(auditModel.getSnApplication())) {
            mRentSnPrice.setRightValue(auditModel.getTerminalPrice());
            if (auditModel.getAssesExplain() != null) {
                mAssessmentMethod.setRightValue(auditModel.getAssesExplain().getMethodName());
                updateAssessmentEnabled(auditModel.getAssesExplain().getChooseAble());
            }
            mRentSnPrice.setVisibility(View.VISIBLE);
            mAssessmentMethod.setVisibility(View.VISIBLE);
        } else {
            mRentSnPrice.setVisibility(View.GONE);
            mAssessmentMethod.setVisibility(View.GONE);
        }

        // Only "1" selects co-marketing; any other value, including null, leaves it unselected.
        if ("1".equals(auditModel.getIsCoMarketing())) {
            setJointMerchantSelected(true);
        } else {
            setJointMerchantSelected(false);
        }
        // Derived from whether a frontal portrait URL exists. fillFormFromModel picks the identity
        // status text from this flag.
        auditModel.setIsfrontalPortraitPass(!TextUtils.isEmpty(auditModel.getFrontalPortrait()));

        // Level "4" hides the SN row entirely. fillFormFromModel also disables it and skips the SN
        // check for that level.
        mSn.setVisibility("4".equals(auditModel.getLevel()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Only "1" and "0" change the enabled state. Any other value leaves it as it is, and a null
     * value makes the string switch throw NullPointerException.
     */
    private void updateAssessmentEnabled(String chooseAble) {
        switch (chooseAble) {
            case "1":
                mAssessmentMethod.setEnabled(true);
                break;
            case "0":
                mAssessmentMethod.setEnabled(false);
                break;
        }
    }

    /**
     * Each watcher, checker and listener is a helper class that receives this activity. Watchers
     * go on first, then checkers, then click listeners, and last the key listeners and length
     * filters.
     */
    private void bindListeners() {
        setupPersonalNameWatcher();
        setupMerchantNameWatcher();
        setupOrgCodeWatcher();
        setupBusinessLicenseWatcher();

        setupPersonalNameChecker();
        setupIdcardChecker();
        setupSnChecker();
        setupMerchantNameChecker();
        setupBusinessLicenseChecker();
        setupOrgCodeChecker();
        setupTaxChecker();
        setupPayClearChecker();
        setupRegionChecker();
        setupBankPccChecker();
        setupBankCardChecker();
        setupBankNameChecker();
        setupBranchChecker();
        setupAccountOpener();

        mUnbindSnTv.setOnClickListener(this);
        mIvSnScan.setOnClickListener(this);
        mRegionsAddress.setOnClickListener(this);
        mViewPhoto.setOnClickListener(this);
        mViewType.setOnClickListener(this);
        mPayclearType.setOnClickListener(this);
        mMccSort.setOnClickListener(this);
        mBankName.setOnClickListener(this);
        mBankCardNum.setOnClickListener(this);
        mBranchName.setOnClickListener(this);
        mBankPcc.setOnClickListener(this);
        mSpeInstructionsRl.setOnClickListener(this);
        mBankJointMerchantRl.setOnClickListener(this);
        mOneCertificateTv.setOnClickListener(this);
        mIdentityAuthenticationTv.setOnClickListener(this);
        mAssessmentMethod.setOnClickListener(this);

        mIdcard.addTextWatcher(identityTextWatcher);
        mPersonalName.addTextWatcher(identityTextWatcher);

        // Key listeners and length filters are set up after the watchers, on the same inner
        // EditTexts.
        setupSnInput();
        setupBusinessLicenseInput();
        setupOrgCodeInput();
        setupTaxInput();
        setupRentPriceInput();
    }

    private void setupRentPriceInput() {
        mRentSnPrice.getEditText().setKeyListener(new RentPriceKeyListener(this));
        mRentSnPrice.getEditText().addTextChangedListener(new RentPriceWatcher(this));
    }

    private void setupTaxInput() {
        mTaxRegisterNum.getEditText().setKeyListener(new TaxNumKeyListener(this));
        // setFilters replaces any filters already on the EditText, so the 21-character limit is
        // the only filter left.
        mTaxRegisterNum.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(21)});
    }

    private void setupBusinessLicenseWatcher() {
        mBusinessLicence.addTextWatcher(new BusinessLicenceWatcher(this));
    }

    private void setupOrgCodeWatcher() {
        mOrgStructCode.getEditText().addTextChangedListener(new OrgCodeWatcher(this));
    }

    private void setupOrgCodeInput() {
        mOrgStructCode.getEditText().setKeyListener(new OrgCodeKeyListener(this));
        mOrgStructCode.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
    }

    private void setupBusinessLicenseInput() {
        mBusinessLicence.getEditText().setKeyListener(new BusinessLicenceKeyListener(this));
        mBusinessLicence.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
    }

    /**
     * For levels other than "3", the EditText cannot take focus from a touch and shows no cursor,
     * so a tap reaches SnClickListener instead of opening the keyboard. Level "3" instead gets the
     * number input type.
     */
    private void setupSnInput() {
        mSn.getEditText().setKeyListener(new SnKeyListener(this));
        mSn.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(24)});
        if (!"3".equals(auditModel.getLevel())) {
            mSn.getEditText().setFocusableInTouchMode(false);
            mSn.getEditText().setCursorVisible(false);
            mSn.getEditText().setOnClickListener(new SnClickListener(this));
        } else {
            mSn.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    /**
     * The touch listener and the selection listener both receive the activity, so the choice of
     * account holder can update its state.
     */
    private void setupAccountOpener() {
        mBankAccountOpenerSp.setOnTouchListener(new AccountOpenerTouchListener(this));
        mBankAccountOpenerSp.setOnItemSelectedListener(new AccountTypeSelectListener(this));
    }

    private void setupBranchChecker() {
        mBranchName.setChecker(new BranchChecker(this));
    }

    private void setupBankNameChecker() {
        mBankName.setChecker(new BankNameChecker(this));
    }

    private void setupBankCardChecker() {
        mBankCardNum.setChecker(new BankCardChecker(this));
    }

    private void setupBankPccChecker() {
        mBankPcc.setChecker(new BankPccChecker(this));
    }

    private void setupRegionChecker() {
        mRegionsAddress.setChecker(new RegionChecker(this));
    }

    private void setupPayClearChecker() {
        mPayClearInfo.setChecker(new PayClearChecker(this));
    }

    private void setupTaxChecker() {
        mTaxRegisterNum.setChecker(new TaxChecker(this));
    }

    private void setupOrgCodeChecker() {
        mOrgStructCode.setChecker(new OrgCodeChecker(this));
    }

    private void setupBusinessLicenseChecker() {
        mBusinessLicence.setChecker(new BusinessLicenceChecker(this));
    }


    /**
     * Checks whether a photo was taken in this session under a key such as "BUSINESSLICENSE". It
     * returns false when the map is null.
     */
    private boolean hasPic(MaterialModel model, String suffix) {
        return model.mPicHash != null && model.mPicHash.containsKey(suffix);
    }

    /**
     * True only when a licence URL exists and the licence's mapped photo name is not listed in
     * fieldStringPinjie. For example, with a URL and the list ";mobile;" it returns true, but with
     * the mapped name listed as ";name;" it returns false. An empty URL always returns false.
     */
    private boolean hasBusinessLicensePhoto(MaterialModel model) {
        return StringUtils.isNotEmpty(model.getBusinessLicenseUrl()) &&
                (!StringUtils.isNotEmpty(model.getFieldStringPinjie()) || !model.getFieldStringPinjie().contains(";" + PhotoNameMapper.getInstance().getName("BUSINESSLICENSE") + ";"));
    }

    /**
     * Same rule as hasBusinessLicensePhoto, applied to the organization code URL and the photo
     * name mapped from "ORGANIZATIONSTRUCTCODE".
     */
    private boolean hasOrgCodePhoto(MaterialModel model) {
        return StringUtils.isNotEmpty(model.getOrganizationStructCodeUrl()) &&
                (!StringUtils.isNotEmpty(model.getFieldStringPinjie()) || !model.getFieldStringPinjie().contains(";" + PhotoNameMapper.getInstance().getName("ORGANIZATIONSTRUCTCODE") + ";"));
    }

    /**
     * Same rule, applied to the tax registration URL and the photo name mapped from
     * "TAXREGISTRATIONCERTIFICATE".
     */
    private boolean hasTaxCodePhoto(MaterialModel model) {
        return StringUtils.isNotEmpty(model.getTaxRegistrationNumUrl()) &&
                (!StringUtils.isNotEmpty(model.getFieldStringPinjie()) || !model.getFieldStringPinjie().contains(";" + PhotoNameMapper.getInstance().getName("TAXREGISTRATIONCERTIFICATE") + ";"));
    }

    private void setupMerchantNameWatcher() {
        mMerchantName.addTextWatcher(new MerchantNameWatcher(this));
    }

    private void setupMerchantNameChecker() {
        mMerchantName.setChecker(new MerchantNameChecker(this));
    }

    private void setupSnChecker() {
        mSn.setChecker(new SnChecker(this));
    }

    private void setupIdcardChecker() {
        mIdcard.setChecker(new IdcardChecker(this));
    }

    private void setupPersonalNameChecker() {
        mPersonalName.setChecker(new PersonalNameChecker(this));
    }

    private void setupPersonalNameWatcher() {
        mPersonalName.addTextWatcher(new PersonalNameWatcher(this));
    }

    /**
     * Shows the edit wording and icon when applyRemark has text, and the add wording and icon when
     * it is null or empty.
     */
    final void refreshSpecialInstructions() {
        mSpeInstructionsRl.setVisibility(View.VISIBLE);
        if (StringUtils.isNotEmpty(auditModel.getApplyRemark())) {
            mSpeInstructionsTv.setText(getResources().getString(R.string.specialinstructions_edit));
            mSpecialinstructionsBtn.setBackgroundResource(R.drawable.ic_edit_selector);
        } else {
            mSpeInstructionsTv.setText(getResources().getString(R.string.specialinstructions_add));
            mSpecialinstructionsBtn.setBackgroundResource(R.drawable.ic_add_selector);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Runs each time the menu is prepared, so the complete item is re-enabled with the localized
     * title whenever the menu is rebuilt.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        completeMenuItem = menu.findItem(R.id.menu_next);
        completeMenuItem.setTitle(R.string.complete_without_space);
        completeMenuItem.setEnabled(true);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * The VdsAgent calls pass the item and the result to the GrowingIO agent. For menu_next, the
     * item is disabled before validating to block repeat taps; every failing path of
     * validateAndSubmit enables it again.
     */
    @Instrumented
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                result = true;
                VdsAgent.handleClickResult(new Boolean(result));
                break;
            case R.id.menu_next:
                setCompleteEnabled(false);
                validateAndSubmit();
                result = true;
                VdsAgent.handleClickResult(new Boolean(result));
                break;
            default:
                result = super.onOptionsItemSelected(item);
                VdsAgent.handleClickResult(new Boolean(result));
                break;
        }
        return result;
    }

    /**
     * Not cancelable, so the user has to choose; ContinueSubmitCallback handles the choice.
     */
    final void showContinueSubmitDialog(String message) {
        new MaterialDialog.Builder(this).content(message)
                .positiveText(R.string.continued_submit).negativeText(R.string.alert_dialog_cancel).cancelable(false)
                .callback(new ContinueSubmitCallback(this)).show();
    }

    /**
     * Does nothing until onPrepareOptionsMenu has stored the item.
     */
    private void setCompleteEnabled(boolean enabled) {
        if (completeMenuItem != null) {
            completeMenuItem.setEnabled(enabled);
        }
    }

    // Entry points of the form's checkers and callbacks in this package
    static void resetCheck(MaterialInfoModifyActivity activity, boolean enabled) {
        activity.setCompleteEnabled(enabled);
    }

    final void initButton(boolean enabled) {
        setCompleteEnabled(enabled);
    }

    /**
     * Returns hasPic: true only when a photo under suffix was taken in this session.
     */
    static boolean hasCertificate(MaterialInfoModifyActivity activity, MaterialModel model, String suffix) {
        return activity.hasPic(model, suffix);
    }

    /**
     * Returns hasBusinessLicensePhoto, which is true when a licence URL exists and is not flagged.
     */
    static boolean isLicenseExempt(MaterialInfoModifyActivity activity, MaterialModel model) {
        return activity.hasBusinessLicensePhoto(model);
    }

    /**
     * Returns hasOrgCodePhoto, which is true when an organization code URL exists and is not
     * flagged.
     */
    static boolean isOrgCodeExempt(MaterialInfoModifyActivity activity, MaterialModel model) {
        return activity.hasOrgCodePhoto(model);
    }

    /**
     * Returns hasTaxCodePhoto, which is true when a tax registration URL exists and is not
     * flagged.
     */
    static boolean isTaxRegisterExempt(MaterialInfoModifyActivity activity, MaterialModel model) {
        return activity.hasTaxCodePhoto(model);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Copies auditModel into the views and gives each view its key. markRedIfRejected looks that
     * key up in fieldStringPinjie, so changing a key changes which views can be flagged. It can
     * run again after request 41394.
     */
    private void fillFormFromModel() {
        Logger.e(auditModel.toString());

        mMobile.setRightValue(auditModel.getMobile());
        mMobile.setKey("mobile");
        mMobile.setEnabled(false);

        mPersonalName.setRightValue(auditModel.getMerchantContact());
        mPersonalName.setKey("merchantContact");
        mPersonalName.setFocusable(true);

        // Levels "2", "4" and "3" each get their own label. Any other level, including null, is
        // shown as personal and rewritten to "1" in the model.
        if ("2".equals(auditModel.getLevel())) {
            mMerchantType.setText(getString(R.string.account_merchant));
        } else if ("4".equals(auditModel.getLevel())) {
            mMerchantType.setText(getString(R.string.account_type_haoda));
        } else if ("3".equals(auditModel.getLevel())) {
            mMerchantType.setText(getString(R.string.account_type_qr_code));
        } else {
            mMerchantType.setText(getString(R.string.personal_everyday_2w));
            auditModel.setLevel("1");
        }

        mIdcard.setRightValue(auditModel.getCardId());
        mIdcard.setKey("cardId");

        // When the source is SOURCE_OPEN_REGISTER, the name and ID card cannot be edited.
        if (MaterialModel.SOURCE_OPEN_REGISTER == auditModel.getSource()) {
            mPersonalName.setEnabled(false);
            mIdcard.setEnabled(false);
        }

        // The identity status is reauth-or-delete when the portrait passed but ";frontalPortrait;"
        // is flagged, not-authenticated when it did not pass, and edit otherwise.
        if (auditModel.isfrontalPortraitPass()
                && !TextUtils.isEmpty(auditModel.getFieldStringPinjie())
                && auditModel.getFieldStringPinjie().contains(";frontalPortrait;")) {
            mIdentityAuthenticationStatusTv.setText(R.string.status_identity_reauth_or_delete);
        } else if (!auditModel.isfrontalPortraitPass()) {
            mIdentityAuthenticationStatusTv.setText(R.string.status_identity_not_auth);
        } else {
            mIdentityAuthenticationStatusTv.setText(R.string.status_identity_edit);
        }

        mPayClearInfo.setTag(R.id.tag_cycle_id, auditModel.getSettleCycleId());
        mPayClearInfo.setTag(R.id.tag_rate_id, auditModel.getSettleRateId());
        mPayClearInfo.setTag(R.id.tag_cycle_display, auditModel.getCycleDisplay());
        mPayClearInfo.setTag(R.id.tag_rate_display, auditModel.getSettleRateDisplay());
        // The row shows the cycle and rate joined by a comma: cycle "A" and rate "B" give "A,B".
        String payClearStr = auditModel.getCycleDisplay() + "," + auditModel.getSettleRateDisplay();
        mPayClearInfo.setText(payClearStr);
        // Cleared first because this method can run again, and the spinner positions depend on the
        // list order.
        merchantNames.clear();
        if (isMerchantLevel) {
            // Level "4" lists only the contact, so spinner position 0 is the contact for that
            // level, while level "2" has the merchant name at 0.
            if (!"4".equals(auditModel.getLevel())) {
                merchantNames.add(auditModel.getMerchantName());
            }
            merchantNames.add(auditModel.getMerchantContact());
            mBankAccountOpenerSp.setAdapter(nameAdapter);

            // Person-to-merchant starts with an empty name and an empty key, so this field is
            // never flagged red.
            if (isPersonToMerchant) {
                mMerchantName.setRightValue("");
                mMerchantName.setKey("");
            } else {
                mMerchantName.setRightValue(auditModel.getMerchantName());
                mMerchantName.setKey("merchantName");
            }

            mOneCertificateTv.setVisibility(View.VISIBLE);
            mOneCertificateLine.setVisibility(View.VISIBLE);
            mBusinessLicence.setVisibility(View.VISIBLE);
            mOneCertificateTv.setSelected(MaterialModel.IS_ONE_CERTIFICATE_YES == auditModel.getIsOneCertificate());
            // If one-certificate was saved but the licence photo is flagged, the toggle turns it
            // off. That clears the organization and tax fields and shows them again, and the
            // licence number is then blanked.
            if (mOneCertificateTv.isSelected() && StringUtils.isNotEmpty(auditModel.getFieldStringPinjie()) && auditModel.getFieldStringPinjie()
                    .contains(";" + PhotoNameMapper.getInstance().getName("BUSINESSLICENSE") + ";")) {
                toggleOneCertificateState();
                auditModel.setBusinessLiscenseNum("");
                mBusinessLicence.setRightValue("");
            }
            // A single code stands for all three numbers, so the organization and tax rows are
            // hidden; collectViewValue copies the licence number into both.
            if (MaterialModel.IS_ONE_CERTIFICATE_CODE_YES == auditModel.getIsOneCertificateCode()) {
                mOrgStructCode.setVisibility(View.GONE);
                mTaxRegisterNum.setVisibility(View.GONE);
            } else {
                mOrgStructCode.setRightValue(auditModel.getOrganizationStructCode());
                mTaxRegisterNum.setRightValue(auditModel.getTaxRegisterNum());
                mOrgStructCode.setVisibility(View.VISIBLE);
                mTaxRegisterNum.setVisibility(View.VISIBLE);
            }

            mBankAccountOpenerSp.setEnabled(true);

            mBusinessLicence.setKey("businessLicenseNo");
            mBusinessLicence.setRightValue(auditModel.getBusinessLicenseNum());

            mOrgStructCode.setKey("organizationcode");
            mTaxRegisterNum.setKey("taxRegistrationNo");

            mMccSort.setRightValue(auditModel.getMccInfoDescr());
            mMccSort.setSortCode(auditModel.getMccSortCode());
            mMccSort.setInfoCode(auditModel.getMccInfoCode());
            mMccSort.setInfoId(auditModel.getMccInfoId());
            mMccSort.setKey("mccGroup");
            // Merchant levels store the sort code, info code and info id separately and use
            // MccSortChecker. Personal levels store a single code and use PersonalMccSortChecker.
            mMccSort.setChecker(new MccSortChecker(this));

        } else {
            merchantNames.add(auditModel.getMerchantContact());
            mBankAccountOpenerSp.setAdapter(nameAdapter);

            // Among personal levels, only level "3" shows and keys the merchant name.
            if (TextUtils.equals("3", auditModel.getLevel())) {
                mMerchantName.setRightValue(auditModel.getMerchantName());
                mMerchantName.setKey("merchantName");
            } else {
                mMerchantName.setVisibility(View.GONE);
            }

            mMccSort.setRightValue(auditModel.getMccInfoDescr());
            mMccSort.setCode(auditModel.getMccSortCode());
            mMccSort.setKey("mccGroup");
            mMccSort.setChecker(new PersonalMccSortChecker(this));

            mOneCertificateTv.setVisibility(View.GONE);
            mOneCertificateLine.setVisibility(View.GONE);
            mBusinessLicence.setVisibility(View.GONE);
            mOrgStructCode.setVisibility(View.GONE);
            mTaxRegisterNum.setVisibility(View.GONE);
        }

        mBusinessAddress.setRightValue(auditModel.getMerchantAddress());
        mBusinessAddress.setKey("businessAddress");
        mBusinessAddress.setChecker(new BusinessAddressChecker(this));


        mRegionsAddress.setRightValue(auditModel.getMerchantPccName());
        mRegionsAddress.setKey("businessRegionCode");

        // tag_merchantpccname starts as the model's address, while tag_merchantpcctxt starts as
        // the region name, matching the two formats that result 1103 writes.
        mRegionsAddress.setTag(R.id.tag_merchantpccname, auditModel.getAddress());
        mRegionsAddress.setTag(R.id.tag_merchantpcc, auditModel.getMerchantPcc());
        mRegionsAddress.setTag(R.id.tag_merchantpcctxt, auditModel.getMerchantPccName());

        // Account type "1" selects position 0 and "2" selects position 1. A null type throws
        // inside equals, which is caught here, so the spinner keeps its default selection. The
        // person-to-merchant branch applies the same mapping.
        try {
            if (isMerchantLevel) {

                if (auditModel.getAccoutType().equals("1")) {
                    mBankAccountOpenerSp.setSelection(0, true);
                } else if (auditModel.getAccoutType().equals("2")) {
                    mBankAccountOpenerSp.setSelection(1, true);
                }
                if (isPersonToMerchant) {
                    if (auditModel.getAccoutType().equals("1")) {
                        mBankAccountOpenerSp.setSelection(0, true);
                    } else if (auditModel.getAccoutType().equals("2")) {
                        mBankAccountOpenerSp.setSelection(1, true);
                    }
                }
            } else {

                // Personal levels list only the contact, so position 0 is the only choice.
                mBankAccountOpenerSp.setSelection(0, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The scan icon stays hidden except for level "3" with no SN.
        mIvSnScan.setVisibility(View.GONE);
        if ("3".equals(auditModel.getLevel())) {
            mSn.setLeftKeyTv(getResources().getString(R.string.material_qrcode_number));
        }
        mSn.setRightValue(auditModel.getSN());
        mSn.setKey("applySn");

        // A loaded SN locks the field, shows unbind except for level "3", and needs no check. With
        // no SN, level "3" is filled by scanning, other levels are editable, and level "4" stays
        // locked and is not checked. INVISIBLE keeps the unbind text's space in the layout.
        if (StringUtils.isNotEmpty(auditModel.getSN())) {
            mSn.setEnabled(false);
            mUnbindSnTv.setVisibility("3".equals(auditModel.getLevel()) ? View.GONE : View.VISIBLE);
            needSnCheck = false;
        } else {
            if ("3".equals(auditModel.getLevel())) {
                mSn.setEnabled(false);
                mIvSnScan.setVisibility(View.VISIBLE);
            } else {
                mSn.setEnabled(true);
            }

            if ("4".equals(auditModel.getLevel())) {
                mSn.setEnabled(false);
                needSnCheck = false;
            } else {
                needSnCheck = true;
            }
            mUnbindSnTv.setVisibility(View.INVISIBLE);
        }

        mBankPcc.setText(auditModel.getBankPccName());
        mBankPcc.setCode(auditModel.getBankPcc());
        mBankPcc.setTag(R.id.tag_bankpcc, auditModel.getBankPcc());

        mBankCardNum.setText(auditModel.getBankCardNum());

        mBankName.setText(auditModel.getBankName());
        mBankName.setCode(auditModel.getBankCode());

        mBankCardNum.setRightValue(auditModel.getBankCardNum());

        mBranchName.setRightValue(auditModel.getUnionName());
        mBranchName.setCode(auditModel.getUnionNum());


        markRedIfRejected(mPersonalName);
        markRedIfRejected(mIdcard);
        markRedIfRejected(mSn);
        markRedIfRejected(mMerchantName);
        markRedIfRejected(mBusinessLicence);
        markRedIfRejected(mOrgStructCode);
        markRedIfRejected(mTaxRegisterNum);

        // This uses a plain substring match, unlike containsField, so any listed name that
        // contains "settlementDate" or "rate" flags both the type and the payment rows.
        if (auditModel.getFieldStringPinjie() != null
                && (auditModel.getFieldStringPinjie().contains("settlementDate")
                || (auditModel.getFieldStringPinjie().contains("rate")))) {
            mMerchantType.setRedMistake();
            mPayClearInfo.setRedMistake();
        }

        markRedIfRejected(mRegionsAddress);
        markRedIfRejected(mBusinessAddress);

        // A flagged account or bank code marks all four bank rows red together.
        if (containsField(auditModel.getFieldStringPinjie(), "bankAccout")
                || containsField(auditModel.getFieldStringPinjie(), "collectBankCode")) {
            mBankPcc.setRedMistake();
            mBankCardNum.setRedMistake();
            mBankName.setRedMistake();
            mBranchName.setRedMistake();
        }

        // Any one of these photo names in the list turns the photo entry text red; the check does
        // not say which photo.
        if (containsField(auditModel.getFieldStringPinjie(), "bankCardPositive")
                || containsField(auditModel.getFieldStringPinjie(), "businessLicense")
                || containsField(auditModel.getFieldStringPinjie(), "picture7")
                || containsField(auditModel.getFieldStringPinjie(), "userMerchantPic")
                || containsField(auditModel.getFieldStringPinjie(), "legalIdNegative")
                || containsField(auditModel.getFieldStringPinjie(), "legalIdPositive")
                || containsField(auditModel.getFieldStringPinjie(), "picture1")
                || containsField(auditModel.getFieldStringPinjie(), "leaseAgreement")
                || containsField(auditModel.getFieldStringPinjie(), "picture2")
                || containsField(auditModel.getFieldStringPinjie(), "picture5")
                || containsField(auditModel.getFieldStringPinjie(), "picture3")
                || containsField(auditModel.getFieldStringPinjie(), "picture4")
                || containsField(auditModel.getFieldStringPinjie(), "orgCode")
                || containsField(auditModel.getFieldStringPinjie(), "taxRegistration")
                || containsField(auditModel.getFieldStringPinjie(), "picture6")) {
            mViewPhotoTv.setTextColor(getResources().getColor(R.color.holo_red_light));
        }
    }

    /**
     * Looks up the view's own key, so a view keyed with an empty string matches only a ";;" entry.
     * Only the two known view types are marked; other subclasses are skipped.
     */
    private void markRedIfRejected(MaterialInfoBaseView view) {
        if (containsField(auditModel.getFieldStringPinjie(), view.getKey())) {
            if (view instanceof MaterialInfoButton) {
                ((MaterialInfoButton) view).setRedMistake();
            } else if (view instanceof MaterialInfoEditText) {
                ((MaterialInfoEditText) view).setRedMistake();
            }
        }
    }

    /**
     * Needs the name to be delimited on both sides. For example, ";mobile;cardId;" matches
     * "cardId" but not "card". A null list never matches.
     */
    private boolean containsField(String fields, String fieldName) {
        return fields != null && fields.contains(";" + fieldName + ";");
    }

    /**
     * The check uses the field text, but the request sends auditModel's SN together with the
     * merchant id and the current token. UnbindSnCallback handles the result.
     */
    final void unbindSn() {
        if (!StringUtils.isNotEmpty(mSn.getTrimText())) {
            DialogUtil.showLongToastRes(this, R.string.format_error_sn);
            return;
        }
        showProgress(getString(R.string.loading_unbind_sn), false);
        UserModel user = IApplication.getInstance().getUserModel();

        MarketApi.getInstance().unbindTerminal(auditModel.getSN(), auditModel.getMerchantId(),
                user.getAccessToken(), new UnbindSnCallback(this));
    }

    /**
     * When an SN check is pending, it goes through checkSnAccount. Otherwise the merchant name and
     * licence number are chosen by level and written back into materialModel, replacing what
     * collectViewValue stored. For levels "2" and "4", the licence number is sent only with a
     * licence photo; level "3" sends just the name; any other level sends both as empty.
     */
    private void submitCheckSn() {
        if (needSnCheck) {
            progressDialog = DialogUtil.showDialogMessageRes(this,
                    R.string.loading_check_sn, false);
            checkSnAccount();
        } else {
            String merchantName = "";
            String businessLicenseNum = "";
            if ("2".equals(materialModel.getLevel())
                    || "4".equals(materialModel.getLevel())) {
                merchantName = materialModel.getMerchantName();
                if (hasPic(materialModel, "BUSINESSLICENSE") || hasBusinessLicensePhoto(materialModel)) {
                    if (TextUtils.isEmpty(materialModel.getBusinessLicenseNum())) {
                        businessLicenseNum = "";
                    } else {
                        businessLicenseNum = materialModel.getBusinessLicenseNum();
                    }
                }
            } else if ("3".equals(materialModel.getLevel())) {
                merchantName = materialModel.getMerchantName();
            }
            materialModel.setBusinessLiscenseNum(businessLicenseNum);  //营业执照号
            materialModel.setMerchantName(merchantName);
            materialModel.setSN(mSn.getText().trim());


            MarketApi.getInstance().verifyBeforeEnterMerchant(merchantName, businessLicenseNum,
                    materialModel, checkCallback);
        }
    }

    /**
     * Sends materialModel's SN with the user's token; SnVerifyCallback continues the flow.
     */
    private void checkSnAccount() {
        showProgress(getString(R.string.loading_check_sn), false);

        SnVerifyCallback callback = new SnVerifyCallback(this);
        UserModel user = IApplication.getInstance().getUserModel();
        MarketApi.getInstance().checkSn(
                user.getAccessToken(), materialModel.getSN(), callback);
    }

    /**
     * Copies the clear-photo list and removes entries that now have a taken photo in mPicHash. For
     * example, with the list [A, B, C] and B taken, the prompt names A and C joined by ", ". If
     * any remain, SubmitConfirmCallback decides; otherwise SubmittingModifyActivity receives the
     * model.
     */
    final void submitMaterial() {
        if (materialModel == null) {
            materialModel = buildSubmitModel();
        }
        ArrayList<String> clearPhotos = null;
        if (materialModel.getClearPhotoList() != null) {
            clearPhotos = new ArrayList<>();
            for (String clearPhoto : materialModel.getClearPhotoList()) {
                clearPhotos.add(clearPhoto);
            }

            if (materialModel.mPicHash != null) {
                Iterator<String> iterator = clearPhotos.iterator();
                while (iterator.hasNext()) {
                    String photo = iterator.next();
                    if (materialModel.mPicHash.get(photo) != null) {
                        iterator.remove();
                    }
                }
            }
        }

        if (clearPhotos != null && clearPhotos.size() > 0) {
            // A new MerchantInstitution, separate from the presenter field, is used here only to
            // look up display names for the photos.
            InstitutionHandler presenter = new MerchantInstitution(this);
            String photoNames = "";
            for (int i = 0; i < clearPhotos.size(); i++) {
                photoNames += presenter.getPhotoName(clearPhotos.get(i));
                if (i < clearPhotos.size() - 1) {
                    photoNames += ", ";
                }
            }
            new MaterialDialog.Builder(this).content(
                    getString(R.string.notice_untaken_optional_photo, photoNames))
                    .positiveText(R.string.confirm_submit).negativeText(R.string.cancel)
                    .callback(new SubmitConfirmCallback(this)).show();
            return;
        }
        Intent intent = new Intent(this, SubmittingModifyActivity.class);
        intent.putExtra("bundle_material_model", materialModel);
        startActivity(intent);
    }

    /**
     * Binds material's SN and merchant id with its terminal price. The assessment method is sent
     * as null when no assessment is attached. BindSnCallback receives the material and token so it
     * can continue afterwards.
     */
    final void bindSn(final MaterialModel material) {
        showProgress(getString(R.string.loading_bind_sn), false);
        final String token = IApplication.getInstance().getUserModel().getAccessToken();

        BindSnCallback callback = new BindSnCallback(this, material, token);
        AssessmentMethod assesExplain = material.getAssesExplain();
        MarketApi.getInstance().bindTerminal(material.getSN(), material.getMerchantId(), token, material.getTerminalPrice(),
                assesExplain == null ? null : assesExplain.getAssesMethod(), callback);
    }

    /**
     * Locks the SN field, shows unbind, clears the pending check and sets RESULT_OK for the
     * caller. It then picks the merchant name and licence number by level, without writing them
     * into material, and verifies through checkCallback.
     */
    final void onSnBound(MaterialModel material, String sn) {
        setCompleteEnabled(false);
        mUnbindSnTv.setVisibility(View.VISIBLE);
        needSnCheck = false;
        mSn.setEnabled(false);
        mSn.clearFocus();
        setResult(RESULT_OK);

        String merchantName = "";
        String businessLicenseNum = "";
        if ("2".equals(material.getLevel())
                || "4".equals(materialModel.getLevel())) {
            merchantName = material.getMerchantName();
            if (hasPic(material, "BUSINESSLICENSE")
                    || hasBusinessLicensePhoto(material)) {
                businessLicenseNum = TextUtils.isEmpty(material
                        .getBusinessLicenseNum()) ? ""
                        : material.getBusinessLicenseNum();
            }
        } else if ("3".equals(materialModel.getLevel())) {
            merchantName = material.getMerchantName();
        }

        showProgress(getString(R.string.load_waiting), false);
        MarketApi.getInstance().verifyBeforeEnterMerchant(merchantName, businessLicenseNum,
                material, checkCallback);
    }

    /**
     * The presenter compares the flagged list with the taken photos. On failure, the retake tip is
     * shown and PhotoTipRunnable is posted with it. The complete item is re-enabled in both cases.
     */
    private boolean checkPhotos(MaterialModel material) {
        String cloudPics = material.getFieldStringPinjie();
        boolean result = presenter.validatePhotos(cloudPics,
                material.mPicHash);

        TextView tvPhotoTip = (TextView) findViewById(R.id.phototips);
        if (!result) {
            tvPhotoTip.setText(R.string.should_retake_photo);
            tvPhotoTip.setVisibility(View.VISIBLE);
            new Handler().post(new PhotoTipRunnable(this, tvPhotoTip));
        } else {
            tvPhotoTip.setVisibility(View.GONE);
            tvPhotoTip.setText("");
        }

        setCompleteEnabled(true);

        return result;
    }

    /**
     * A picker that returns no data intent goes straight to the superclass, so no field changes.
     * Each request code matches the one passed by the open method or onClick branch that started
     * the picker.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        switch (requestCode) {
            //区域
            case 1098:
                // Bank area: the text is province, city and district joined with no separator. The
                // district code goes to the tag, the view code and auditModel.
                if (resultCode == RESULT_OK) {
                    DetailAreaModel detailAreaModel = (DetailAreaModel) data
                            .getSerializableExtra("extraAreaModel");
                    mBankPcc.setText(detailAreaModel.getProvName()
                            + detailAreaModel.getCityName()
                            + detailAreaModel.getDistrictName());

                    mBankPcc.setTag(R.id.tag_bankpcc,
                            detailAreaModel.getDistrictCode());
                    mBankPcc.setCode(detailAreaModel.getDistrictCode());
                    auditModel.setBankPcc(detailAreaModel.getDistrictCode());
                }
                break;
            //银行账户
            case 1071:
                // Card number: shows the formatted number and the bank. When the number differs
                // from auditModel's, the bank area and branch text are cleared.
                if (resultCode == RESULT_OK) {
                    BankModel bankModel = (BankModel) data
                            .getSerializableExtra("extraBankModel");
                    if (bankModel != null) {
                        Logger.e(bankModel.toString());
                        mBankCardNum.setText(StringUtils.formatCardNum(bankModel.getBankCardNum(), 0));
                        mBankName.setEnabled(true);
                        mBankName.setCode(bankModel.getBankCode());
                        mBankName.setText(bankModel.bankName);
                        if (!bankModel.getBankCardNum().equals(auditModel.getBankCardNum())) {
                            mBankPcc.setText("");
                            mBranchName.setText("");
                        }
                        auditModel.setBankCode(bankModel.getBankCode());
                    }
                }
                break;

            //银行名称
            case 1089:
                if (resultCode == RESULT_OK) {
                    BankModel bankModel = (BankModel) data
                            .getSerializableExtra("extraBankModel");
                    if (bankModel != null) {
                        mBankName.setText(bankModel.getBankName());
                        mBankName.setCode(bankModel.getBankCode());
                        auditModel.setBankCode(bankModel.getBankCode());
                    }
                }
                break;
            //银行支行
            case 1092:
                // Branch: a manual entry keeps only the name and nulls the union number, and the
                // model's manual flag tells collectViewValue to do the same.
                if (resultCode == RESULT_OK) {
                    BankModel bankModel = (BankModel) data
                            .getSerializableExtra("extraBankModel");

                    if (!bankModel.isManualInput()) {
                        auditModel.setBranchManualInput(false);
                        auditModel.setUnionNum(bankModel.getUnionNo());
                        auditModel.setUnionName(bankModel.getUnionName());
                        mBranchName.setCode(bankModel.getUnionNo());
                        mBranchName.setText(bankModel.getUnionName());
                    } else {
                        auditModel.setBranchManualInput(true);
                        auditModel.setUnionName(bankModel.getUnionName());
                        auditModel.setUnionNum(null);
                        mBranchName.setText(bankModel.getUnionName());
                    }
                }
                break;

            // 区域改变
            case 1103: {
                if (resultCode == RESULT_OK) {
                    DetailAreaModel areaModel = (DetailAreaModel) data
                            .getSerializableExtra("extraAreaModel");

                    mRegionsAddress.setTag(R.id.tag_merchantpcc, areaModel.getDistrictCode());
                    mRegionsAddress.setText(areaModel.getFullName());
                    mRegionsAddress.setTag(
                            R.id.tag_merchantpccname,
                            (areaModel.getProvName() == null ? "" : areaModel.getProvName())
                                    + areaModel.getCityName()
                                    + areaModel.getDistrictName());
                    mRegionsAddress.setTag(
                            R.id.tag_merchantpcctxt,
                            (areaModel.getProvName() == null ? "" : (areaModel.getProvName() + ","))
                                    + areaModel.getCityName()
                                    + ","
                                    + areaModel.getDistrictName());
                }
                break;
            }

            // 二维码扫描
            case 1011: {
                // Keeps the text before the first "&": "123&x=1" gives "123".
                if (resultCode == RESULT_OK && data != null) {
                    String result = data
                            .getStringExtra("bundle_scan_result");
                    mSn.setRightValue(result.split("&")[0]);
                }
                break;
            }
            // 拍照结束
            case 1115: {
                // Replaces auditModel with the model returned by the photo screen. For merchant
                // levels with no licence photo at all, one-certificate is deselected and the
                // organization and tax rows are shown again with the model's values. checkPhotos
                // then refreshes the retake tip.
                if (resultCode == RESULT_OK) {
                    auditModel = (AuditMaterialModel) data
                            .getSerializableExtra("bundle_material_model");
                    if (isMerchantLevel
                            && !hasPic(auditModel, "BUSINESSLICENSE")
                            && !hasBusinessLicensePhoto(auditModel)) {
                        mOneCertificateTv.setSelected(false);
                        mBusinessLicence.setRightValue(auditModel.getBusinessLicenseNum());
                        mOrgStructCode.setRightValue(auditModel.getOrganizationStructCode());
                        mTaxRegisterNum.setRightValue(auditModel.getTaxRegisterNum());
                        mOrgStructCode.setVisibility(View.VISIBLE);
                        mTaxRegisterNum.setVisibility(View.VISIBLE);
                    }
                    checkPhotos(auditModel);
                }
                break;
            }

            // Payment clearing: the tags, the text and auditModel are all updated so that
            // collectViewValue and buildSubmitModel agree.
            case 1116: {
                if (resultCode == RESULT_OK) {
                    CycleRateModel cycleRateModel = (CycleRateModel) data
                            .getSerializableExtra("bundle_material_model");


                    mPayClearInfo.setText(cycleRateModel.getCyclesName() + "," + cycleRateModel.getRateName());
                    mPayClearInfo.setTag(R.id.tag_cycle_display, cycleRateModel.getCyclesName());
                    mPayClearInfo.setTag(R.id.tag_rate_display, cycleRateModel.getRateName());
                    mPayClearInfo.setTag(R.id.tag_rate_id, cycleRateModel.getRateId());
                    mPayClearInfo.setTag(R.id.tag_cycle_id, cycleRateModel.getCyclesID());

                    auditModel.setSettleCycleId(cycleRateModel.getCyclesID());
                    auditModel.setSettleRateId(cycleRateModel.getRateId());
                    auditModel.setCycleDisplay(cycleRateModel.getCyclesName());
                    auditModel.setSettleRateDisplay(cycleRateModel.getRateName());
                }
                break;
            }
            // Handled for any result code. A cancel after a change clears the sort code and
            // description, while the info code and id still come from the returned model.
            // validate(true) re-runs the checker on the new values.
            case 1019: {
                auditModel = (AuditMaterialModel) data
                        .getSerializableExtra("bundle_material_model");
                String mccSortCode = auditModel.getMccSortCode();
                String mccSortLabel = auditModel.getMccSortName();
                String mccInfoCode = auditModel.getMccInfoCode();
                String mccInfoId = auditModel.getMccInfoId();
                String mccInfoDesc = auditModel.getMccInfoDescr();

                if (resultCode == RESULT_CANCELED) {
                    if (auditModel.isChanged) {
                        auditModel.setMccSortCode("");
                        auditModel.setMccInfoDescr("");
                    }
                    mccSortCode = auditModel.getMccSortCode();
                    mccInfoDesc = auditModel.getMccInfoDescr();
                }

                mMccSort.setRightValue(mccInfoDesc);
                mMccSort.setSortCode(mccSortCode);
                mMccSort.setInfoCode(mccInfoCode);
                mMccSort.setInfoId(mccInfoId);
                mMccSort.validate(true);
                break;
            }
            // Reapplies the returned model through setupViews and fillFormFromModel. bindListeners
            // is not rerun, so the existing listeners stay attached.
            case 41394: {
                if (resultCode == RESULT_OK) {
                    auditModel = (AuditMaterialModel) data
                            .getSerializableExtra("bundle_material_model");
                    setupViews();
                    fillFormFromModel();
                }
                break;
            }
            // auditModel and livingIdentity are replaced whatever the result code, but the status
            // text changes only on RESULT_OK.
            case 41395: {
                auditModel = (AuditMaterialModel) data
                        .getSerializableExtra("extra_material_model");
                livingIdentity = (LivingIdentityModel) data.getParcelableExtra("extra_living_identity_params_model");
                if (resultCode == RESULT_OK) {
                    if (auditModel.isfrontalPortraitPass() && livingIdentity != null) {
                        mIdentityAuthenticationStatusTv.setText(R.string.status_identity_edit);
                    } else {
                        mIdentityAuthenticationStatusTv.setText(R.string.status_identity_not_auth);
                    }
                }
                break;
            }
            // A null method leaves both the model and the label unchanged.
            case 41396: {
                if (resultCode == RESULT_OK) {
                    AssessmentMethod method = (AssessmentMethod) data.getSerializableExtra("extra_selected_assessment_method");
                    if (method != null) {
                        auditModel.setAssesExplain(method);
                        mAssessmentMethod.setText(method.getMethodName());
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Walks the direct children and one level into FrameLayouts, and stops at the first view that
     * fails, returning false. Views inside other containers are not checked.
     */
    private boolean validateLayout(LinearLayout layout,
                                   MaterialModel materialModel) {
        boolean validated = false;
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof MaterialInfoBaseView) {
                MaterialInfoBaseView v = (MaterialInfoBaseView) layout
                        .getChildAt(i);
                validated = collectViewValue(v, materialModel);
                if (!validated)
                    return validated;
            } else if (layout.getChildAt(i) instanceof FrameLayout) {
                FrameLayout f = (FrameLayout) layout.getChildAt(i);
                for (int j = 0; j < f.getChildCount(); j++) {
                    if (f.getChildAt(j) instanceof MaterialInfoBaseView) {
                        MaterialInfoBaseView v = (MaterialInfoBaseView) f
                                .getChildAt(j);
                        validated = collectViewValue(v, materialModel);
                        if (!validated)
                            return validated;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Each view is validated first, and a failure stops the copy. The view is then matched by
     * reference to choose which model field to fill; views that match no branch are only
     * validated.
     */
    private boolean collectViewValue(MaterialInfoBaseView v,
                                     MaterialModel materialModel) {
        if (!v.validate(true)) {
            return false;
        }

        if (v.equals(mPersonalName)) {
            materialModel.setMerchantContact(mPersonalName.getText().trim());
        } else if (v.equals(mIdcard)) {
            materialModel.setCardId(mIdcard.getTrimText().trim());
        } else if (v.equals(mPayClearInfo)) {
            materialModel.setCycleDisplay((String) mPayClearInfo.getTag(R.id.tag_cycle_display));
            materialModel.setSettleRateDisplay((String) mPayClearInfo.getTag(R.id.tag_rate_display));
            materialModel.setSettleCycleId((String) mPayClearInfo.getTag(R.id.tag_cycle_id));
            materialModel.setSettleRateId((String) mPayClearInfo.getTag(R.id.tag_rate_id));
        } else if (v.equals(mMerchantName)) {
            // Replaces the ideographic full stop U+3002 with the middle dot U+00B7, so "A。B"
            // becomes "A·B".
            String txtMerchantName = mMerchantName.getText().trim().replaceAll("\u3002", "\u00b7");
            if (isMerchantLevel) {
                materialModel.setMerchantName(txtMerchantName);
                // Position 0 gives "1" and position 1 gives "2". With no selection, position -1
                // gives "0".
                materialModel.setAccoutType(""
                        + (mBankAccountOpenerSp.getSelectedItemPosition() + 1));
            } else {
                materialModel.setMerchantName(txtMerchantName);
            }
        } else if (v.equals(mBusinessAddress)) {
            materialModel.setMerchantAddress(mBusinessAddress.getTrimText());
        } else if (v.equals(mBusinessLicence)) {
            if (mBusinessLicence.getVisibility() == View.VISIBLE) {
                materialModel.setBusinessLiscenseNum(mBusinessLicence.getTrimText());
            }
        } else if (v.equals(mOrgStructCode)) {
            // With one code for all three numbers, the organization code is taken from the licence
            // field, even while its own row is hidden.
            if (MaterialModel.IS_ONE_CERTIFICATE_CODE_YES == auditModel.getIsOneCertificateCode()) {
                materialModel.setOrganizationStructCode(mBusinessLicence.getTrimText());
            } else if (mOrgStructCode.getVisibility() == View.VISIBLE) {
                materialModel.setOrganizationStructCode(mOrgStructCode.getTrimText());
            }
        } else if (v.equals(mTaxRegisterNum)) {
            if (MaterialModel.IS_ONE_CERTIFICATE_CODE_YES == auditModel.getIsOneCertificateCode()) {
                materialModel.setTaxRegisterNum(mBusinessLicence.getTrimText());
            } else if (mTaxRegisterNum.getVisibility() == View.VISIBLE) {
                materialModel.setTaxRegisterNum(mTaxRegisterNum.getTrimText());
            }
        } else if (v.equals(mMccSort)) {
            if (mMccSort.getVisibility() == View.VISIBLE) {
                materialModel.setMccSortCode(mMccSort.getSortCode());
                materialModel.setMccInfoCode(mMccSort.getInfoCode());
                materialModel.setMccInfoDescr(mMccSort.getText().trim());
                materialModel.setServiceTypeName(mMccSort.getText().trim());
            }
        } else if (v.equals(mSn)) {
            materialModel.setSN(mSn.getText().trim());
        } else if (v.equals(mBankCardNum)) {
            materialModel.setBankCardNum(mBankCardNum.getTrimText());
        } else if (v.equals(mBankName)) {
            materialModel.setBankName(mBankName.getText().trim());
            materialModel.setBankCode(mBankName.getCode());
        } else if (v.equals(mBranchName)) {
            materialModel.setUnionName(mBranchName.getText().trim());
            if (!materialModel.isBranchManualInput()) {
                materialModel.setUnionNum(mBranchName.getCode().trim());
            } else {
                materialModel.setUnionNum(null);
            }
        } else if (v.equals(mRegionsAddress)) {
            // Only non-empty tags are copied, so an unset tag leaves that model field as
            // buildSubmitModel left it.
            if (StringUtils.isNotEmpty(mRegionsAddress.getText().trim())) {
                if (StringUtils.isNotEmpty((String) mRegionsAddress.getTag(R.id.tag_merchantpccname))) {
                    materialModel.setAddress((String) mRegionsAddress.getTag(R.id.tag_merchantpccname));
                }
                if (StringUtils.isNotEmpty((String) mRegionsAddress.getTag(R.id.tag_merchantpcc))) {
                    materialModel.setMerchantPcc((String) mRegionsAddress.getTag(R.id.tag_merchantpcc));
                }
                if (StringUtils.isNotEmpty((String) mRegionsAddress.getTag(R.id.tag_merchantpcctxt))) {
                    materialModel.setMerchantPccName((String) mRegionsAddress.getTag(R.id.tag_merchantpcctxt));
                }
            }
        } else if (v.equals(mBankPcc)) {
            // Both the displayed name and the code tag are needed; if either is empty, neither is
            // copied.
            String bankPccName = mBankPcc.getText();
            String bankPcc = (String) mBankPcc.getTag(R.id.tag_bankpcc);
            if (StringUtils.isNotEmpty(bankPccName) && StringUtils.isNotEmpty(bankPcc)) {
                materialModel.setBankPccName(bankPccName);
                materialModel.setBankPcc(bankPcc);
            }
        }

        return true;
    }

    /**
     * Merchant levels first clear numbers that have no photo behind them, then check the licence,
     * organization and tax numbers. Next come the model build and the photo check, then the rent
     * price, then the rental and licence retake rule, and last submitCheckSn. Each early exit
     * re-enables the complete item.
     */
    private void validateAndSubmit() {
        if (isMerchantLevel) {
            clearStaleInputs();
            // A licence photo, whether newly taken or an unflagged URL, makes a valid licence
            // number required.
            if ((hasPic(auditModel, "BUSINESSLICENSE") || hasBusinessLicensePhoto(auditModel)) && !StringUtils.isValidLicence(mBusinessLicence.getTrimText())) {
                DialogUtil.showLongToastRes(this, R.string.format_error_business_licence);
                setCompleteEnabled(true);
                return;
            }
            // Only when the three numbers are separate: an organization or tax number is required
            // when one-certificate is set or its own photo is present.
            if (auditModel.getIsOneCertificateCode() == MaterialModel.IS_ONE_CERTIFICATE_CODE_NO) {
                if ((MaterialModel.IS_ONE_CERTIFICATE_YES == auditModel.getIsOneCertificate() || hasPic(auditModel, "ORGANIZATIONSTRUCTCODE") || hasOrgCodePhoto(auditModel))
                        && (mOrgStructCode.getTrimText() == null || !StringUtils.isNotEmpty(mOrgStructCode.getTrimText()))) {
                    DialogUtil.showLongToastRes(this, R.string.format_error_organization_struct_code);
                    setCompleteEnabled(true);
                    return;
                }
                if ((MaterialModel.IS_ONE_CERTIFICATE_YES == auditModel.getIsOneCertificate() || hasPic(auditModel, "TAXREGISTRATIONCERTIFICATE") || hasTaxCodePhoto(auditModel))
                        && (mTaxRegisterNum.getTrimText() == null || !StringUtils.isNotEmpty(mTaxRegisterNum.getTrimText()))) {
                    DialogUtil.showLongToastRes(this, R.string.format_error_tax_register_num);
                    setCompleteEnabled(true);
                    return;
                }
            }
        }

        // Returns null when any view in the three layouts fails validation, which leads to the
        // final else branch.
        materialModel = buildSubmitModel();

        if (materialModel != null && checkPhotos(materialModel)) {

            // The rent price is required only while snApplication is "1"; clearSnApplication
            // blanks that value.
            if ("1".equals(auditModel.getSnApplication()) && TextUtils.isEmpty(mRentSnPrice.getText().trim())) {
                DialogUtil.showLongToast(this, getString(R.string.tip_input_rent_sn_price));
                setCompleteEnabled(true);
                return;
            }

            materialModel.setTerminalPrice(mRentSnPrice.getText().trim());
            // If the licence is flagged, there is no rent agreement URL and neither a licence nor
            // a rental photo was taken, a retake is required. The rule also works the other way,
            // for a flagged rental photo with no licence URL.
            if (isMerchantLevel && materialModel.getFieldStringPinjie() != null) {

                if (materialModel.getFieldStringPinjie().contains(";" + PhotoNameMapper.getInstance().getName("BUSINESSLICENSE") + ";")
                        && !StringUtils.isNotEmpty(auditModel.getRentAgreementUrl()) && needRetakeRentPhoto(materialModel)) {
                    new MaterialDialog.Builder(this).content(R.string.need_retake_photo)
                            .positiveText(R.string.confirm).show();
                    setCompleteEnabled(true);
                    return;
                }

                if (materialModel.getFieldStringPinjie().contains(";" + PhotoNameMapper.getInstance().getName("RENTAL") + ";")
                        && !StringUtils.isNotEmpty(auditModel.getBusinessLicenseUrl()) && needRetakeRentPhoto(materialModel)) {
                    new MaterialDialog.Builder(this).content(R.string.need_retake_photo)
                            .positiveText(R.string.confirm).show();
                    setCompleteEnabled(true);
                    return;
                }

            }
            submitCheckSn();
        } else {
            setCompleteEnabled(true);
        }
    }

    /**
     * Blanks a number, in both the model and the view, when there is neither a new photo nor an
     * unflagged URL for it. Organization and tax are cleared only when one-certificate is not set.
     */
    private void clearStaleInputs() {
        if (!hasPic(auditModel, "BUSINESSLICENSE") && !hasBusinessLicensePhoto(auditModel)) {
            auditModel.setBusinessLiscenseNum("");
            mBusinessLicence.setRightValue("");
        }

        if (MaterialModel.IS_ONE_CERTIFICATE_YES != auditModel.getIsOneCertificate()) {
            if (!hasPic(auditModel, "ORGANIZATIONSTRUCTCODE") && !hasOrgCodePhoto(auditModel)) {
                auditModel.setOrganizationStructCode("");
                mOrgStructCode.setRightValue("");
            }
            if (!hasPic(auditModel, "TAXREGISTRATIONCERTIFICATE") && !hasTaxCodePhoto(auditModel)) {
                auditModel.setTaxRegisterNum("");
                mTaxRegisterNum.setRightValue("");
            }
        }
    }

    /**
     * True when there is no photo map or no audit model, or when neither "BUSINESSLICENSE" nor
     * "RENTAL" has a non-empty path.
     */
    private boolean needRetakeRentPhoto(MaterialModel materialModel) {
        return materialModel.mPicHash == null || auditModel == null || (!StringUtils.isNotEmpty(materialModel.mPicHash.get("BUSINESSLICENSE"))
                && !StringUtils.isNotEmpty(materialModel.mPicHash.get("RENTAL")));
    }

    /**
     * Copies the values the form does not edit from auditModel, then lets validateLayout copy in
     * the form values. mPicHash is assigned by reference, so both models share one map. Picture
     * sources, co-marketing, identity and assessment are added only after all three layouts pass.
     */
    private MaterialModel buildSubmitModel() {
        MaterialModel model = new MaterialModel();

        model.setMobile(auditModel.getMobile());
        model.setMerchantId(auditModel.getMerchantId());

        model.setLevel(auditModel.getLevel());

        model.setReSubmit(auditModel.isReSubmit());
        model.mPicHash = auditModel.mPicHash;
        model.setFieldStringPinjie(auditModel.getFieldStringPinjie());

        // With no selection, the account name is empty. Otherwise it is the name at the selected
        // position in merchantNames.
        if (mBankAccountOpenerSp.getSelectedItemPosition() == -1) {
            model.setBankAccName("");
        } else {
            model.setBankAccName(
                    merchantNames.get(mBankAccountOpenerSp.getSelectedItemPosition()));
        }

        model.setLongitude(auditModel.getLongitude());
        model.setLatitude(auditModel.getLatitude());

        model.setSettleCycleId(auditModel.getSettleCycleId());
        model.setSettleRateId(auditModel.getSettleRateId());
        model.setRateName(auditModel.getRateName());
        model.setCycleDisplay(auditModel.getCycleDisplay());

        model.setApplyRemark(auditModel.getApplyRemark());

        model.setMccSortCode(auditModel.getMccSortCode());
        model.setMccSortName(auditModel.getMccSortName());
        model.setMccInfoCode(auditModel.getMccInfoCode());
        model.setMccInfoDescr(auditModel.getMccInfoDescr());
        model.setMccInfoId(auditModel.getMccInfoId());
        model.setServiceType(auditModel.getServiceType());
        model.setServiceTypeName(auditModel.getServiceTypeName());

        // The clear-photo list is built only when fieldStringPinjie is non-null; otherwise
        // submitMaterial finds no list and skips its prompt.
        if (auditModel.getFieldStringPinjie() != null) {
            model.setClearPhotoList(ClearPhotoTracker.getClearPhotos(this, auditModel.getFieldStringPinjie()));
        }

        model.setIdcardOnHandUrl(auditModel.getIdcardOnHandUrl());
        model.setShopDoorUrl(auditModel.getShopDoorUrl());
        model.setPosUrl(auditModel.getPosUrl());
        model.setShopWholeViewUrl(auditModel.getShopWholeViewUrl());
        model.setProductUrl(auditModel.getProductUrl());

        model.setBankCardUrl(auditModel.getBankCardUrl());
        model.setSignContractUrl(auditModel.getSignContractUrl());
        model.setIdcardPosUrl(auditModel.getIdcardPosUrl());
        model.setIdcardNegUrl(auditModel.getIdcardNegUrl());

        if (!isAccountTypeSet) {
            model.setAccoutType("1");
        } else {
            model.setAccoutType(auditModel.getAccoutType());
        }

        model.setIsOneCertificate(auditModel.getIsOneCertificate());
        model.setIsOneCertificateCode(auditModel.getIsOneCertificateCode());
        model.setBusinessLicenseUrl(auditModel.getBusinessLicenseUrl());
        model.setOrganizationStructCodeUrl(auditModel
                .getOrganizationStructCodeUrl());
        model.setTaxRegistrationNumUrl(auditModel.getTaxRegistrationNumUrl());
        model.setOpenPermitLicenceUrl(auditModel.getOpenPermitLicenceUrl());
        model.setRentAgreementUrl(auditModel.getRentAgreementUrl());
        model.setGroupPhotoUrl(auditModel.getGroupPhotoUrl());
        model.setMerchantGroupPhotoUrl(auditModel.getMerchantGroupPhotoUrl());

        model.setPicture7(auditModel.getPicture7());
        model.setPicture8(auditModel.getPicture8());
        model.setPicture9(auditModel.getPicture9());

        model.setBranchManualInput(auditModel.isBranchManualInput());

        // The layouts are checked in order, so a failure in the personal section leaves the
        // business and account sections unchecked and unhighlighted.
        if (!validateLayout(mLlPersonalInfo, model)) {
            model = null;
        } else if (!validateLayout(mLlBusinessInfo, model)) {
            model = null;
        } else if (!validateLayout(mLlAccountInfo, model)) {
            model = null;
        } else {
            model.setPicture1Source(auditModel.getPicture1Source());
            model.setPicture2Source(auditModel.getPicture2Source());
            model.setPicture3Source(auditModel.getPicture3Source());
            model.setPicture4Source(auditModel.getPicture4Source());
            model.setPicture5Source(auditModel.getPicture5Source());
            model.setPicture6Source(auditModel.getPicture6Source());
            model.setPicture7Source(auditModel.getPicture7Source());
            model.setPicture8Source(auditModel.getPicture8Source());
            model.setPicture9Source(auditModel.getPicture9Source());
            model.setLegalIdNegativeSource(auditModel.getLegalIdNegativeSource());
            model.setLegalIdPositiveSource(auditModel.getLegalIdPositiveSource());
            model.setLeaseAgreementSource(auditModel.getLeaseAgreementSource());
            model.setBusinessLicenseSource(auditModel.getBusinessLicenseSource());
            model.setTaxRegistrationSource(auditModel.getTaxRegistrationSource());
            model.setOrgCodeSource(auditModel.getOrgCodeSource());
            model.setBankCardPositiveSource(auditModel.getBankCardPositiveSource());
            model.setUserMerchantPicSource(auditModel.getUserMerchantPicSource());
            model.setSignContractSource(auditModel.getSignContractSource());
            model.setIsCoMarketing(auditModel.getIsCoMarketing());
            applyIdentityAuth(model);
            model.setAssesExplain(auditModel.getAssesExplain());
        }

        return model;
    }

    /**
     * If the name and ID are unchanged, a live result matching the form is used, and otherwise the
     * original authentication is kept. If either was edited, only a matching live result is used,
     * and otherwise the portrait is cleared. A live result taken for old values is ignored once
     * the form changes.
     */
    private void applyIdentityAuth(MaterialModel model) {
        if (TextUtils.equals(mPersonalName.getTrimText(), auditModel.getMerchantContact()) && TextUtils.equals(mIdcard.getTrimText(), auditModel.getCardId())) {
            if (livingIdentity == null) {
                applyOriginalAuth(model);
            } else if (TextUtils.equals(livingIdentity.getUsernm(), mPersonalName.getTrimText()) && TextUtils.equals(livingIdentity.getCertseq(), mIdcard.getTrimText())) {
                applyLivingAuth(model);
            } else {
                applyOriginalAuth(model);
            }
        } else {
            if (livingIdentity == null) {
                clearFrontalPortrait(model);
            } else if (TextUtils.equals(livingIdentity.getUsernm(), mPersonalName.getTrimText()) && TextUtils.equals(livingIdentity.getCertseq(), mIdcard.getTrimText())) {
                applyLivingAuth(model);
            } else {
                clearFrontalPortrait(model);
            }
        }
    }

    /**
     * The score is converted to a string, the live image path is added under "frontalPortrait",
     * and the source becomes "1".
     */
    private void applyLivingAuth(MaterialModel model) {
        model.setAuthScore("" + livingIdentity.getScores());
        model.addPicPath("frontalPortrait", livingIdentity.getImagePath());
        model.setFrontalPortraitSource("1");
    }

    private void applyOriginalAuth(MaterialModel model) {
        model.setAuthScore(auditModel.getAuthScore());
        model.setFrontalPortrait(auditModel.getFrontalPortrait());
        model.setFrontalPortraitSource(auditModel.getFrontalPortraitSource());
    }

    /**
     * Sets the score to "0" and removes the portrait image, its source and its URL, so no earlier
     * authentication is sent for the edited identity.
     */
    private void clearFrontalPortrait(MaterialModel model) {
        model.setAuthScore("0");
        model.removePic("frontalPortrait");
        model.setFrontalPortraitSource("");
        model.setFrontalPortrait("");
    }

    final void setJointMerchantSelected(boolean selected) {
        mBankJointMerchantBtn.setSelected(selected);
        mBankJointMerchantTv.setSelected(selected);
    }

    /**
     * Not cancelable. JointMerchantDialogCallback decides whether co-marketing is turned on.
     */
    private void showJointMerchantPrompt() {
        new MaterialDialog.Builder(this)
                .content(R.string.bankJointMerchant_prompt)
                .positiveText(R.string.ok).negativeText(R.string.cancel).cancelable(false)
                .callback(new JointMerchantDialogCallback(this))
                .show();
    }


    /**
     * Every tap is first reported to the GrowingIO agent and then dispatched by view id.
     */
    @Instrumented
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_sn_scan: {
                // The scan result returns through request 1011 as "bundle_scan_result".
                Intent intent = new Intent(this, ProfileQRCodeScanActivity.class);
                intent.putExtra("qrode_type", 2);
                startActivityForResult(intent, 1011);
                break;
            }
            case R.id.tv_identity_authentication:
                startIdentityAuth();
                break;
            case R.id.tv_unbind_sn:
                showUnbindDialog();
                break;
            case R.id.assessment_method:
                openAssessmentMethod();
                break;
            case R.id.tv_one_certificate:
                toggleOneCertificate(v);
                break;
            case R.id.view_type:
                if (!"3".equals(auditModel.getLevel()) && !"4".equals(auditModel.getLevel())) {
                    openMerchantType();
                }
                break;
            case R.id.payclear_type:
                openPayClear();
                break;
            case R.id.mcc_sort:
                openMccSort();
                break;
            case R.id.regions_address:
                openProvincePicker(1103);
                break;
            case R.id.bank_card_num:
                openCardNum();
                break;
            case R.id.bank_pcc:
                openProvincePicker(1098);
                break;
            case R.id.bank_name:
                openBankList();
                break;
            case R.id.branch_name:
                openBranchPicker();
                break;
            case R.id.rl_bank_joint_merchant:
                toggleJointMerchant();
                break;
            case R.id.merchantinfo_enter_spe_rl:
                showSpecialInstructionsDialog(this);
                break;
            case R.id.view_photo:
                openPhotoPreview();
                break;
            default:
                break;
        }
    }

    private void openAssessmentMethod() {
        startActivityForResult(new Intent(this, AssessmentMethodSelectedActivity.class), 41396);
    }

    /**
     * Sends the current form values, not the saved ones, so the authentication matches what
     * applyIdentityAuth will compare. The result returns through request 41395.
     */
    private void startIdentityAuth() {
        LivingIdentityModel model = new LivingIdentityModel();
        model.setMobile(auditModel.getMobile());
        model.setUsernm(mPersonalName.getTrimText());
        model.setCertseq(mIdcard.getTrimText());
        model.setIsTest(false);
        IdentityAuthActivity.start(this, model, auditModel, 41395);
    }

    /**
     * Turning it on requires a licence photo, either newly taken or an unflagged URL; turning it
     * off is always allowed.
     */
    private void toggleOneCertificate(View v) {
        if (!v.isSelected() && !hasBusinessLicensePhoto(auditModel) && !hasPic(auditModel, "BUSINESSLICENSE")) {
            new MaterialDialog.Builder(this).content(R.string.tip_please_upload_business_license_pic)
                    .positiveText(R.string.understood).show();
        } else {
            toggleOneCertificateState();
        }
    }

    /**
     * Flips the selection and stores it as 1 or 0. When it is now on and the licence has exactly
     * 18 characters, the organization and tax rows are hidden and both take the licence number.
     * Any other case clears and shows them: for example, on with 15 characters keeps
     * isOneCertificate at 1 but sets the code flag to NO.
     */
    private void toggleOneCertificateState() {
        mOneCertificateTv.setSelected(!(mOneCertificateTv.isSelected()));

        auditModel.setIsOneCertificate(mOneCertificateTv.isSelected() ? 1 : 0);
        if (mOneCertificateTv.isSelected() && mBusinessLicence.getTrimText().length() == 18) {
            mOrgStructCode.setVisibility(View.GONE);
            mTaxRegisterNum.setVisibility(View.GONE);
            mOrgStructCode.hideTips();
            mTaxRegisterNum.hideTips();
            auditModel.setOrganizationStructCode(mBusinessLicence.getTrimText());
            auditModel.setTaxRegisterNum(mBusinessLicence.getTrimText());
            auditModel.setIsOneCertificateCode(MaterialModel.IS_ONE_CERTIFICATE_CODE_YES);
        } else {
            mOrgStructCode.setRightValue("");
            mTaxRegisterNum.setRightValue("");
            mOrgStructCode.setVisibility(View.VISIBLE);
            mTaxRegisterNum.setVisibility(View.VISIBLE);
            auditModel.setOrganizationStructCode("");
            auditModel.setTaxRegisterNum("");
            auditModel.setIsOneCertificateCode(MaterialModel.IS_ONE_CERTIFICATE_CODE_NO);
        }
    }

    private void openProvincePicker(int requestCode) {
        ProvinceActivity.launch(this, requestCode);
    }

    private void showUnbindDialog() {
        new MaterialDialog.Builder(this).content(R.string.notice_unbind_sn)
                .positiveText(R.string.unbind).negativeText(R.string.cancel).cancelable(false)
                .callback(new UnbindSnDialogCallback(this)).show();
    }

    /**
     * Passes auditModel; the updated model returns through request 1115.
     */
    private void openPhotoPreview() {
        startActivityForResult(new Intent(this, PhotoPreviewActivity.class)
                .putExtra("fromActivity", "MaterialInfoModifyActivity")
                .putExtra("bundle_material_model", auditModel), 1115);
    }

    /**
     * Turning it off sets "2" at once; turning it on waits for the prompt's callback.
     */
    private void toggleJointMerchant() {
        if (mBankJointMerchantBtn.isSelected()) {
            setJointMerchantSelected(false);
            auditModel.setIsCoMarketing("2");
        } else {
            showJointMerchantPrompt();
        }
    }

    /**
     * Both the bank area and bank name must pass validation. The picker receives auditModel's area
     * and bank codes, which results 1098, 1071 and 1089 keep current.
     */
    private void openBranchPicker() {
        if (mBankPcc.validate(true) && mBankName.validate(true)) {
            startActivityForResult(
                    new Intent(this, BankBranchActivity.class)
                            .putExtra("extraBankPcc",
                                    auditModel.getBankPcc())
                            .putExtra("fromActivity", "MaterialInfoModifyActivity")
                            .putExtra("extraBankCode",
                                    auditModel.getBankCode()), 1092);
        }
    }

    private void openMccSort() {
        startActivityForResult(new Intent(this, MccSort2Activity.class).putExtra("fromActivity", "MaterialInfoModifyActivity")
                .putExtra("bundle_material_model", auditModel), 1019);
    }

    private void openPayClear() {
        startActivityForResult(
                new Intent(this, PaymentClearV3Activity.class)
                        .putExtra("bundle_material_model",
                                auditModel), 1116);
    }

    /**
     * Started without a result, and this screen finishes.
     */
    private void openMerchantType() {
        Intent intent = new Intent(this, MerchantTypeActivity.class);
        intent.putExtra("bundle_come_from_page_type", 34980);
        intent.putExtra("bundle_material_model", auditModel);
        startActivity(intent);
        finish();
    }

    /**
     * The level is passed so the card screen can adjust to it; the result returns through 1071.
     */
    private void openCardNum() {
        Intent intent = new Intent(this, CardNumActivity2.class);
        intent.putExtra("level", auditModel.getLevel());
        startActivityForResult(intent, 1071);
    }

    private void openBankList() {
        Intent intent = new Intent(this, BankListActivity.class);
        intent.putExtra("level", auditModel.getLevel());

        startActivityForResult(intent, 1089);
    }

    /**
     * Builds a full-width dialog anchored to the bottom, prefilled with the saved remark and the
     * cursor at the end. Touching outside does not close it. The cancel and save listeners receive
     * the text field and the dialog. The keyboard is opened by a Timer task after 100 ms.
     */
    public void showSpecialInstructionsDialog(Context mContext) {
        final Dialog dialog = new Dialog(mContext, R.style.cusdom_dialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_specialinstructions, null);
        dialog.setContentView(contentView);
        ImageButton btnLeft = (ImageButton) contentView.findViewById(R.id.btn_spe_left);
        ImageButton btnRight = (ImageButton) contentView.findViewById(R.id.btn_spe_right);
        EditText edtView = (EditText) contentView.findViewById(R.id.edt_spe_contents);
        edtView.setText(auditModel.getApplyRemark());//材料申请时备注
        edtView.setSelection(edtView.length());//光标显示在文字末尾
        edtView.addTextChangedListener(new DescriptionLengthWatcher(this, edtView, mContext));

        btnLeft.setOnClickListener(new CancelRemarkClickListener(this, edtView, dialog));
        btnRight.setOnClickListener(new SaveRemarkClickListener(this, edtView, dialog));

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        wl.width = screenWidth;
        window.setAttributes(wl);
        dialog.setCanceledOnTouchOutside(false);// 触摸屏幕时，弹出窗不消失

        if (!(dialog instanceof android.app.Dialog)) {
            dialog.show();
        } else {
            VdsAgent.showDialog(dialog);
        }

        new Timer().schedule(new ShowKeyboardTask(this, edtView), 100);
    }

    /**
     * Shows progress and queries the SN. SnInfoCallback receives the input dialog and the SN so it
     * can continue after the reply.
     */
    final void fetchSnInfo(final String sn, final Dialog inputSnDialog) {
        showProgress(getString(R.string.loading), false);
        MarketApi.getInstance().querySnInfo(sn, new SnInfoCallback(this, inputSnDialog, sn));
    }

    /**
     * A null chooseAble is ignored. "1" enables selection and applies the method. "0" locks
     * selection and applies it only when a method is given. Any other value changes nothing.
     */
    final void applyAssessmentModel(SnModel model) {
        if (model.getChooseAble() == null) return;
        switch (model.getChooseAble()) {
            case "1":
                mAssessmentMethod.setEnabled(true);
                applyAssessmentMethod(model);
                break;
            case "0":
                if (model.getAssesMethod() != null) {
                    mAssessmentMethod.setEnabled(false);
                    applyAssessmentMethod(model);
                }
                break;
        }
    }

    /**
     * Builds a new AssessmentMethod from the SN data. The label is empty when the name is null,
     * and the rent status and chooseAble are copied into auditModel too.
     */
    private void applyAssessmentMethod(SnModel model) {
        AssessmentMethod method = new AssessmentMethod();
        method.setAssesMethod(model.getAssesMethod());
        mAssessmentMethod.setText(model.getMethodName() != null ? model.getMethodName() : "");
        method.setMethodName(model.getMethodName());
        auditModel.setAssesExplain(method);
        auditModel.setRentSnStatus(model.getRentSnStatus());
        auditModel.setChooseAble(model.getChooseAble());
    }

    /**
     * The dialog is prefilled with the current SN and opened full width at the bottom, and the
     * keyboard opens at once. SnInputClickListener handles the confirmation.
     */
    final void showSnInputDialog() {
        View inputSnDialogContent = LayoutInflater.from(this).inflate(R.layout.fragment_dialog_input_sn, null);
        final Dialog inputSnDialog = new Dialog(this, R.style.cusdom_dialog);
        inputSnDialog.setContentView(inputSnDialogContent);

        ClearTextEditView edtSn = (ClearTextEditView) inputSnDialogContent.findViewById(R.id.et_sn);
        Button btnOk = (Button) inputSnDialogContent.findViewById(R.id.btn_ok);
        edtSn.setText(mSn.getTrimText());

        btnOk.setOnClickListener(new SnInputClickListener(this, edtSn, inputSnDialog));

        Window window = inputSnDialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        wl.width = this.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(wl);
        inputSnDialog.setCanceledOnTouchOutside(false);
        if (!(inputSnDialog instanceof android.app.Dialog)) {
            inputSnDialog.show();
        } else {
            VdsAgent.showDialog(inputSnDialog);
        }

        StringUtils.showKeyboard(edtSn);
    }

    /**
     * Hides the rent and assessment rows and blanks snApplication, so validateAndSubmit no longer
     * requires a rent price. The assessment is cleared, so buildSubmitModel sends none.
     */
    final void clearSnApplication() {
        mRentSnPrice.setVisibility(View.GONE);
        mAssessmentMethod.setVisibility(View.GONE);
        auditModel.setSnApplication("");
        auditModel.setAssesExplain(null);
    }

}
