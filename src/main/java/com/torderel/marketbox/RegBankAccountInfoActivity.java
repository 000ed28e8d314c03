/*
 * Collects a merchant's bank card details (card number, bank, branch, region and a card photo)
 * into a shared RegistModel, for registration and for changing or adding a bank card. onCreate
 * reads the intent extras, sets the title and buttons by operateType, fills the fields from the
 * model and then wires the clicks. Each field opens another screen with its own request code, and
 * onActivityResult writes what comes back into registModel's UserBankModel. Photos from the camera
 * or the gallery are written into photoFile4 and uploaded. A commit then sends the card to the
 * server through uploadCallback, or the next button forwards the model to the next registration
 * screen.
 */
package com.torderel.marketbox;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.model.BankModel;
import com.torderel.marketbox.model.DetailAreaModel;
import com.torderel.marketbox.model.DeviceInfoModel;
import com.torderel.marketbox.model.RegistModel;
import com.torderel.marketbox.model.UserBankModel;
import com.torderel.marketbox.model.UserModel;
import com.torderel.marketbox.network.callback.ResponseCallback2;
import com.torderel.marketbox.network.callback.ResponseCallback;
import com.torderel.marketbox.ui.CommonItemView;
import com.torderel.marketbox.ui.NextButton;
import com.torderel.marketbox.util.DialogUtil;
import com.torderel.marketbox.util.FileUtil2;
import com.torderel.marketbox.util.StringUtils;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;

import org.json.JSONObject;

// 填写银行卡信息界面
public class RegBankAccountInfoActivity extends BaseStuffActivity implements View.OnClickListener {

    /**
     * ButterKnife fills these bound views in onCreate, so they are null until ButterKnife.bind has
     * run and must not be private.
     */
    @Bind(R.id.bank_card_num)
    CommonItemView mBankCardNum;

    @Bind(R.id.bank_name)
    CommonItemView mBankName;

    @Bind(R.id.tv_bank_branch)
    TextView mBankBranchTv;

    @Bind(R.id.bank_account_opener_merchant)
    CommonItemView mBankAccountOpenerMerchant;

    @Bind(R.id.bank_pcc)
    TextView mBankPccTv;//省市县

    @Bind(R.id.next)
    NextButton mNextBtn;

    @Bind(R.id.tv_photo)
    TextView mPhotoTv;

    @Bind(R.id.iv_take_photo)
    ImageView mTakePhotoIv;

    @Bind(R.id.btn_commit)
    Button mCommitBtn;

    /**
     * Shared state for the whole screen: every sub-screen result is written into its
     * UserBankModel, the next screens get it whole, and a successful update stores it in
     * IApplication.
     */
    RegistModel registModel;

    /**
     * Set by createPhotoFile together with photoPath and photoFile4, and sent as the file name by
     * uploadImage.
     */
    private String photoFileName;

    /**
     * Read from the "regist_type" extra, 0 when absent; 3 means modify card, 4 add card, 1
     * resubmit after a failed real-name check, and any other value falls through to the
     * system-type checks in initViews.
     */
    private int operateType;
    //从哪个界面跳转过来的
    private String fromActivity;

    /**
     * Set to true in initViews when the rejection remarks name bankCardId.
     */
    private boolean bankCardIdError = false;
    /**
     * Set to true in initViews when the rejection remarks name bankCardImg.
     */
    private boolean bankCardImgError = false;

    /**
     * Starts as the application's stored area; initViews clears it for types 3 and 1, and while it
     * is non-null it both pre-fills the region and counts as a filled region in hasDetailArea.
     */
    private DetailAreaModel defaultAreaModel;

    /**
     * Target file for the card photo: the camera and gallery branches of onActivityResult both
     * write into it and then upload it.
     */
    File photoFile4;
    private String photoPath;

    /**
     * Runs at construction, before onCreate, so deviceModel is captured once and reused by every
     * canTakePhoto call.
     */
    DeviceInfoModel deviceInfo = IApplication.getDeviceInfo(IApplication.getAppContext());
    String deviceModel = deviceInfo.getModel();


