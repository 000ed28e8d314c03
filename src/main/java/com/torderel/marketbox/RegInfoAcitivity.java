/*
 * Identity step of registration. It collects a name and an ID card number, prefills them from the
 * RegistModel carried in the intent, and turns red the fields that earlier server remarks flagged.
 * onCreate runs in a fixed order: read the extras, set the title and the highlighting, fill the
 * fields, then attach the listeners, so the prefill text is in place before any watcher is
 * registered. For type 1 a commit button replaces next and, when the user has a system id, leads
 * straight to the bank account screen. Otherwise next sends the card number to MarketApi for
 * verification through a RegInfoCallback that holds this activity.
 */
package com.torderel.marketbox;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.model.MistakeFieldModel;
import com.torderel.marketbox.model.RegistModel;
import com.torderel.marketbox.ui.ClearTextEditView;
import com.torderel.marketbox.ui.NextButton;
import com.orhanobut.logger.Logger;

/**
 * 注册业务:身份信息填写页面
 */
public class RegInfoAcitivity extends BaseStuffActivity implements View.OnClickListener {
    @Bind(R.id.et_name)
    ClearTextEditView mNameEt;
    @Bind(R.id.et_id_card)
    ClearTextEditView mIdCardEt;
    @Bind(R.id.btn_next)
    NextButton mBtnNext;
    @Bind(R.id.btn_commit)
    Button mBtnCommit;

    //弹出错误提示信息
    boolean nameError = false;
    /**
     * Both flags start false and are set to true in applyRemarkErrors for each field that a remark
     * names.
     */
    boolean idCardError = false;

    RegistModel registModel;
    int registType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reginfo);
        ButterKnife.bind(this);
        readIntentExtras();
        applyRemarkErrors();
        fillFields();
        bindListeners();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        registType = intent.getIntExtra("regist_type", 0);
        // A missing model is replaced just below with an empty one, so the later getters never run
        // on null.
        registModel = (RegistModel) intent.getSerializableExtra("regist_model");
        Logger.e("-------当前身份证信息界面---mOperateType----------" + registType);
        if (registModel == null) {
            registModel = new RegistModel();
        }
    }

    private void applyRemarkErrors() {
        setTitle(R.string.regist_past_three);
        // Type 1 swaps next for commit and overrides the title set just above.
        if (1 == registType) {
            mBtnNext.setVisibility(View.GONE);
            mBtnCommit.setVisibility(View.VISIBLE);
            setTitle(R.string.regist_four_three);
        }
        // Remark field names are compared case-insensitively, so "USERNAME" and "userName" both
        // mark the name field; an entry matching neither name is ignored.
        if (registModel.getRemark() != null && registModel.getRemark().size() > 0) {
            for (int i = 0; i < registModel.getRemark().size(); i++) {
                if ("userName".equalsIgnoreCase(registModel.getRemark().get(i).getField())) {
                    mNameEt.setTextColor(Color.RED);
                    nameError = true;
                }
                if ("cardId".equalsIgnoreCase(registModel.getRemark().get(i).getField())) {
                    mIdCardEt.setTextColor(Color.RED);
                    idCardError = true;
                }
            }
        } else {
            // With no remarks both fields are set to black; when remarks exist, a field no remark
            // names keeps the layout's color.
            mNameEt.setTextColor(Color.BLACK);
            mIdCardEt.setTextColor(Color.BLACK);
        }

    }

    private void bindListeners() {
        //设置默认内容监听
        mNameEt.setChecker(R.id.tips_name, checkerCallback);
        // Both fields share one checker instance, each passing its own tips view id.
        mIdCardEt.setChecker(R.id.tips_idcard, checkerCallback);

        //设置 EditView 输入内容监听
        mNameEt.addTextChangedListener(nameWatcher);
        mIdCardEt.addTextChangedListener(idCardWatcher);
        mBtnNext.setOnClickListener(this);
        mBtnCommit.setOnClickListener(this);
    }

    private void fillFields() {
        // A null value makes TextView show an empty field, so a new model leaves both inputs
        // blank.
        mNameEt.setText(registModel.getUserName());
        mIdCardEt.setText(registModel.getCardId());
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_next:
                // && short-circuits, so validate runs on the ID card only after the name has
                // passed.
                if(mNameEt.validate(true) && mIdCardEt.validate(true)) {
                    registModel.setCardId(mIdCardEt.getText().toString().trim());
                    registModel.setUserName(mNameEt.getText().toString().trim());
                    // The trimmed values are stored first because verifyIdentity reads the card
                    // number from the model; -1 is passed through as the flag argument.
                    verifyIdentity(-1);
                }
                break;
            case R.id.btn_commit:
                if(mNameEt.validate(true)&&mIdCardEt.validate(true)) {
                    registModel.setCardId(mIdCardEt.getText().toString().trim());
                    registModel.setUserName(mNameEt.getText().toString().trim());
                    // A system id of 0 or below stops here with the null_memberid toast, and the
                    // trimmed values stay stored in the model.
                    if(IApplication.getInstance().getUserModel().getSystemId() > 0) {
                        gotoBankAccountInfo();
                    }else{
                        VdsAgent.showToast(Toast.makeText(this, R.string.null_memberid, Toast.LENGTH_LONG));
                    }
                }
                break;
        }
    }

    private void gotoBankAccountInfo() {
        // Sends the same two keys onward, so the bank screen carries on with this type and model.
        Intent intent = new Intent(this, RegBankAccountInfoActivity.class);
        intent.putExtra("regist_type", registType);
        intent.putExtra("regist_model",registModel);
        startActivity(intent);
    }


    /**
     * 校验用户身份证信息是否有效
     */
    private void verifyIdentity(int flag) {
        //身份证信息校验
        RegInfoCallback callback = new RegInfoCallback(this);
        // The card number is the trimmed value that the next-button path stored just before.
        MarketApi.getInstance().queryBySystemType(registModel.getCardId(), flag,
                registModel.getSystemType(), callback);
    }

    private TextWatcher tipsWatcher = new TipsWatcher(this);

    private TextWatcher nameWatcher = new NameWatcher(this);

    private TextWatcher idCardWatcher = new IdCardWatcher(this);

    /**
     * Created at field initialization with this activity and shared by both fields in
     * bindListeners.
     */
    private ClearTextEditView.Checker checkerCallback = new RegInfoNameIdValidator(this);

}
