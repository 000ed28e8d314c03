/*
 * Shows and edits one step of a merchant application: the merchant name, the licence and code
 * numbers, the region and detailed address, and the business category. onCreate loads a
 * MaterialModel from MaterialStore by the key in the intent. It fills the form according to the
 * model's level and attached pictures, then sets input limits, checkers and click handlers. Edits
 * stay in the views until saveFormToModel copies them back. That happens on pause (followed by a
 * store write), on back and on the home item. Results from other screens replace the model or
 * update the address tags.
 */
package com.torderel.marketbox.apply;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.BaseActivity;
import com.torderel.marketbox.PreviewImageActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.session.MaterialStore;
import com.torderel.marketbox.model.DetailAreaModel;
import com.torderel.marketbox.model.MaterialModel;
import com.torderel.marketbox.ui.NextButton;
import com.torderel.marketbox.ui.TipsEditText;
import com.torderel.marketbox.util.FileUtil2;
import com.torderel.marketbox.util.StringUtils;
import com.orhanobut.logger.Logger;

import java.util.Map;

public class MerchantBusinessInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The model shared by every handler. onActivityResult can swap in a new instance, and every
     * later save uses whichever instance is current.
     */
    MaterialModel materialModel;
    /**
     * When true, saveFormToModel empties the licence field before reading it, so an empty licence
     * number is stored.
     */
    boolean needsClearLicence;
    @Bind(R.id.tv_header_left)
    TextView mHeaderLeftTv;
    @Bind(R.id.tv_header_right)
    TextView mHeaderRightTv;
    @Bind(R.id.tet_merchant_name)
    TipsEditText mMerchantNameTet;
    @Bind(R.id.iv_merchant_name_repeat)
    ImageView mMerchantNameRepeatIv;
    @Bind(R.id.tv_tip)
    TextView mTipTv;
    @Bind(R.id.tv_one_certificate)
    TextView mOneCertificateTv;
    @Bind(R.id.tet_business_licence)
    TipsEditText mBusinessLicenceTet;
    @Bind(R.id.tet_org_struct_code)
    TipsEditText mOrgStructCodeTet;
    @Bind(R.id.tet_tax_register_num)
    TipsEditText mTaxRegisterNumTet;
    @Bind(R.id.ll_document_nums)
    LinearLayout mDocumentNumsLl;
    @Bind(R.id.ll_merchant_info_top)
    LinearLayout mMerchantInfoTopLl;
    @Bind(R.id.tet_address)
    TipsEditText mAddressTet;
    @Bind(R.id.tet_detail_address)
    TipsEditText mDetailAddressTet;
    @Bind(R.id.et_business_mcc_sort)
    TipsEditText mBusinessMccSortTBtn;
    @Bind(R.id.ll_merchant_info_bottom)
    LinearLayout mMerchantInfoBottomLl;
    @Bind(R.id.btn_next)
    NextButton mNextBtn;
    @Bind(R.id.ll_tip)
    LinearLayout mTipLl;
    /**
     * Key from the intent. The model is loaded under it in onCreate and stored under it in
     * onPause, and it is passed on to the next screen.
     */
    private String merchantInfoKey;
    /**
     * Set only in loadMerchantInfo, before fillLevelFields reads it. It decides whether the
     * licence, organisation code and tax fields are filled and saved.
     */
    private boolean hasDocumentPhotos;
    /**
     * Picture keys checked by hasAnyPicType. A picture under any one of them is enough.
     */
    private String[] documentTypes = new String[]{"ORGANIZATIONSTRUCTCODE", "TAXREGISTRATIONCERTIFICATE", "BUSINESSLICENSE"};
    /**
     * These checkers are built during field initialisation with this activity. They are attached
     * to their fields at the end of initListeners.
     */
    private TipsEditText.TipsEditTextChecker businessLicenceChecker = new BusinessLicenseValidator(this);
    private TipsEditText.TipsEditTextChecker orgStructCodeChecker = new OrganizationCodeValidator(this);
    private TipsEditText.TipsEditTextChecker taxRegisterChecker = new TaxRegisterValidator(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_businessinfo);
        ButterKnife.bind(this);
        merchantInfoKey = getIntent().getStringExtra("extra_merchant_info_key");
        materialModel = MaterialStore.loadMaterial(merchantInfoKey);
        loadMerchantInfo();
        initListeners();
    }

    /**
     * A missing model finishes the activity at once. onCreate still goes on to initListeners,
     * which only wires views and does not read the model.
     */
    private void loadMerchantInfo() {
        if (materialModel == null) {
            finish();
        } else {
            setTitle(R.string.title_m_business_info);
            mTipTv.setText(Html.fromHtml(getString(R.string.ins_m_shop_name)));
            setMccSortText();
            mHeaderLeftTv.setText(R.string.hint_shop_name);
            mHeaderRightTv.setText(R.string.title_m_view_shop_lience);
            // Level "1" hides the top block. For any other level except "3", a photo under
            // documentTypes sets hasDocumentPhotos and shows the number fields. Example: level "2"
            // with only a BUSINESSLICENSE picture turns both on, while level "3" with the same
            // picture leaves them off.
            if ("1".equals(materialModel.getLevel())) {
                mMerchantInfoTopLl.setVisibility(View.GONE);
            } else if (hasAnyPicType(documentTypes) && !TextUtils.equals("3", materialModel.getLevel())) {
                hasDocumentPhotos = true;
                mDocumentNumsLl.setVisibility(View.VISIBLE);
            }
            // Must come after the block above, because fillLevelFields fills the number fields
            // only when hasDocumentPhotos is already set.
            fillLevelFields();
            // Sets the shown address and its three tags. saveFormToModel later reads the tags, not
            // the text.
            if (StringUtils.isNotEmpty(materialModel.getMerchantPccName())) {
                mAddressTet.setText(materialModel.getAddress());
                mAddressTet.setTag(R.id.tag_merchantpcc, materialModel.getMerchantPcc());
                mAddressTet.setTag(R.id.tag_merchantpccname, materialModel.getAddress());
                mAddressTet.setTag(R.id.tag_merchantpcctxt, materialModel.getMerchantPccName());
            }
            mDetailAddressTet.setText(materialModel.getMerchantAddress());
            if (StringUtils.isNotEmpty(materialModel.getMccInfoDescr()))
                mBusinessMccSortTBtn.setText(materialModel.getMccInfoDescr());

            // Runs after the block above. When an address is stored, it writes the same tags
            // again; when none is stored, it may fall back to the app-wide area.
            fillAddress();

            mNextBtn.setViewEnable(true);
        }
    }

    /**
     * Runs after loadMerchantInfo, so the text filled there is already in place when the watchers
     * and checkers are attached.
     */
    private void initListeners() {
        initBusinessLicenceInput();
        initOrgStructCodeInput();
        initTaxRegisterInput();
        mHeaderRightTv.setOnClickListener(this);
        mNextBtn.setOnClickListener(this);
        mOneCertificateTv.setOnClickListener(this);
        initMccButton();
        initAddressButton();

        addOrgCodeTextWatcher();
        bindLicenceListener();
        mMerchantNameTet.setGetFocusedListener(new MerchantNameRepeatHider(this));
        mMerchantNameTet.addTextWatcher(new MerchantNameTextListener(this));
        mBusinessLicenceTet.setChecker(businessLicenceChecker);
        mOrgStructCodeTet.setChecker(orgStructCodeChecker);
        mTaxRegisterNumTet.setChecker(taxRegisterChecker);
    }

    private void bindLicenceListener() {
        mBusinessLicenceTet.addTextWatcher(new OneCertificateWatcher(this));

    }

    /**
     * Levels "2" and "4" fill the name and, when document photos exist, the three numbers. Level
     * "3" fills the name and hides the licence preview link. Any other level leaves the fields as
     * laid out.
     */
    private void fillLevelFields() {
        if ("2".equals(materialModel.getLevel()) || "4".equals(materialModel.getLevel())) {
            mMerchantNameTet.setText(materialModel.getMerchantName());
            // The tip row shows when no BUSINESSLICENSE picture is present, including when the
            // picture map is null.
            if (materialModel.mPicHash == null || !materialModel.mPicHash.containsKey("BUSINESSLICENSE")) {
                mTipLl.setVisibility(View.VISIBLE);
            }
            if (hasDocumentPhotos) {
                mBusinessLicenceTet.setText(materialModel.getBusinessLicenseNum());
                // With the combined-code flag set, only the licence number is shown, and the other
                // two fields are hidden with their tips cleared. This matches saveFormToModel,
                // which then copies the licence number into both.
                if (MaterialModel.IS_ONE_CERTIFICATE_CODE_YES == materialModel.getIsOneCertificateCode()) {
                    mOrgStructCodeTet.setVisibility(View.GONE);
                    mTaxRegisterNumTet.setVisibility(View.GONE);
                    mOrgStructCodeTet.clearTip();
                    mTaxRegisterNumTet.clearTip();
                } else {
                    mOrgStructCodeTet.setText(materialModel.getOrganizationStructCode());
                    mTaxRegisterNumTet.setText(materialModel.getTaxRegisterNum());
                }
                // The hasText flags come from the trimmed text after filling, so a field left
                // empty or holding only spaces is flagged as empty.
                mBusinessLicenceTet.setHasText(StringUtils.isNotEmpty(mBusinessLicenceTet.getTrimText()));
                mOrgStructCodeTet.setHasText(StringUtils.isNotEmpty(mOrgStructCodeTet.getTrimText()));
                mTaxRegisterNumTet.setHasText(StringUtils.isNotEmpty(mTaxRegisterNumTet.getTrimText()));
            }
            // Selection follows getIsOneCertificate, a different flag from the code flag that
            // hides the fields above.
            mOneCertificateTv.setSelected(MaterialModel.IS_ONE_CERTIFICATE_YES == materialModel.getIsOneCertificate());
        } else if ("3".equals(materialModel.getLevel())) {
            mMerchantNameTet.setText(materialModel.getMerchantName());
            mHeaderRightTv.setVisibility(View.GONE);
        }
    }

    /**
     * When no sort name is stored, the hint text is shown and also written back as the sort name,
     * so later calls take the first branch.
     */
    private void setMccSortText() {
        if (StringUtils.isNotEmpty(materialModel.getMccSortName()))
            mBusinessMccSortTBtn.setText(materialModel.getMccInfoDescr());
        else {
            mBusinessMccSortTBtn.setText(getResources().getString(R.string.merchant_sort_hint));
            materialModel.setMccSortName(mBusinessMccSortTBtn.getText());
        }
    }

    private void addOrgCodeTextWatcher() {
        // The watcher goes on the inner EditText directly rather than through addTextWatcher.
        mOrgStructCodeTet.getEditText().addTextChangedListener(new HyphenStripWatcher(this));
    }

    private void initAddressButton() {
        mAddressTet.setButtonMode(new ProvinceClickListener(this));

    }

    private void initMccButton() {
        mBusinessMccSortTBtn.setButtonMode(new MccSortClickListener(this));

    }

    private void initTaxRegisterInput() {
        //税务登记证
        mTaxRegisterNumTet.getEditText().setKeyListener(new DigitNumberKeyListener(this));
        // The caps are 21 characters for the tax number, 10 for the organisation code and 18 for
        // the licence. setFilters replaces any filters the EditText already had.
        mTaxRegisterNumTet.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(21)});
    }

    private void initOrgStructCodeInput() {
        //组织机构代码证
        mOrgStructCodeTet.getEditText().setKeyListener(new CodeNumberKeyListener(this));
        mOrgStructCodeTet.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
    }

    private void initBusinessLicenceInput() {
        //营业执照
        mBusinessLicenceTet.getEditText().setKeyListener(new LicenseNumberKeyListener(this));
        // The 18-character cap matches the exact length toggleOneCertificate requires before it
        // hides the other two fields.
        mBusinessLicenceTet.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
    }

    private void fillAddress() {
        // A stored address wins. Otherwise the app-wide area is used only when it is non-null and
        // its district code has exactly six characters; failing that, the field stays as it was.
        if (StringUtils.isNotEmpty(materialModel.getAddress())) {
            mAddressTet.setTag(R.id.tag_merchantpcc, materialModel.getMerchantPcc());
            mAddressTet.setText(materialModel.getAddress());
            mAddressTet.setTag(R.id.tag_merchantpccname, materialModel.getAddress());
            mAddressTet.setTag(R.id.tag_merchantpcctxt, materialModel.getMerchantPccName());
        } else {
            DetailAreaModel areaModel = IApplication.getInstance().getDetailArea();
            if (areaModel != null && StringUtils.isNotEmpty(areaModel.getDistrictCode())) {
                if (areaModel.getDistrictCode().length() == 6) {
                    mAddressTet.setTag(R.id.tag_merchantpcc, areaModel.getDistrictCode());
                    mAddressTet.setText(areaModel.getFullName());
                    // The name tag joins province, city and district with no separator, and the
                    // text tag joins them with commas. With province "P", city "C" and district
                    // "D", they are "PCD" and "P,C,D"; with no province, they are "CD" and "C,D".
                    mAddressTet.setTag(R.id.tag_merchantpccname, (areaModel.getProvName() == null ? "" : areaModel.getProvName()) + areaModel.getCityName() + areaModel.getDistrictName());
                    mAddressTet.setTag(R.id.tag_merchantpcctxt, (areaModel.getProvName() == null ? "" : areaModel.getProvName() + ",") + areaModel.getCityName() + "," + areaModel.getDistrictName());
                }
            }
        }

    }

    /**
     * Whether a picture of any of the given types has been added.
     */
    private boolean hasAnyPicType(String[] filterArray) {
        // Returns false when the map is null. Otherwise it scans the entries for each filter in
        // order and returns at the first match. With only the key "BUSINESSLICENSE", the first two
        // filters miss and the third returns true.
        if (materialModel.mPicHash != null) {
            for (String filter : filterArray) {
                boolean result = false;
                for (Map.Entry<String, String> entry : materialModel.mPicHash.entrySet()) {
                    if (filter.equals(entry.getKey())) {
                        result = true;
                        break;
                    }
                }
                if (result) return true;
            }
        }
        return false;
    }

    /**
     * 重置变化记号
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag on every resume means it only reflects changes made after the latest
        // resume.
        if (materialModel != null) materialModel.isChanged = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The form is copied into the model before the store write, so the stored copy holds the
        // current field values. This runs on every pause, including when another screen opens on
        // top.
        saveFormToModel();
        MaterialStore.saveMaterial(MerchantBusinessInfoActivity.this, merchantInfoKey, materialModel);
    }

    @Override
    public void onBackPressed() {
        // super is not called. The model goes to the entry screen through start, and this activity
        // finishes itself; onPause still writes to the store.
        saveFormToModel();
        MerchantInfoEntryActivity.start(this, materialModel);
        finish();
    }

    /**
     * 保存表单信息到Model
     */
    private void saveFormToModel() {
        // Address values come from the tags set in loadMerchantInfo, fillAddress or
        // onActivityResult. A tag that was never set gives null.
        materialModel.setMerchantPcc((String) mAddressTet.getTag(R.id.tag_merchantpcc));
        materialModel.setMerchantPccName((String) mAddressTet.getTag(R.id.tag_merchantpcctxt));
        materialModel.setAddress((String) mAddressTet.getTag(R.id.tag_merchantpccname));
        materialModel.setMerchantAddress(mDetailAddressTet.getTrimText());
        // Levels "2" and "4" write the name and licence numbers back, level "3" only the name.
        if ("2".equals(materialModel.getLevel()) || "4".equals(materialModel.getLevel())) {
            materialModel.setMerchantName(mMerchantNameTet.getTrimText());
            Logger.e("--mHasDocumentPhotos----" + hasDocumentPhotos);
            if (hasDocumentPhotos) {
                if (needsClearLicence) mBusinessLicenceTet.setText("");
                materialModel.setBusinessLiscenseNum(mBusinessLicenceTet.getTrimText());
                // With the combined code, the licence number stands in for both the organisation
                // code and the tax number.
                if (MaterialModel.IS_ONE_CERTIFICATE_CODE_YES == materialModel.getIsOneCertificateCode()) {
                    materialModel.setOrganizationStructCode(mBusinessLicenceTet.getTrimText());
                    materialModel.setTaxRegisterNum(mBusinessLicenceTet.getTrimText());
                } else {
                    materialModel.setOrganizationStructCode(mOrgStructCodeTet.getTrimText());
                    materialModel.setTaxRegisterNum(mTaxRegisterNumTet.getTrimText());
                }
            }
        } else if ("3".equals(materialModel.getLevel())) {
            materialModel.setMerchantName(mMerchantNameTet.getTrimText());
        }
    }

    /**
     * 预览营业执照
     */
    private void previewLicence() {
        String path;
        // The BUSINESSLICENSE path is preferred, and RENTAL is used only when that one is null.
        // The preview opens only when the path is non-empty and the file exists. Otherwise a
        // non-cancellable dialog asks for a photo first.
        if (materialModel.getPicPath("BUSINESSLICENSE") != null) {
            path = materialModel.getPicPath("BUSINESSLICENSE");
        } else {
            path = materialModel.getPicPath("RENTAL");
        }
        if (StringUtils.isNotEmpty(path) && FileUtil2.exists(path)) {
            String title = mHeaderRightTv.getText().toString();
            startActivity(new Intent(this, PreviewImageActivity.class).
                    putExtra("extraImage", path).
                    putExtra("extraImageTitle", title));
        } else {
            new android.support.v7.app.AlertDialog.Builder(this).setCancelable(false).setMessage(R.string.notice_take_licence_photo_first).setPositiveButton(R.string.understood, new DialogNoOpClickListener(this)).create().show();
        }
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // The agent hooks wrap the handler. The result of super is reported after the home case
        // has run.
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()) {
            // Home is handled like back: save, open the entry screen with the model, then finish.
            // super still runs afterwards.
            case android.R.id.home:
                saveFormToModel();
                MerchantInfoEntryActivity.start(this, materialModel);
                finish();
                break;
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 1019 and 1020 replace the whole model with the returned one when data is present.
        // 1012 stores the returned service id and name. 1103 rewrites the address text and tags
        // the same way fillAddress does. 1020 is tested in a separate if after the chain.
        if (RESULT_OK == resultCode) {
            if (1019 == requestCode) {
                if (data != null)
                    materialModel = (MaterialModel) data.getSerializableExtra("bundle_material_model");
                mBusinessMccSortTBtn.setText(materialModel.getMccInfoDescr());
                setMccSortText();
            } else if (1012 == requestCode) {
                materialModel.setServiceType(data.getStringExtra("extraServiceId"));
                materialModel.setServiceTypeName(data.getStringExtra("extraServiceName"));
            } else if (1103 == requestCode) {
                DetailAreaModel areaModel = (DetailAreaModel) data.getSerializableExtra("extraAreaModel");
                mAddressTet.setTag(R.id.tag_merchantpcc, areaModel.getDistrictCode());
                mAddressTet.setText(areaModel.getFullName());
                mAddressTet.setTag(R.id.tag_merchantpccname, (areaModel.getProvName() == null ? "" : areaModel.getProvName()) + areaModel.getCityName() + areaModel.getDistrictName());
                mAddressTet.setTag(R.id.tag_merchantpcctxt, (areaModel.getProvName() == null ? "" : areaModel.getProvName() + ",") + areaModel.getCityName() + "," + areaModel.getDistrictName());
            }
            if (1020 == requestCode) {
                if (data != null) {
                    materialModel = (MaterialModel) data.getSerializableExtra("bundle_material_model");
                }
                mBusinessMccSortTBtn.setText(materialModel.getMccInfoDescr());
            }
        } else {
            // A cancelled 1019 result that carries data still replaces the model and updates the
            // category text. When the returned model is marked as changed, its category
            // description is then emptied.
            if (resultCode == RESULT_CANCELED) {
                if (data != null) {
                    if (1019 == requestCode) {
                        if (data != null)
                            materialModel = (MaterialModel) data.getSerializableExtra("bundle_material_model");
                        mBusinessMccSortTBtn.setText(materialModel.getMccInfoDescr());
                        if (materialModel.isChanged) {
                            materialModel.setMccInfoDescr("");
                        }
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            // The activity finishes before starting the next screen, which receives only the key.
            // onPause then stores the form under that key.
            case R.id.btn_next:
                finish();
                startActivity(new Intent(this, MerchantAccountInfoActivity.class).putExtra("extra_merchant_info_key", merchantInfoKey));
                break;
            case R.id.tv_one_certificate:
                toggleOneCertificate(v);
                break;
            case R.id.tv_header_right:
                previewLicence();
                break;
        }
    }

    private void toggleOneCertificate(View v) {
        //如果用户选择开启 三证工，并且没有照片
        if (v.isSelected() || hasPicType(materialModel, "BUSINESSLICENSE")) {
            v.setSelected(!v.isSelected());
            materialModel.setIsOneCertificate(v.isSelected() ? 1 : 0);
            // Example: turning on with an 18-character licence hides the other two fields and sets
            // the code flag to YES. Turning on with 15 characters, or turning off, clears and
            // shows both fields and sets the flag to NO. In every case isOneCertificate follows
            // the selection.
            if (v.isSelected() && mBusinessLicenceTet.getTrimText().length() == 18) {
                mOrgStructCodeTet.setVisibility(View.GONE);
                mTaxRegisterNumTet.setVisibility(View.GONE);
                mOrgStructCodeTet.clearTip();
                mTaxRegisterNumTet.clearTip();
                materialModel.setIsOneCertificateCode(MaterialModel.IS_ONE_CERTIFICATE_CODE_YES);
            } else {
                mOrgStructCodeTet.setText("");
                mTaxRegisterNumTet.setText("");
                mOrgStructCodeTet.setVisibility(View.VISIBLE);
                mTaxRegisterNumTet.setVisibility(View.VISIBLE);
                materialModel.setIsOneCertificateCode(MaterialModel.IS_ONE_CERTIFICATE_CODE_NO);
            }
        } else {
            new MaterialDialog.Builder(this).
                    content(R.string.tip_please_upload_business_license_pic).
                    positiveText(R.string.understood).
                    show();
        }
    }

    boolean hasPicType(MaterialModel material, String photoKey) {
        // Returns false for a null picture map instead of failing.
        return material.mPicHash != null && material.mPicHash.containsKey(photoKey);
    }

    /**
     * 验证商户名
     */
    final void verifyMerchantName() {
        // Sends the trimmed name and the model's merchant id under the "verify_name_business" key.
        // The outcome arrives in a callback built with this activity.
        MerchantNameCheckCallback callback = new MerchantNameCheckCallback(this);
        MarketApi.getInstance().verifyMerchantValue("verify_name_business", mMerchantNameTet.getTrimText(), materialModel.getMerchantId(), callback);
    }

    final void verifyBusinessLicence() {
        // Makes the same request for the trimmed licence number under the "verify_licno_business"
        // key.
        BusinessLicenceCheckCallback licenceCallback = new BusinessLicenceCheckCallback(this);
        MarketApi.getInstance().verifyMerchantValue("verify_licno_business", mBusinessLicenceTet.getTrimText(), materialModel.getMerchantId(), licenceCallback);
    }
}