    //修改银行卡
    private ResponseCallback2<JSONObject> uploadCallback = new ResponseCallback<JSONObject>() {

        // onFinish is called by hand first so the progress dialog closes before the result screen
        // opens. A "success" flag of true stores the edited model in IApplication and clears the
        // cached real name and business name.
        @Override
        public void onSuccess(JSONObject object) {
            onFinish();
            if (object.optBoolean("success")) {
                IApplication.getInstance().setRegisterModel(registModel);//此处存入新的修改完的信息

                gotoUploadResult(true, "", "");
                IApplication.getInstance().setRealName("");
                IApplication.getInstance().setBizName("");
            } else {
                // A server-side rejection drops all cached pictures and passes the JSON errorCode
                // and message on to the result screen.
                IApplication.getInstance().deleteAllPictures();
                gotoUploadResult(false, object.optString("errorCode"), object.optString("message"));
            }
        }

        @Override
        public void onFailure(String errorCode, String message) {
            // A transport failure gets the same cleanup as a rejection: hide progress, delete
            // pictures, then show the failed result.
            onFinish();
            IApplication.getInstance().deleteAllPictures();
            gotoUploadResult(false, errorCode + "", message);
        }

        @Override
        public void onFinish() {
            // Only hides the progress dialog; both paths above call it themselves.
            hideProgress();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the views must be bound before initViews touches them, and initViews
        // may clear defaultAreaModel, which decides what fillBankInfo falls back to. Listeners
        // come last, so no click can reach a half-filled model.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reg_bank_account_info);
        ButterKnife.bind(this);
        initData();
        initViews();
        fillBankInfo();
        setListeners();
    }

    /**
     * Guarantees a non-null registModel even without the "regist_model" extra, because every later
     * method reads it without a null check.
     */
    private void initData() {
        Intent intent = getIntent();
        registModel = (RegistModel) intent.getSerializableExtra("regist_model");
        operateType = intent.getIntExtra("regist_type", 0);
        // fromActivity stays null when the extra is absent, and gotoUploadResult then leaves it
        // out of the result intent.
        if (getIntent().getStringExtra("fromActivity") != null) {
            fromActivity = getIntent().getStringExtra("fromActivity");
        }
        if (registModel == null) {
            registModel = new RegistModel();
        }
        Logger.d("RegBankAccountInfoActivity", "-----当前operateType-----设置银行卡界面---" + operateType);
        defaultAreaModel = IApplication.getInstance().getDetailArea();
    }

    /**
     * Checks run in this order: type 3, then 4, then 1, then the direct-sale system type, then the
     * default. Types 3, 4 and 1 hide the next button and keep commit visible, while the other two
     * cases hide commit, so only one of the two shows.
     */
    private void initViews() {
        mCommitBtn.setVisibility(View.VISIBLE);
        mBankAccountOpenerMerchant.setMiddleText(registModel.getUserName());
        // Kept enabled on purpose; completeness is checked only when it is clicked, in onClick.
        mNextBtn.setViewEnable(true);//下一步按钮，常亮。只是点击点击的时候提示不要遗漏信息
        mPhotoTv.setText(R.string.bankcard_text);

        // Clearing bankCardImg forces a fresh photo, because commit refuses an empty bankCardImg;
        // clearing defaultAreaModel means fillBankInfo and hasDetailArea no longer use it.
        if (3 == operateType) {// 银行卡修改进入
            setTitle(R.string.updateBankInfo);
            registModel.bankCardImg = null;
            defaultAreaModel = null;
            mNextBtn.setVisibility(View.GONE);

        } else if (4 == operateType) {//增加银行卡
            setTitle(R.string.addbankcard);
            registModel.bankCardImg = null;
            mNextBtn.setVisibility(View.GONE);

        } else if (1 == operateType) {//实名认证失败提交过来的
            setTitle(R.string.regist_four_four);
            defaultAreaModel = null;
            mNextBtn.setVisibility(View.GONE);
        } else if (UserModel.SYSTEM_TYPE_DIRECT_SALE == registModel.getSystemType()) {//新流程提交过来的
            setTitle(R.string.regist_four_six);
            mNextBtn.setText(R.string.next);
            mCommitBtn.setVisibility(View.GONE);
        } else {
            setTitle(R.string.regist_past_four);
            mCommitBtn.setVisibility(View.GONE);
            mNextBtn.setText(R.string.complete_regist);
        }
        // For a resubmission, each remark whose field names a rejected input turns that view red,
        // matched without regard to case. For example, a remark with field "bankId" reddens the
        // region text, and both branchId and branchName redden the branch text.
        if (operateType == 1) {//实名认证失败提交过来的
            if (registModel.getRemark() != null && registModel.getRemark().size() > 0) {

                for (int i = 0; i < registModel.getRemark().size(); i++) {
                    if ("bankCardId".equalsIgnoreCase(registModel.getRemark().get(i).getField())) {
                        bankCardIdError = true;
                        mBankCardNum.setMiddleTextColor(Color.RED);
                    }
                    if ("bankName".equalsIgnoreCase(registModel.getRemark().get(i).getField())) {
                        mBankName.setMiddleTextColor(Color.RED);
                    }
                    if ("bankId".equalsIgnoreCase(registModel.getRemark().get(i).getField())) {
                        mBankPccTv.setTextColor(Color.RED);
                    }
                    if ("branchId".equalsIgnoreCase(registModel.getRemark().get(i).getField())) {
                        mBankBranchTv.setTextColor(Color.RED);
                    }
                    if ("branchName".equalsIgnoreCase(registModel.getRemark().get(i).getField())) {
                        mBankBranchTv.setTextColor(Color.RED);
                    }
                    // A rejected card image is also dropped from the model, so the user must
                    // upload a new one before commit passes.
                    if ("bankCardImg".equalsIgnoreCase(registModel.getRemark().get(i).getField())) {
                        mPhotoTv.setTextColor(Color.RED);
                        bankCardImgError = true;
                        mPhotoTv.setText(getString(R.string.bankcard_text));
                        registModel.bankCardImg = null;
                    }
                }
            }
        } else {
            // Any other flow resets the four main fields to black.
            mBankCardNum.setMiddleTextColor(Color.BLACK);
            mBankName.setMiddleTextColor(Color.BLACK);
            mBankPccTv.setTextColor(Color.BLACK);
            mBankBranchTv.setTextColor(Color.BLACK);
        }
    }

    private void setListeners() {
        mBankCardNum.setOnClickListener(this);
        mBankName.setOnClickListener(this);
        mBankBranchTv.setOnClickListener(this);
        mNextBtn.setOnClickListener(this);
        mBankPccTv.setOnClickListener(this);
        mTakePhotoIv.setOnClickListener(this);
        mCommitBtn.setOnClickListener(this);
    }

    /**
     * Creates the UserBankModel when missing; every later getUserBankModel() call in click and
     * result handling relies on this having run first.
     */
    public void fillBankInfo() {
        if (registModel.getUserBankModel() == null) {
            registModel.setUserBankModel(new UserBankModel());
        }
        String bankCardId = registModel.getUserBankModel().getBankCardId();
        // The bank name view is enabled only once a card number exists.
        if (StringUtils.isNotEmpty(bankCardId)) {
            mBankCardNum.setMiddleText(bankCardId);
            mBankName.setEnabled(true);//判断可用
        }
        mBankName.setMiddleText(registModel.getUserBankModel().getBankName());
        if (!TextUtils.isEmpty(registModel.getUserBankModel().getBranchName())) {
            mBankBranchTv.setText(registModel.getUserBankModel().getBranchName());
            mBankBranchTv.setEnabled(true);
        }
        //默认区域

        DetailAreaModel detailAreaModel = registModel.getUserBankModel().getDetailAreaModel();
        // Region precedence: first the model's own area, then defaultAreaModel (copied into the
        // model), then fillDefaultArea, unless the type is 4. Only the first two enable the branch
        // view.
        if (detailAreaModel != null) {
            mBankPccTv.setText(detailAreaModel.getProvName() + detailAreaModel.getCityName() + detailAreaModel.getDistrictName());
            mBankBranchTv.setEnabled(true);
        } else {
            if (defaultAreaModel != null) {
                mBankPccTv.setText(defaultAreaModel.getProvName() + defaultAreaModel.getCityName() + defaultAreaModel.getDistrictName());
                registModel.getUserBankModel().setDetailAreaModel(defaultAreaModel);
                mBankBranchTv.setEnabled(true);
            } else {
                if (4 != operateType)
                    fillDefaultArea();//填写默认的区域
            }
        }
        // Direct-sale flows record where the signature image lives, under key "SIGNATURE_PICTURE".
        // For a phone value P the path is the pictureCache/ directory plus "/signImg_P.png". Only
        // the path is stored here, and an IOException from getDirectory just skips it.
        if (UserModel.SYSTEM_TYPE_DIRECT_SALE == registModel.getSystemType()) {
            StringBuilder signatureFileName = new StringBuilder();
            signatureFileName.append(File.separator).append("signImg").append("_")
                    .append(registModel.phone).append(".png");
            try {
                File signatureFile = new File(
                        FileUtil2.getDirectory(this, "pictureCache/").getPath(),
                        signatureFileName.toString());
                registModel.pictures.put("SIGNATURE_PICTURE", signatureFile.getPath());
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Checks run in order: field completeness, then a non-empty bankCardImg. Only then
            // does a direct-sale model go on to BusinessAreaActivity and any other to
            // UploadingActivity.
            case R.id.next:// 点击下一步
                if (!isInfoComplete()) {
                    new MaterialDialog.Builder(RegBankAccountInfoActivity.this).content(R.string.regbank_nocomplete)
                            .positiveText(R.string.confirm).show();
                } else if (!StringUtils.isNotEmpty(registModel.bankCardImg)) {
                    new MaterialDialog.Builder(RegBankAccountInfoActivity.this).content(R.string.addbank_pleaseupload_pic)
                            .positiveText(R.string.confirm).show();
                } else {
                    if (UserModel.SYSTEM_TYPE_DIRECT_SALE == registModel.getSystemType()) {
                        BusinessAreaActivity.start(this, registModel);
                    } else {
                        UploadingActivity.start(this, registModel);
                    }
                }
                break;
            case R.id.bank_card_num:// 点击填写银行卡卡号
                // The number now on screen, formatted or not, goes along to pre-fill the entry
                // screen; the result returns under 1090.
                Intent intentCardNum = new Intent(this, CardNumActivity.class);
                if (!TextUtils.isEmpty(mBankCardNum.getMiddleText())) {
                    intentCardNum.putExtra("extraBankCardNum", mBankCardNum.getMiddleText());
                }
                startActivityForResult(intentCardNum, 1090); // 填写银行卡卡号
                break;
            case R.id.bank_pcc:// 选择区域名字
                // The chosen area comes back under 1098.
                ProvinceActivity.launch(this, 1098); // 选取省市县
                break;
            case R.id.bank_name:// 点击填写开户银行
                // The chosen bank comes back under 1089.
                startActivityForResult(new Intent(this, BankListActivity.class).putExtra("fromActivity", "RegBankAccountInfoActivity"), 1089); // 点击选择开户银行
                break;
            case R.id.tv_bank_branch:// 点击填写银行支行
                // Branch lookup needs the district code of the model's area, then both a bank id
                // and a card number; either gap shows a toast instead. Values come from the model,
                // not from the view tags.
                String countyCode = null;//地区
                String bankCode = null;//银行编码
                if (null != registModel && null != registModel.getUserBankModel() && null != registModel.getUserBankModel().getDetailAreaModel()) {
                    countyCode = registModel.getUserBankModel().getDetailAreaModel().getDistrictCode();
                    bankCode = registModel.getUserBankModel().getBankId();
                }
                if (!StringUtils.isNotEmpty(countyCode)) {
                    DialogUtil.showLongToastRes(this, R.string.should_choice_pcc);
                } else {
                    if (StringUtils.isNotEmpty(bankCode) && StringUtils.isNotEmpty(registModel.getUserBankModel().getBankCardId())) {
                        startActivityForResult(new Intent(this, BankBranchActivity.class).putExtra("extraBankPcc",
                                countyCode).putExtra("extraBankCode", bankCode).putExtra("fromActivity", "RegBankAccountInfoActivity"), 1092);
                    } else {
                        DialogUtil.showLongToastRes(this, R.string.should_finish_bankinfo);
                    }
                }
                break;
            case R.id.iv_take_photo:// 点击上传图片
                showPhotoChooser();
                break;
            case R.id.btn_commit://完成提交
                // The same two checks as the next button, with a different completeness message.
                // Type 1 only forwards the model to RealNameAuthCommitActivity; every other type
                // sends the update to the server, and uploadCallback handles the reply.
                if (!isInfoComplete()) {
                    new MaterialDialog.Builder(RegBankAccountInfoActivity.this).content(R.string.addbank_nocomplete)
                            .positiveText(R.string.confirm).show();
                } else if (!StringUtils.isNotEmpty(registModel.bankCardImg)) {
                    new MaterialDialog.Builder(RegBankAccountInfoActivity.this).content(R.string.addbank_pleaseupload_pic)
                            .positiveText(R.string.confirm).show();
                } else if (operateType == 1) {
                    startActivity(new Intent(RegBankAccountInfoActivity.this, RealNameAuthCommitActivity.class).putExtra("regist_model",registModel));
                } else {
                    showProgress(getString(R.string.load_waiting), false);
                    // The card id is turned into a string by concatenation, and the access token
                    // comes from the current user.
                    MarketApi.getInstance().updateBankCard(registModel.getUserBankModel().getId() + "", registModel.bankCardImg,
                            registModel.getUserBankModel().getBankCardId(), registModel.getUserBankModel().getBankName(), registModel.getUserBankModel().getBankId(),
                            registModel.getUserBankModel().getBranchId(), registModel.getUserBankModel().getBranchName(), getCurrentUser().getAccessToken(),
                            uploadCallback);
                }
                break;
            default:
                break;
        }
    }

    private void gotoUploadResult(boolean result, String errorCode, String message) {
        // Passes operateType and fromActivity through so the result screen knows which flow
        // started it; this activity stays on the back stack.
        Intent intent = new Intent();
        intent.setClass(this, UploadingModifyBankCardInfoActivity.class);
        intent.putExtra("result", result);
        intent.putExtra("errorCode", errorCode);
        intent.putExtra("message", message);
        intent.putExtra("regist_type",operateType);
        if(fromActivity!=null) {
            intent.putExtra("fromActivity",fromActivity);
        }
        startActivity(intent);
    }

    /**
     * 判断是否完整信息ItemView内容是否都已经填写完整
     *
     * @return 是否完整信息ItemView内容是否都已经填写完整
     */
    private boolean isInfoComplete() {

        // Counts five non-empty strings plus one for a region, for a maximum of 6. All 6 pass. So
        // do exactly 5 when branchId is the empty one, since a branch is optional. For example, an
        // empty branchName with branchId set also gives 5 but fails.
        int bankInfoCount = filledCount(registModel.getUserBankModel().getBankId()) + filledCount(registModel.getUserBankModel().getBankName())
                + filledCount(registModel.getUserBankModel().getBankCardId())

                + filledCount(registModel.getUserBankModel().getBranchId())
                +filledCount(registModel.getUserBankModel().getBranchName())

                + hasDetailArea();//省市县信息
        //支行信息是非必填项，需要处理显示。
        return bankInfoCount == 6 || (bankInfoCount == 5 && !StringUtils.isNotEmpty(registModel.getUserBankModel().getBranchId()));
    }

    /**
     * Maps a field to 1 when StringUtils.isNotEmpty holds, else 0, so the fields can be summed.
     */
    private int filledCount(String field) {
        return StringUtils.isNotEmpty(field) ? 1 : 0;
    }

    private int hasDetailArea() {
        // A non-null defaultAreaModel counts as a region even when the model's own area is unset.
        if (registModel.getUserBankModel().getDetailAreaModel() != null || defaultAreaModel != null) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * 填写默认的省市县信息。
     */
    private void fillDefaultArea() {
        // Reads the application's area again instead of using defaultAreaModel, so it can still
        // fill types 3 and 1, but unlike fillBankInfo it leaves the branch view's enabled state
        // unchanged.
        DetailAreaModel detailAreaModel = IApplication.getInstance().getDetailArea();
        if (detailAreaModel != null) {
            mBankPccTv.setText(detailAreaModel.getProvName() + detailAreaModel.getCityName() + detailAreaModel.getDistrictName());
            registModel.getUserBankModel().setDetailAreaModel(detailAreaModel);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The soft keyboard is hidden for every return, including cancelled ones, before the
        // result code is checked.
        super.onActivityResult(requestCode, resultCode, data);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        BankModel bankModel;
        switch (requestCode) {// 获取在其它界面的返回值
            // The chosen bank's name and code go into the model. The name turns red when it equals
            // registModel.getBankName() and black otherwise, as do the card number and branch
            // checks below.
            case 1089://从银行列表界面回来
                mBankBranchTv.setEnabled(true);
                bankModel = (BankModel) data.getSerializableExtra("extraBankModel");
                if (bankModel != null) {
                    mBankName.setTag(R.id.tag_bankcode, bankModel.getBankCode());
                    mBankName.setMiddleText(bankModel.getBankName()); // 开户银行
                    registModel.getUserBankModel().setBankName(bankModel.getBankName());
                    // 开户银行
                    registModel.getUserBankModel().setBankId(bankModel.getBankCode());
                    // 银行组织结构代码
                    mBankName.setMiddleTextColor(bankModel.getBankName().equals(registModel.getBankName())?Color.RED:Color.BLACK);
                }
                break;
            case 1090:// 从填写银行卡界面回来
                // The returned BankModel is used without a null check. A number failing
                // isValidBankCardNum only shows a toast and stores nothing.
                bankModel = (BankModel) data.getSerializableExtra("extraBankModel");
                Logger.e(bankModel.toString());
                if (!StringUtils.isValidBankCardNum(bankModel.getBankCardNum())) {// 不是银行卡号
                    DialogUtil.showLongToastRes(this, R.string.format_error_bankcardnum);
                } else {
                    mBankCardNum.setMiddleTextColor(bankModel.getBankCardNum().equals(registModel.getBankCardId())?Color.RED:Color.BLACK);
                    // When the entry screen recognised the bank, its name and code are stored as
                    // well; otherwise only the number is stored and any earlier bank choice stays.
                    // The view shows the formatted number, while the model keeps the raw one.
                    if (bankModel.bankName != null) {// 识别银行卡，解析输入的卡号
                        mBankCardNum.setTag(R.id.tag_bankcardmodel, bankModel);
                        mBankCardNum.setTag(R.id.tag_bankcardnum, bankModel.getBankCardNum());
                        mBankCardNum.setMiddleText(StringUtils.formatBankCardNum(bankModel.getBankCardNum(), 0)); // 银行卡号，格式化
                        mBankName.setEnabled(true);//判断可用
                        mBankName.setTag(R.id.tag_bankname, bankModel.getBankName());
                        mBankName.setTag(R.id.tag_bankcode, bankModel.getBankCode());
                        mBankName.setMiddleText(bankModel.bankName); // 自动生成开户银行
                        mBankName.setTag(R.id.tag_bankcardmodel, bankModel);
                        registModel.getUserBankModel().setBankCardId(bankModel.getBankCardNum());
                        registModel.getUserBankModel().setBankName(bankModel.getBankName());
                        registModel.getUserBankModel().setBankId(bankModel.getBankCode());
                    } else {
                        mBankCardNum.setTag(R.id.tag_bankcardmodel, bankModel);
                        mBankCardNum.setTag(R.id.tag_bankcardnum, bankModel.getBankCardNum());
                        mBankCardNum.setMiddleText(StringUtils.formatBankCardNum(bankModel.getBankCardNum(), 0)); // 银行卡号，格式化
                        mBankName.setEnabled(true);//判断可用
                        mBankName.setTag(R.id.tag_bankcardmodel, bankModel);
                        registModel.getUserBankModel().setBankCardId(bankModel.getBankCardNum());
                    }

                }
                break;
            case 1092:// 从填写开户银行支行界面回来
                bankModel = (BankModel) data.getSerializableExtra("extraBankModel");
                // A list choice sets branchId and branchName from unionNo and unionName.
                if (bankModel != null) {// 支行
                    registModel.getUserBankModel().setBranchId(bankModel.unionNo);
                    registModel.getUserBankModel().setBranchName(bankModel.unionName);
                    mBankBranchTv.setTag(R.id.tag_branchnum, bankModel.unionNo);
                    mBankBranchTv.setText(bankModel.unionName);
                    mBankBranchTv.setTextColor(bankModel.getUnionName().equals(registModel.getBranchName())?Color.RED:Color.BLACK);
                } else {
                    // A typed branch name only updates the view text and tags and leaves the
                    // model's branch fields as they were.
                    if (data.getStringExtra("extraManualBranch") != null){
                        String manualBranch = data.getStringExtra("extraManualBranch");//手动输入的银行支行
                        mBankBranchTv.setTag(R.id.tag_branchnum, null);
                        mBankBranchTv.setTag(R.id.tag_branchname, manualBranch);
                        mBankBranchTv.setText(manualBranch);
                    }
                }
                break;
            case 1098:// 从选择地理区域界面回来
                // The new area replaces the model's area, and its district code is what the branch
                // lookup sends next.
                DetailAreaModel extraAreaModel = (DetailAreaModel) data.getSerializableExtra("extraAreaModel");
                mBankPccTv.setText(extraAreaModel.getProvName() + extraAreaModel.getCityName() + extraAreaModel.getDistrictName());
                mBankPccTv.setTag(R.id.tag_bankpcc, extraAreaModel.getDistrictCode());
                mBankBranchTv.setEnabled(true);
                registModel.getUserBankModel().setDetailAreaModel(extraAreaModel);
                break;
            case 1003:// 拍照返回
                // The bitmap from the intent is written into photoFile4 only when canTakePhoto
                // holds; otherwise photoFile4 is uploaded with the content it already has.
                if (canTakePhoto()) {
                    savePhotoFromIntent(data);
                }
                uploadImage(photoFile4);
                break;
            case 1004:// 从相册选择图片返回
                // Gallery path: find a file path for the URI, check that it is non-empty, then
                // decode it, re-encode it as JPEG at quality 100 into photoFile4 and upload it.
                Uri imageUri = data.getData();
                OutputStream outputStream = null;
                try {
                    String imagePath;
                    String[] filePathColumn = { MediaStore.Images.Media.DATA };
                    // The path comes from the MediaStore DATA column. With no cursor, the URI's
                    // own path is used only if that file exists, otherwise an empty path.
                    Cursor cursor = getContentResolver().query(imageUri, filePathColumn, null, null, null);
                    if(cursor != null) {
                        cursor.moveToFirst();

                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        imagePath = cursor.getString(columnIndex);
                        cursor.close();
                    }else{
                        //cursor为空时直接使用uri的路径
                        File file = new File(imageUri.getPath());
                        boolean exists = file.exists();
                        String path = "";
                        if (exists) {
                            path = imageUri.getPath();
                        }
                        imagePath = path;
                    }
                    try {
                        File file = new File(imagePath);
                        // exists() is tested first, so getFileSize never reaches its create-file
                        // branch here. A missing or zero-size image shows a toast and returns
                        // before any upload.
                        if (!(file.exists() && 0 < getFileSize(file))) {
                            DialogUtil.showLongToastRes(this, R.string.get_photo_failure);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Bitmap loadedBitmap = BitmapFactory.decodeFile(imagePath);
                    outputStream = new FileOutputStream(photoFile4);
                    loadedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    uploadImage(photoFile4);

                } catch (IOException e) {
                    // A failure to open or write photoFile4 is reported with a toast, and the
                    // finally block still closes the stream.
                    DialogUtil.showLongToastRes(this, R.string.create_file_fail);
                    e.printStackTrace();
                } finally {
                    if (outputStream != null) {
                        try {
                            outputStream.flush();
                            outputStream.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    // 选择照片来源
    private void showPhotoChooser() {
        // The choices come from R.array.send_img_item, and picks go to PickImageDialogListener
        // with this activity.
        new AlertDialog.Builder(this).
                setItems(R.array.send_img_item, new PickImageDialogListener(this)).
                create().
                show();
    }
    // 获取文件大小
    public long getFileSize(File f) throws Exception {
        // Takes the size from available() on a freshly opened stream. A missing file is created
        // empty, triggers a toast and returns 0.
        long size = 0;
        if (f.exists()) {
            FileInputStream fis = null;
            fis = new FileInputStream(f);
            try {
                size = fis.available();
            } finally {
                fis.close();
            }
        } else {
            f.createNewFile();
            DialogUtil.showLongToastRes(this, R.string.image_not_exist);
        }
        return size;
    }


    // 生成照片文件
    final void createPhotoFile() {
        // Names the file by the current time in milliseconds; for example 1000 gives
        // "latent_merchant_temp_1000.jpg" in the app directory from FileUtil2. It creates the file
        // empty, and an IOException leaves photoFile4 with its earlier value.
        long time = new Date().getTime();
        photoFileName = "latent_merchant_temp_" + time + ".jpg";
        try {
            photoPath = FileUtil2.getDirectory(this, "").getAbsolutePath() + "/" + photoFileName;
            StringUtils.logPhotoPath("777", photoPath);
            photoFile4 = new File(photoPath);
            if (!photoFile4.exists()) {
                photoFile4.createNewFile();
            }
        } catch (IOException e) {
            Logger.e(e, "");
            DialogUtil.showLongToastRes(this, R.string.error_getdata);
        }
    }

    public void uploadImage(File file) {
        // Needs a non-null file. The upload uses photoFileName as its name, and
        // BankCardUploadCallback, holding this activity, handles the response.
        Log.i("uploadImage", "uploadImage file name:" + file.getName() + "file length:" + file.length());
        showProgress(getString(R.string.loading_upload_photo), true);
        BankCardUploadCallback callback = new BankCardUploadCallback(this);
        MarketApi.getInstance().uploadImage(photoFileName, file, callback);
    }

    // 将拍照返回的图片保存到文件
    private void savePhotoFromIntent(Intent data) {
        // Reads the Bitmap stored under the "data" extra and writes it over photoFile4 as JPEG at
        // quality 100; stream errors are only printed.
        if (data != null && canTakePhoto()) {
            Bundle bundle = data.getExtras();
            Bitmap compartBitmap = (Bitmap) bundle.get("data");
            FileOutputStream outputStream;
            try {
                outputStream = new FileOutputStream(photoFile4);
                compartBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    final boolean canTakePhoto() {
        // True only when the SDK level is above 22 and the device model contains "MI",
        // case-sensitive: level 23 with a model such as "AMI1" gives true, level 22 gives false.
        boolean canTake = false;
        Log.d("xxx", "takePhoto: " + Build.VERSION.SDK_INT + "___deviceInfo__" + deviceModel +
                deviceModel.contains("MI"));
        if (Build.VERSION.SDK_INT > 22 && deviceModel.contains("MI")){
            canTake = true;
        }
        return canTake;
    }
}
