/*
 * Shows a read-only preview of a merchant application before it is submitted. onCreate reads the
 * merchant key, the priority-audit count and the priority-audit flag from the intent, and loads
 * the MaterialModel from MaterialStore. It then runs bindViews, fillData and bindListeners in that
 * order, because fillData and bindListeners both write into views that bindViews and ButterKnife
 * have looked up. fillData fills the shared view fields from the model. The click listeners are
 * separate classes that receive this activity, so they can reach its package-visible fields such
 * as materialModel and merchantInfoKey.
 */
package com.torderel.marketbox.apply;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torderel.marketbox.BaseActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.model.MaterialModel;
import com.torderel.marketbox.model.UserModel;
import com.torderel.marketbox.session.MaterialStore;
import com.torderel.marketbox.util.StringUtils;

/**
 * Read-only summary of a merchant application loaded from MaterialStore by the intent key. Which
 * rows show depends on the model's level string.
 */
public class MerchantPreviewActivity extends BaseActivity {

    protected TextView mobileTv;

    protected TextView personalNameTv;

    protected TextView idcardTv;

    protected TextView snNumTv;

    protected TextView compareIdcardPhotoTv;

    protected TextView merchantNameTv;

    protected TextView businessLicenceTv;

    protected TextView orgStructCodeTv;
    /**
     * Bound by ButterKnife. Its row is made visible only when the model's SN application value is
     * "1".
     */
    @Bind(R.id.tv_assessment_method)
    TextView mAssessmentMethodTv;
    /**
     * 是否露出优先审核
     */
    private int priorityOpen;
    /**
     * 优先审核剩余次数
     */
    @Bind(R.id.priority_audit_residue_degree)
    TextView mPriorityAuditResidueDegree;
    @Bind(R.id.tv_rent_sn_price)
    TextView mRentSnPriceTv;
    @Bind(R.id.priority_audit_details)
    TextView mPriorityAuditDetails;
    @Bind(R.id.tv_box_sn_or_qrcode_title)
    TextView mTvBoxSnOrQrcodeTitle;
    @Bind(R.id.rl_priority_audit)
    RelativeLayout mRlPriorityAudit;
    /**
     * 优先审核
     */
    @Bind(R.id.ibtn_priority_audit)
    ImageButton mIbtnPriorityAudit;
    /**
     * 优先审核父布局
     */
    @Bind(R.id.ll_priority_audit)
    LinearLayout mLlPriorityAudit;
    /**
     * 优先审核剩余次数
     */
    long priorityAuthCount;

    protected TextView taxRegisterNumTv;

    protected TextView merchantTypeTv;
    /**
     * Daily-limit hint text built by updateEverydayHint. It is only set, and only read, for levels
     * "2", "3" and "4".
     */
    private String everydayHint;

    protected TextView serviceTypeTv;

    protected TextView mccSortTv;

    protected TextView merchantAddressTv;

    protected TextView compareBusinessLicensePhotoTv;

    protected TextView accountNameTv;

    protected TextView bankcardTv;

    protected TextView bankNameTv;

    protected TextView branchNameTv;

    protected TextView compareBankcardPhotoTv;

    private Button submitButton;

    private Button saveDraftButton;

    /**
     * Key read from the intent and used to load materialModel. It stays readable by the listener
     * classes, which are built with this activity.
     */
    String merchantInfoKey;

    /**
     * Model loaded once in onCreate. Every label in fillData reads from it, so it must be non-null
     * before fillData runs.
     */
    MaterialModel materialModel;

    private TableRow businessScopeRow;

    private TableRow businessMccRow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must come after setContentView, or the @Bind fields would find no views
        // to bind.
        setContentView(R.layout.activity_preview2);
        ButterKnife.bind(this);

        merchantInfoKey = getIntent().getStringExtra("extra_merchant_info_key");
        materialModel = MaterialStore.loadMaterial(merchantInfoKey);
        // The extra name is spelled exactly as the sender must write it. A missing extra gives a
        // count of 0.
        priorityAuthCount = getIntent().getLongExtra("priroty_auth_count", 0L);
        // A missing extra defaults to PRIORITY_CLOSE, which leaves the priority-audit layouts in
        // their layout-defined visibility.
        priorityOpen = getIntent().getIntExtra("priority_open", UserModel.PRIORITY_CLOSE);

