/*
 * Shows and edits the personal step of a merchant application: contact name, ID card number, SN or
 * QR sign, rent price and assessment method, with optional live identity authentication. onCreate
 * loads a MaterialModel by the intent's key, sets up widgets from its level and user flags,
 * attaches listeners, then fills the form. Results from scanning, ID card OCR, identity
 * authentication and method picking return through onActivityResult by request code and update
 * both widgets and material. collectFormData copies widgets into material; next saves and
 * continues, back passes the unsaved model on.
 */
package com.torderel.marketbox.apply;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.BaseActivity;
import com.torderel.marketbox.IdentityAuthActivity;
import com.torderel.marketbox.PreviewImageActivity;
import com.torderel.marketbox.ProfileQRCodeScanActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.SNScanActivity;
import com.torderel.marketbox.session.MaterialStore;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.session.UserSession;
import com.torderel.marketbox.model.AssessmentMethod;
import com.torderel.marketbox.model.LivingIdentityModel;
import com.torderel.marketbox.model.MaterialModel;
import com.torderel.marketbox.model.SnModel;
import com.torderel.marketbox.model.UserModel;
import com.torderel.marketbox.network.callback.ResponseCallback2;
import com.torderel.marketbox.ui.ClearTextEditView;
import com.torderel.marketbox.ui.NextButton;
import com.torderel.marketbox.ui.TipsEditText;
import com.torderel.marketbox.util.DialogUtil;
import com.torderel.marketbox.util.FileUtil2;
import com.torderel.marketbox.util.StringUtils;
import com.sensetime.idcard.IDCard;
import com.sensetime.idcard.IDCardActivity;
import com.sensetime.idcard.IDCardRecognizer;

import org.json.JSONObject;

/**
 * 个人信息页
 */