        bindViews();
        fillData();
        bindListeners();
    }

    private void bindViews() {
        compareIdcardPhotoTv = (TextView) findViewById(R.id.compare_idcard_photo);
        serviceTypeTv = (TextView) findViewById(R.id.service_type);
        mccSortTv = (TextView) findViewById(R.id.mcc_sort);
        mobileTv = (TextView) findViewById(R.id.mobile);
        merchantAddressTv = (TextView) findViewById(R.id.merchant_address);
        merchantNameTv = (TextView) findViewById(R.id.tv_merchant_name);
        compareBusinessLicensePhotoTv = (TextView) findViewById(R.id.compare_business_license_photo);
        idcardTv = (TextView) findViewById(R.id.idcard);
        bankcardTv = (TextView) findViewById(R.id.bankcard);
        businessLicenceTv = (TextView) findViewById(R.id.business_licence);
        orgStructCodeTv = (TextView) findViewById(R.id.org_struct_code);
        taxRegisterNumTv = (TextView) findViewById(R.id.tax_register_num);
        bankNameTv = (TextView) findViewById(R.id.bankname);
        personalNameTv = (TextView) findViewById(R.id.personal_name);
        branchNameTv = (TextView) findViewById(R.id.branch_name);
        merchantTypeTv = (TextView) findViewById(R.id.merchant_type);
        compareBankcardPhotoTv = (TextView) findViewById(R.id.compare_bankcard_photo);
        submitButton = (Button) findViewById(R.id.submit_rightnow);
        saveDraftButton = (Button) findViewById(R.id.save_draft);
        snNumTv = (TextView) findViewById(R.id.sn_num);
        accountNameTv = (TextView) findViewById(R.id.account_name);
        businessScopeRow = (TableRow) findViewById(R.id.tr_business_scope);
        businessMccRow = (TableRow) findViewById(R.id.tr_business_mccsort);
    }

    private void fillData() {
        setTitle(R.string.confirm_merchant_info);

        // Level "3" relabels the SN row as a collection QR code number. All other levels keep the
        // layout's title.
        if ("3".equals(materialModel.getLevel())) {
            mTvBoxSnOrQrcodeTitle.setText(R.string.proceeds_qrcode_number);
        }

        setTextOrEmpty(serviceTypeTv, materialModel.getServiceTypeName());

        setTextOrEmpty(mccSortTv, materialModel.getMccInfoDescr());

        setTextOrEmpty(mobileTv, materialModel.getMobile());

        // Commas are removed from the PCC name before the street address is appended. For example,
        // "A,B,C" and "Road 1" become "ABCRoad 1".
        setTextOrEmpty(merchantAddressTv, materialModel.getMerchantPccName().replace(",", "")
                + materialModel.getMerchantAddress());

        setTextOrEmpty(idcardTv, materialModel.getCardId());

        setTextOrEmpty(bankcardTv, materialModel.getBankCardNum());

        setTextOrEmpty(bankNameTv, materialModel.getBankName());

        setTextOrEmpty(personalNameTv, materialModel.getMerchantContact());

        setTextOrEmpty(branchNameTv, materialModel.getUnionName());

        // The formatted daily limit is shared by both branches below. Each branch substitutes its
        // own default when the formatted value is empty.
        String saLimitString = StringUtils.formatAmount(materialModel.getSaLimitAmt());
        // Levels "2", "3" and "4" take the business branch, which shows the merchant name and the
        // licence rows. Any other level, including null, takes the personal branch.
        if ("2".equals(materialModel.getLevel()) || "3".equals(materialModel.getLevel()) || "4".equals(materialModel.getLevel())) {
            // An empty limit falls back to "50,000". For example, an empty saLimitAmt at level "3"
            // produces the qrcode_everyday_8w text built with "50,000".
            updateEverydayHint(!StringUtils.isNotEmpty(saLimitString) ? "50,000" : saLimitString);
            setTextOrEmpty(merchantTypeTv, everydayHint + ", " + materialModel.getSettleRateDisplay());

            setTextOrEmpty(merchantNameTv, materialModel.getMerchantName());

            hideBusinessScope();
            // A row with no licence number is hidden through its parent, so no empty label is left
            // on screen.
            if (StringUtils.isNotEmpty(materialModel.getBusinessLicenseNum())) {
                setTextOrEmpty(businessLicenceTv, materialModel.getBusinessLicenseNum());
            } else {
                ((View) businessLicenceTv.getParent()).setVisibility(View.GONE);
            }

            // The organisation code row shows only when the model is not a one-certificate code
            // and the code is non-empty. Otherwise the whole row is removed.
            if ((materialModel.getIsOneCertificateCode() == MaterialModel.IS_ONE_CERTIFICATE_CODE_NO) && StringUtils.isNotEmpty(materialModel.getOrganizationStructCode())) {
                setTextOrEmpty(orgStructCodeTv, materialModel.getOrganizationStructCode());
            } else {
                ((View) orgStructCodeTv.getParent()).setVisibility(View.GONE);
            }

            if ((materialModel.getIsOneCertificateCode() == MaterialModel.IS_ONE_CERTIFICATE_CODE_NO) && StringUtils.isNotEmpty(materialModel.getTaxRegisterNum())) {
                setTextOrEmpty(taxRegisterNumTv, materialModel.getTaxRegisterNum());
            } else {
                ((View) taxRegisterNumTv.getParent()).setVisibility(View.GONE);
            }
        } else {
            // A personal merchant with no formatted limit shows "10,000" inside the
            // personal_everyday_7w text.
            String saLimit = !StringUtils.isNotEmpty(saLimitString) ? "10,000" : saLimitString;

            setTextOrEmpty(merchantTypeTv,
                    getString(R.string.personal_everyday_7w, saLimit) + ", " + materialModel.getSettleRateDisplay());

            setTextOrEmpty(merchantNameTv, materialModel.getMerchantContact());

            // INVISIBLE keeps the compare button's space in the layout, while the rows below use
            // GONE and take no space.
            compareBusinessLicensePhotoTv.setVisibility(View.INVISIBLE);
            ((View) businessLicenceTv.getParent()).setVisibility(View.GONE);

            ((View) orgStructCodeTv.getParent()).setVisibility(View.GONE);
            ((View) taxRegisterNumTv.getParent()).setVisibility(View.GONE);
            ((View) merchantNameTv.getParent()).setVisibility(View.GONE);
        }

        setTextOrEmpty(snNumTv, materialModel.getSN());

        // A value of "1" makes the rent-price and assessment rows visible. The assessment text is
        // set only when an explain object exists, so the row may show with its layout text.
        if ("1".equals(materialModel.getSnApplication())) {
            setTextOrEmpty(mRentSnPriceTv, materialModel.getTerminalPrice());
            if (materialModel.getAssesExplain() != null) {
                setTextOrEmpty(mAssessmentMethodTv, materialModel.getAssesExplain().getMethodName());
            }
            ((View) mRentSnPriceTv.getParent()).setVisibility(View.VISIBLE);
            ((View) mAssessmentMethodTv.getParent()).setVisibility(View.VISIBLE);
        }

        // Account type "1" shows the contact person as the account holder. Any other value,
        // including null, shows the merchant name.
        if ("1".equals(materialModel.getAccoutType())) {
            setTextOrEmpty(accountNameTv, materialModel.getMerchantContact());
        } else {
            setTextOrEmpty(accountNameTv, materialModel.getMerchantName());
        }

        // Both priority layouts are shown together. The monthly remaining count is formatted into
        // an HTML string resource through String.format, so the resource's placeholder must accept
        // a long.
        if (priorityOpen == UserModel.PRIORITY_OPEN) {
            mRlPriorityAudit.setVisibility(View.VISIBLE);
            mLlPriorityAudit.setVisibility(View.VISIBLE);
            mPriorityAuditResidueDegree.setText(Html.fromHtml(String.format(getString(R.string.priority_audit_rest_of_the_month), priorityAuthCount)));
        }
    }

    /**
     * Picks the hint resource from the level and the haoda flag. Level "4", or level "2" with the
     * flag, uses haoda_everyday; level "2" without the flag uses merchant_everyday_6w; level "3"
     * uses qrcode_everyday_8w.
     */
    private void updateEverydayHint(String saLimitString) {
        if ("4".equals(materialModel.getLevel()) || ("2".equals(materialModel.getLevel()) && materialModel.getHaodaFlag())) {
            everydayHint = getString(R.string.haoda_everyday, saLimitString);
        } else if ("2".equals(materialModel.getLevel()) && !materialModel.getHaodaFlag()) {
            everydayHint = getString(R.string.merchant_everyday_6w, saLimitString);
        } else if ("3".equals(materialModel.getLevel())) {
            everydayHint = getString(R.string.qrcode_everyday_8w, saLimitString);
        }
    }

    private void hideBusinessScope() {
        businessScopeRow.setVisibility(View.GONE);
    }

    /**
     * Created when the activity is constructed. One shared instance serves all three compare-photo
     * buttons.
     */
    private View.OnClickListener photoClickListener = new PreviewPhotoClickListener(this);

    /**
     * Must run after bindViews and ButterKnife.bind, because every view set up here has to be
     * non-null. The priority button gets its listener even when its layout stays hidden.
     */
    private void bindListeners() {
        compareIdcardPhotoTv.setOnClickListener(photoClickListener);
        compareBusinessLicensePhotoTv.setOnClickListener(photoClickListener);
        compareBankcardPhotoTv.setOnClickListener(photoClickListener);

        saveDraftButton.setOnClickListener(saveDraftListener);
        submitButton.setOnClickListener(submitListener);
        //点击优先审核事件监听
        mIbtnPriorityAudit.setOnClickListener(new PriorityAuditToggleListener(this));
        //优先审核详情
        mPriorityAuditDetails.setOnClickListener(new PriorityAuditExplainClickListener(this));
    }

    /**
     * Null and empty values both produce empty text, so the layout's placeholder text never shows
     * for a missing field.
     */
    protected void setTextOrEmpty(TextView tv, String value) {
        if (TextUtils.isEmpty(value)) {
            tv.setText("");
        } else {
            tv.setText(value);
        }
    }

    /**
     * The draft and submit listeners are created when the activity is constructed and are attached
     * in bindListeners.
     */
    protected View.OnClickListener saveDraftListener = new SaveDraftClickListener(this);

    protected View.OnClickListener submitListener = new SubmitClickListener(this);
}