public class MerchantPersonalInfoActivity extends BaseActivity implements View
        .OnClickListener {

    @Bind(R.id.iv_id_card_ocr)
    ImageView mIdCardOcrIv;

    @Bind(R.id.tet_name)
    TipsEditText mNameTet;

    @Bind(R.id.tet_id_card)
    TipsEditText mIdCardTet;

    @Bind(R.id.tet_sn_num)
    TipsEditText mSnNumTet;

    @Bind(R.id.iv_sn_scan)
    ImageView mSnScanIv;

    @Bind(R.id.btn_next)
    NextButton mNextBtn;

    @Bind(R.id.tv_header_left)
    TextView mHeaderLeftTv;

    @Bind(R.id.tv_header_right)
    TextView mHeaderRightTv;

    @Bind(R.id.tv_identity_authentication)
    TextView mIdentityAuthenticationTv;

    @Bind(R.id.sv_root)
    ScrollView mRootSv;

    @Bind(R.id.iv_id_card_repeat)
    ImageView mIdCardRepeatIv;

    @Bind(R.id.et_rent_sn_price)
    ClearTextEditView mRentSnPriceEt;

    @Bind(R.id.line_identity_authentication)
    View mIdentityAuthenticationLine;

    @Bind(R.id.tet_assessment_method)
    TipsEditText mAssessmentMethodTet;

    @Bind(R.id.tv_identity_authentication_status)
    TextView mIdentityAuthenticationStatusTv;

    @Bind(R.id.rl_identity_authentication)
    RelativeLayout mIdentityAuthenticationRl;

    @Bind(R.id.tv_sn_title)
    TextView mTvSnTitle;
    @Bind(R.id.cb_haoda)
    CheckBox mCbHaoda;
    @Bind(R.id.tv_haoda_tips)
    TextView mTvHaodaTips;

    /**
     * The application data this screen reads and writes; it is loaded in onCreate and replaced
     * wholesale when identity authentication returns.
     */
    MaterialModel material;
    /**
     * Key under which material is loaded from and saved to MaterialStore, and which is forwarded
     * to the next step.
     */
    private String merchantInfoKey;

    /**
     * Pieces of the last QR scan result split on "&", kept for the sign update request.
     */
    String scanParts[];
    String snCode;
    String radom;
    /**
     * Result of the last identity authentication run on this screen; null until request 2233
     * returns with data. checkIdentityChanged compares it against the typed name and ID.
     */
    private LivingIdentityModel livingIdentity;

    /**
     * One watcher instance is shared by the ID card and name fields.
     */
    private TextWatcher textWatcher = new RentSnPriceWatcher(MerchantPersonalInfoActivity.this);

    /**
     * The order matters: views must be bound before use, material must be loaded before initViews
     * and bindListeners read its level, and fillForm runs last so the listeners attached earlier
     * also see the loaded values.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_personalinfo);
        ButterKnife.bind(this);

        merchantInfoKey = getIntent().getStringExtra("extra_merchant_info_key");
        material = MaterialStore.loadMaterial(merchantInfoKey);

        initViews();
        bindListeners();
        UserSession.getInstance().setChanged(false);
        fillForm();
    }

    /**
     * Level "3" switches the SN field to QR-code hints and hides the SN title. Levels "2" and "4"
     * show the check box only when the user's OpenEnterHaoDaMcht flag is "1". Other levels leave
     * the check box as laid out.
     */
    private void initViews() {
        setTitle(R.string.title_m_personal_info);
        mHeaderLeftTv.setText(R.string.header_personal_info);
        mHeaderRightTv.setText(R.string.title_m_view_idcard);
        UserModel userModel = IApplication.getInstance().getUserModel();
        if ("3".equals(material.getLevel())) {
            mSnNumTet.getEditText()
                    .setHint(R.string.merchant_personal_qrcode_type_sn_tips);
            mTvSnTitle.setVisibility(View.INVISIBLE);

        } else if ("2".equals(material.getLevel()) || "4".equals(material.getLevel())) {
            int haodaVisibility = "1".equals(userModel.getOpenEnterHaoDaMcht()) ? View.VISIBLE : View.GONE;
            setHaodaVisibility(haodaVisibility);

        }

        // Caps the ID card input at 18 characters.
        mIdCardTet.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        mNextBtn.setViewEnable(true);

        // The identity authentication row and its divider are shown only when the user's
        // ZtserviceOpen flag is "1".
        if ("1".equals(userModel.getZtserviceOpen())) {
            mIdentityAuthenticationRl.setVisibility(View.VISIBLE);
            mIdentityAuthenticationLine.setVisibility(View.VISIBLE);
        } else {
            mIdentityAuthenticationRl.setVisibility(View.GONE);
            mIdentityAuthenticationLine.setVisibility(View.GONE);
        }

    }

    /**
     * The click listener is attached for every visibility. Only when visible is the saved flag
     * restored into the check box and toggleHaoda applied, so a checked box empties and locks the
     * SN field at once.
     */
    private void setHaodaVisibility(int visibility) {
        mCbHaoda.setVisibility(visibility);
        mTvHaodaTips.setVisibility(visibility);
        mCbHaoda.setOnClickListener(this);
        if (visibility == View.VISIBLE) {
            mCbHaoda.setChecked(material.getHaodaFlag());
            toggleHaoda();
        }
    }

    /**
     * Every clickable view routes to onClick here; validators, focus and text listeners receive
     * this activity so they can call back into it.
     */
    private void bindListeners() {
        mIdCardOcrIv.setOnClickListener(this);
        mHeaderRightTv.setOnClickListener(this);
        mSnScanIv.setOnClickListener(this);
        mNextBtn.setOnClickListener(this);

        mIdentityAuthenticationTv.setOnClickListener(this);


        mIdCardTet.addTextWatcher(textWatcher);
        mNameTet.addTextWatcher(textWatcher);

        mAssessmentMethodTet.setButtonMode(new AssessmentMethodClickListener(MerchantPersonalInfoActivity.this));

        //添加台牌输入按钮
        if (!"3".equals(material.getLevel())) {
            // Levels other than "3" get a button on the SN field for manual entry.
            mSnNumTet.setButtonMode(new MerchantLevelClickListener(MerchantPersonalInfoActivity.this));
        } else {
            // Level "3" restricts the field to digits and disables it, so the value only arrives
            // through QR scanning.
            mSnNumTet.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
            // qrcode类型，去掉手动输入台牌的按钮
            mSnNumTet.setEnabled(false);
        }


        mNameTet.setChecker(new RealNameValidator(MerchantPersonalInfoActivity.this));
        mIdCardTet.setGetFocusedListener(new IdCardRepeatHideListener(MerchantPersonalInfoActivity.this));
        // 设置输入框的格式验证
        mIdCardTet.setChecker(new IdCardValidator(MerchantPersonalInfoActivity.this));

        // 姓名输入框
        mNameTet.getEditText().addTextChangedListener(new NameTextWatcher(MerchantPersonalInfoActivity.this));

        // 证件号码输入框
        mIdCardTet.getEditText().addTextChangedListener(new IdCardTextWatcher(MerchantPersonalInfoActivity.this));

        mRentSnPriceEt.addTextChangedListener(new RentSnPriceTextWatcher(MerchantPersonalInfoActivity.this));

    }

    /**
     * 打开sn输入dialog
     */
    final void showSnInputDialog() {
        // Builds a bottom-left dialog whose edit text starts with the current trimmed SN. Its OK
        // button listener receives the edit text and the dialog.
        View view = LayoutInflater
                .from(MerchantPersonalInfoActivity.this).inflate(
                        R.layout.fragment_dialog_input_sn, null);
        final Dialog dialog = new Dialog(
                MerchantPersonalInfoActivity.this, R.style.cusdom_dialog);
        dialog.setContentView(view);
        final ClearTextEditView editText = (ClearTextEditView) view
                .findViewById(R.id.et_sn);
        final Button btn = (Button) view.findViewById(R.id.btn_ok);
        editText.setText(mSnNumTet.getTrimText());

        btn.setOnClickListener(new SnInputDialogClickListener(MerchantPersonalInfoActivity.this, editText, dialog));

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        // Sets the dialog width to the full display width so it spans the screen bottom.
        lp.width = getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(false);
        if (!(dialog instanceof Dialog)) {
            dialog.show();
        } else {
            VdsAgent.showDialog(dialog);
        }
        // Opens the keyboard on the edit text right after showing, so the user can type without
        // tapping first.
        StringUtils.showKeyboard(editText);
    }


    /**
     * 填写页面上已有的信息
     */
    private void fillForm() {
        // Copies stored values into the widgets. Because listeners are already attached, these
        // setText calls trigger them.
        mNameTet.setText(material.getMerchantContact());
        mIdCardTet.setText(material.getCardId());
        mSnNumTet.setText(material.getSN());

        // ChooseAble "0" locks the assessment method; any other value, null included, leaves it
        // editable.
        if ("0".equals(material.getChooseAble())) {
            mAssessmentMethodTet.setEnabled(false);
        } else {
            mAssessmentMethodTet.setEnabled(true);
        }

        // 租赁价格与评估方式的同步与显示
        if (!TextUtils.isEmpty(material.getSN()) && "1".equals(material.getSnApplication())) {
            mRentSnPriceEt.setVisibility(View.VISIBLE);
            mAssessmentMethodTet.setVisibility(View.VISIBLE);
            mRentSnPriceEt.setText(material.getTerminalPrice());
            if (null != material.getAssesExplain()) {
                mAssessmentMethodTet.setText(material.getAssesExplain().getMethodName());
            }
        }

        // A stored frontal portrait path marks authentication as done, shown as the edit status.
        if (!TextUtils.isEmpty(material.getPicPath("frontalPortrait"))) {
            mIdentityAuthenticationStatusTv.setText(R.string.status_identity_edit);
        } else {
            mIdentityAuthenticationStatusTv.setText(R.string.status_identity_not_auth);
        }

        // 该来源的资料不可编辑姓名和证件号
        if (MaterialModel.SOURCE_OPEN_REGISTER == material.getSource()) {
            mNameTet.setEnabled(false);
            mIdCardTet.setEnabled(false);
            mIdCardOcrIv.setEnabled(false);
        }

        // 校验该项是否已输入，如果已输入设置已输入标志
        if (StringUtils.isNotEmpty(mNameTet.getText())) {
            mNameTet.setFilled(true);
        }

        if (StringUtils.isNotEmpty(mIdCardTet.getText())) {
            mIdCardTet.setFilled(true);
        }

        if (StringUtils.isNotEmpty(mSnNumTet.getText())) {
            mSnNumTet.setFilled(true);
        }

    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button behaves like the back key, and the handled result is reported to
        // VdsAgent for both branches.
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                VdsAgent.handleClickResult(new Boolean(true));
                return true;

            default:
                boolean handled = super.onOptionsItemSelected(item);
                VdsAgent.handleClickResult(new Boolean(handled));
                return handled;
        }
    }

    @Override
    public void onBackPressed() {
        // Collects the form into material but does not write it to MaterialStore. The in-memory
        // model is handed to MerchantInfoEntryActivity instead.
        collectFormData();
        MerchantInfoEntryActivity.start(this, material);
        finish();
    }

    /**
     * Reads the widgets into material. For example "A.B" or "A。B" becomes "A·B" before being
     * stored as the contact name.
     */
    public void collectFormData() {
        String realName = mNameTet.getTrimText();
        // 将姓名中的点号统一为间隔号
        realName = realName.replace(".", "·").replace("。", "·");
        String identityCard = StringUtils.normalizeIdCard(mIdCardTet.getText());
        String snNum = mSnNumTet.getTrimText();

        // 本地的实名信息发生变更时清空活体验证信息
        checkIdentityChanged();

        // 基础信息
        material.setMerchantContact(realName);
        material.setCardId(identityCard);
        material.setSN(snNum);
        material.setRADOM(radom);

        //给本地赋值租赁金额
        if ("1".equals(material.getSnApplication())) {
            // The rent price is stored only when SnApplication is "1"; otherwise the stored price
            // is kept.
            material.setTerminalPrice(mRentSnPriceEt.getText().toString().trim());
        }
    }

    /**
     * 1.当输入的实名信息变化且活体认证实名信息不同时，认定信息作废，清空不进行保存
     * 2.当输入的实名信息不变，活体认证信息有，保存当前活体认证信息
     */
    private void checkIdentityChanged() {
        // infoNoChanged is true only when both the trimmed name and the trimmed ID card equal the
        // stored contact and card id.
        boolean infoNoChanged = TextUtils.equals(mNameTet.getTrimText(), material.getMerchantContact())
                && TextUtils.equals(mIdCardTet.getTrimText(), material.getCardId());

        // Unchanged info keeps any existing portrait and only applies livingIdentity if it matches
        // the typed name and ID. Changed info clears authentication unless livingIdentity matches
        // both typed values exactly.
        if (infoNoChanged) {
            /**
             * 第二种情况：实名信息不变，活体认证信息有
             * 认定为有效，进行保存
             */
            if (null != livingIdentity && TextUtils.equals(livingIdentity.getUsernm(), mNameTet.getTrimText()) &&
                    TextUtils.equals(livingIdentity.getCertseq(), mIdCardTet.getTrimText())) {
                applyIdentityAuth();
            }
        } else {
            /**
             * 第一种情况：实名信息改变
             * 1：且本地无活体验证信息时清空
             */
            if (null == livingIdentity) {
                clearIdentityAuth();
            } else {
                // 改变了，且当前实名信息与活体认证中不同，清空信息
                if (!TextUtils.equals(livingIdentity.getUsernm(), mNameTet.getTrimText()) ||
                        !TextUtils.equals(livingIdentity.getCertseq(), mIdCardTet.getTrimText())) {
                    clearIdentityAuth();
                } else {
                    // 改变了，但当前实名信息与活体认证中相同，认定为有效，进行保存
                    applyIdentityAuth();
                }
            }

        }
    }

    private void applyIdentityAuth() {
        // Converts the score to a string by concatenation; livingIdentity must be non-null, which
        // every caller checks first.
        material.setAuthScore(livingIdentity.getScores() + "");
        material.addPicPath("frontalPortrait", livingIdentity.getImagePath());

        material.setFrontalPortraitSource("1");
    }

    private void clearIdentityAuth() {
        material.setAuthScore("");
        material.removePic("frontalPortrait");

        material.setFrontalPortraitSource("");
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Moves focus to the scroll view first, so any edit field loses focus before the click is
        // handled.
        mRootSv.requestFocus();
        switch (v.getId()) {
            case R.id.iv_sn_scan:
                // Level "3" scans a QR code with type extra 2; other levels scan an SN. Both use
                // request 1011, and onActivityResult tells them apart by level again.
                if ("3".equals(material.getLevel())) {
                    Intent intent = new Intent(this, ProfileQRCodeScanActivity.class);
                    intent.putExtra("qrode_type", 2);
                    startActivityForResult(intent, 1011);
                } else {
                    startActivityForResult(new Intent(this, SNScanActivity.class), 1011);
                }
                break;

            case R.id.btn_next:
                saveAndNext();
                break;

            case R.id.tv_identity_authentication:
                startIdentityAuth();
                break;

            case R.id.iv_id_card_ocr:
                // Opens the SenseTime ID card scanner in portrait, front side only, without face,
                // raw or rectified images; its result returns under request 2232.
                Intent intent = new Intent(this, IDCardActivity.class);
                intent.putExtra("com.sensetime.card.orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                intent.putExtra("com.sensetime.idcard.recognizeMode", IDCardRecognizer.Mode.FRONT);
                intent.putExtra("com.sensetime.idcard.recognizeFlag", 33);

                intent.putExtra("com.sensetime.idcard.face", false);
                intent.putExtra("com.sensetime.card.image", false);
                intent.putExtra("com.sensetime.card.rectifiedImage", false);
                intent.putExtra("com.sensetime.card.scanTips", getString(R.string.ocr_idcard_scan_tips));
                intent.putExtra("com.sensetime.card.backDrawable", R.drawable.btn_scan_back);
                startActivityForResult(intent, 2232);
                break;

            case R.id.cb_haoda:
                toggleHaoda();
                break;

            case R.id.tv_header_right:
                previewIdCard();
                break;

            default:
                break;

        }
    }

    /**
     * Checking clears the SN, disables its field and scan button, and sets the flag in material;
     * unchecking re-enables both but does not restore the cleared SN.
     */
    private void toggleHaoda() {
        // 勾选后清空并禁止输入sn码
        if (mCbHaoda.isChecked()) {
            mSnNumTet.setText("");
            mSnNumTet.setEnabled(false);
            mSnScanIv.setEnabled(false);
            material.setHaodaFlag(true);
        } else {
            mSnNumTet.setEnabled(true);
            mSnScanIv.setEnabled(true);
            material.setHaodaFlag(false);
        }

    }


    /**
     * Builds the authentication request with the same name and ID normalisation as
     * collectFormData, so the values compared later match what is saved.
     */
    private void startIdentityAuth() {

        // 将姓名中的点号统一为间隔号
        String realName = mNameTet.getTrimText();
        realName = realName.replace(".", "·").replace("。", "·");
        String identityCard = StringUtils.normalizeIdCard(mIdCardTet.getText());

        LivingIdentityModel authParams = new LivingIdentityModel();
        authParams.setMobile(material.getMobile());
        authParams.setUsernm(realName);
        authParams.setCertseq(identityCard);
        authParams.setIsTest(false);

        IdentityAuthActivity.start(this, authParams, material, 2233);
    }

    /**
     * 传入要检验的身份证号和服务器端merchant的Id进行验证
     */
    final void verifyCardNo() {
        // Asks the server whether the typed ID card number passes the "verify_cardno_business"
        // check for this merchant; the callback receives this activity to update the screen.
        MarketApi.getInstance().verifyMerchantValue(
                "verify_cardno_business", mIdCardTet.getTrimText(),
                material.getMerchantId(),
                new IdCardRepeatCallback(MerchantPersonalInfoActivity.this));
    }

    /**
     * 请求sn信息
     */
    private void requestSnInfo(String sn) {
        // The progress dialog stays up until SnCheckCallback, which gets both this activity and
        // the SN, handles the reply.
        showProgress(getString(R.string.loading), false);
        MarketApi.getInstance().querySnInfo(sn, new SnCheckCallback(this, sn));
    }

    /**
     * 根据sn信息同步评估方式
     */
    void applyAssessmentMethod(SnModel model) {
        // A null ChooseAble leaves the form unchanged. "1" unlocks and fills the method; "0" locks
        // and fills it only when the model has a method; other values do nothing.
        if (null == model.getChooseAble()) {
            return;
        }
        switch (model.getChooseAble()) {
            case "1":
                mAssessmentMethodTet.setEnabled(true);

                fillAssessmentMethod(model);
                break;

            case "0":
                if (null != model.getAssesMethod()) {
                    mAssessmentMethodTet.setEnabled(false);
                    fillAssessmentMethod(model);
                }
                break;

            default:
                break;
        }
    }

    /**
     * 同步返回的租赁评估方法Model
     */
    private void fillAssessmentMethod(SnModel model) {
        // Copies the method, its name and the SN's rent status and ChooseAble into material; a
        // null method name shows as empty text.
        AssessmentMethod assessmentMethod = new AssessmentMethod();
        assessmentMethod.setAssesMethod(model.getAssesMethod());
        mAssessmentMethodTet.setText(model.getMethodName() != null ? model.getMethodName() : "");
        assessmentMethod.setMethodName(model.getMethodName());
        material.setAssesExplain(assessmentMethod);
        material.setRentSnStatus(model.getRentSnStatus());
        material.setChooseAble(model.getChooseAble());
    }

    /**
     * 隐藏租赁金额与评估方式输入的控件
     */
    final void clearRentSn() {
        // Hides both rent widgets and clears the stored method and SnApplication, so fillForm and
        // collectFormData skip the rent price afterwards.
        mRentSnPriceEt.setVisibility(View.GONE);
        mAssessmentMethodTet.setVisibility(View.GONE);
        material.setAssesExplain(null);
        material.setSnApplication("");
    }


    @Override
    protected void onActivityResult(final int requestCode,
                                    final int resultCode, final Intent data) {
        // Requests 1011, 2232, 2233 and 2234 are handled here; any other code goes to the
        // superclass.
        switch (requestCode) {
            case 1011:
                if (resultCode == RESULT_OK && data != null) {
                    if ("3".equals(material.getLevel())) {
                        String scanResult = data
                                .getStringExtra("bundle_scan_result");
                        // For example "abc&xyz" gives ["abc", "xyz"], and both parts are sent to
                        // updateBoxSign; a result without "&" sends nothing.
                        scanParts = scanResult.split("&");
                        if (scanParts.length > 1) {
                            MarketApi.getInstance().updateBoxSign(scanParts[0], scanParts[1], scanCallback);
                        }

                    } else {
                        snCode = data.getStringExtra("sncode");
                        handleSnCode(snCode);
                    }
                }
                break;
            case 2232:
                // 处理OCR识别结果
                handleOcrResult(resultCode, data);

                // 校验证件号
                verifyCardNo();
                break;

            case 2233:
                if (data != null) {
                    // The authentication screen returns its own copy of material, which replaces
                    // this one, so earlier unsaved edits in material are lost unless it carried
                    // them.
                    material = (MaterialModel) data.getSerializableExtra("extra_material_model");
                    livingIdentity = data.getParcelableExtra("extra_living_identity_params_model");
                    if (!TextUtils.isEmpty(material.getPicPath("frontalPortrait"))) {
                        mIdentityAuthenticationStatusTv.setText(R.string.status_identity_edit);
                    } else {
                        mIdentityAuthenticationStatusTv.setText(R.string.status_identity_not_auth);
                    }
                }
                break;

            case 2234:
                if (RESULT_OK == resultCode && null != data) {
                    // Only an OK result with a non-null method updates material and the field.
                    AssessmentMethod method = (AssessmentMethod) data
                            .getSerializableExtra("extra_selected_assessment_method");
                    if (null != method) {
                        material.setAssesExplain(method);
                        mAssessmentMethodTet.setText(method.getMethodName());
                    }
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }


    /**
     * Result code 0 is cancel, 2 camera unavailable and 3 scanner not initialised, each shown as a
     * toast. Code 1 fills name and ID from a front-side card, and any other case, a null card or a
     * back side shows the error toast.
     */
    private void handleOcrResult(int resultCode, Intent data) {
        switch (resultCode) {
            case 0: {
                // 取消
                Toast toast = Toast.makeText(getApplicationContext(), R.string.ocr_scan_cancle, Toast.LENGTH_SHORT);
                if (!(toast instanceof Toast)) {
                    toast.show();
                } else {
                    VdsAgent.showToast(toast);
                }
            }
            break;

            case 1: {
                IDCard idCard = data.getParcelableExtra("com.sensetime.card.scanResult");
                if (idCard == null) {
                    Toast toast = Toast.makeText(getApplicationContext(), R.string.ocr_idcard_error, Toast.LENGTH_SHORT);
                    if (!(toast instanceof Toast)) {
                        toast.show();
                    } else {
                        VdsAgent.showToast(toast);
                    }
                    return;
                }

                if (idCard.getSide() == IDCard.Side.FRONT) {
                    mNameTet.setText(idCard.getStrName());
                    mIdCardTet.setText(idCard.getStrID());
                } else {
                    Toast toast = Toast.makeText(getApplicationContext(), R.string.ocr_idcard_error, Toast.LENGTH_SHORT);
                    if (!(toast instanceof Toast)) {
                        toast.show();
                    } else {
                        VdsAgent.showToast(toast);
                    }
                }

            }
            break;

            case 2: {
                // 相机不可用
                Toast toast = Toast.makeText(getApplicationContext(), R.string.ocr_camare_not_use, Toast.LENGTH_SHORT);
                if (!(toast instanceof Toast)) {
                    toast.show();
                } else {
                    VdsAgent.showToast(toast);
                }
            }
            break;

            case 3: {
                // 初始化未成功
                Toast toast = Toast.makeText(getApplicationContext(), R.string.ocr_not_init, Toast.LENGTH_SHORT);
                if (!(toast instanceof Toast)) {
                    toast.show();
                } else {
                    VdsAgent.showToast(toast);
                }
            }
            break;

            default: {
                Toast toast = Toast.makeText(getApplicationContext(), R.string.ocr_idcard_error, Toast.LENGTH_SHORT);
                if (!(toast instanceof Toast)) {
                    toast.show();
                } else {
                    VdsAgent.showToast(toast);
                }
            }
            break;
        }

    }

    void handleSnCode(String snCode) {
        // An SN is accepted only at exactly 12 characters; "123456789012" is looked up, while
        // "12345" or an empty string clears the rent fields and shows the invalid SN toast.
        if (TextUtils.isEmpty(snCode) || snCode.length() != 12) {
            clearRentSn();
            DialogUtil.showLongToast(this, getString(R.string.unuseful_sn));
        } else {
            requestSnInfo(snCode);
        }
    }

    /**
     * Handles the updateBoxSign reply for level "3" QR scans.
     */
    private ResponseCallback2<JSONObject> scanCallback = new SnLookupCallback(MerchantPersonalInfoActivity.this);

    /**
     * Unlike back, this saves material to MaterialStore under merchantInfoKey before opening the
     * business info step with the same key.
     */
    private void saveAndNext() {
        collectFormData();
        MaterialStore.saveMaterial(this, merchantInfoKey, material);
        finish();
        startActivity(new Intent(this,
                MerchantBusinessInfoActivity.class).putExtra(
                "extra_merchant_info_key", merchantInfoKey));

    }

    private void previewIdCard() {
        // Previews the stored "IDCARDPRE" image only when the path is non-empty and the file
        // exists; otherwise a dialog asks for the ID card photo first.
        String imagePath = material.getPicPath("IDCARDPRE");
        if (StringUtils.isNotEmpty(imagePath) && FileUtil2.exists(imagePath)) {
            startActivity(new Intent(this,
                            PreviewImageActivity.class)
                            .putExtra("extraImage", imagePath)
                            .putExtra("extraImageTitle",
                                    mHeaderRightTv.getText().toString()));
        } else {
            new android.support.v7.app.AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setMessage(R.string.notice_take_idcard_photo_first)
                    .setPositiveButton(R.string.understood, new NoOpDialogClickListener(this))
                    .create().show();
        }
    }
}
