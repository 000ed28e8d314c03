/*
 * Phone-verification screen shared by several flows, chosen by the registType extra: 0
 * registration, 1 and 5 phone change, 6 password recovery. Each type gets its own title, SMS
 * request, cooldown length and next step. Getting a code validates the number, starts a countdown
 * and calls the MarketApi request that matches the type. Next validates both fields, then either
 * checks the number for recovery, changes the phone directly (type 5), or submits the code and
 * moves on through gotoNextStep. Helper listeners and callbacks hold this activity and drive it
 * through package-visible state and methods. The location receiver, the SMS observer and the
 * countdown are created here, and onDestroy releases each one that exists.
 */
package com.torderel.marketbox;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.model.RegistModel;
import com.torderel.marketbox.model.UserModel;
import com.torderel.marketbox.network.callback.ResponseCallback2;
import com.torderel.marketbox.ui.ClearTextEditView;
import com.torderel.marketbox.ui.NextButton;
import com.torderel.marketbox.util.CountDownHelper;
import com.torderel.marketbox.util.DialogUtil;
import com.torderel.marketbox.util.CardNumberWatcher;
import com.torderel.marketbox.util.SmsCodeObserver;
import com.torderel.marketbox.util.StringUtils;
import com.orhanobut.logger.Logger;

/**
 * 注册界面
 */
public class RegistActivity extends BaseStuffActivity implements View.OnClickListener {

    @Bind(R.id.register_mobile)
    ClearTextEditView mRegisterMobileEt;
    @Bind(R.id.verify_et)
    ClearTextEditView mVerifyEt;
    @Bind(R.id.get_verify_btn)
    Button mGetVerifyBtn;
    @Bind(R.id.tv_sn)
    TextView mTvSn;
    @Bind(R.id.btn_register_next)
    NextButton mRegisterNextBtn;
    @Bind(R.id.btn_switch_system_1_0)
    Button mSwitchSystem1_0Btn;
    @Bind(R.id.btn_switch_system_2_0)
    Button mSwitchSystem2_0Btn;
    @Bind(R.id.iv_switch_system_type_close)
    ImageView mSwitchSystemTypeCloseIv;
    @Bind(R.id.rl_switch_system_type)
    RelativeLayout mSwitchSystemTypeRl;

    /**
     * Replaced by a newly started timer on each code request; cancelled in onDestroy and in
     * onCountdownFinished.
     */
    private CountDownHelper countDownTimer;
    /**
     * Read only from the intent and used only for the type 5 phone change request; it stays null
     * when the intent had no extras.
     */
    private String accessToken;
    private LocationReceiver locationReceiver;
    private SmsCodeObserver smsContentObserver;

    /**
     * 当前状态 0 - 发送验证码， 1 - 验证 验证码
     */
    int verifyStep = 0;

    /**
     * 发送短信冷却时间是否结束
     */
    boolean timeoutReached  = false;

    /**
     * 能否发送验证码，如果还在验证码获取的冷却时间，则不能发送
     */
    boolean canSendSms = true;

    /**
     * 验证码获取的操作次数
     */
    int verifyRound = 0;

    /**
     * 是否可以上报收不到短信
     */
    boolean canReportNoSms = false;

    /**
     * Package-visible; its phone, verify and smsToken members are read and written directly here,
     * not through getters.
     */
    RegistModel registModel;
    //注册界面的类型
    int registType;
    String pendingCode;

    /**
     * One instance is shared by the mobile and code fields in bindInputListeners.
     */
    private View.OnFocusChangeListener focusListener = new RegistClearTextFocusListener(this);
    private TextWatcher mobileWatcher = new MobileWatcher(this);
    private TextWatcher verifyWatcher = new VerifyWatcher(this);

    /**
     * 创建请求回调
     */
    private ResponseCallback2 createRequestCallback() {
        // A fresh callback per request, holding this activity.
        return new RegistResultCallback(this);
    }

    /**
     * 跳转到结果页
     *
     */
    void gotoUploadResult(boolean result, String errorCode, String errorMsg) {
        // Passes the outcome under the keys result, errorCode and message, with the flow type
        // alongside.
        Intent intent = new Intent();
        intent.setClass(this, UploadingModifyBankCardInfoActivity.class);
        intent.putExtra("regist_type", registType);
        intent.putExtra("result", result);
        intent.putExtra("errorCode", errorCode);
        intent.putExtra("message", errorMsg);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_regist);
        ButterKnife.bind(this);
        // Extras must be read first because the steps after it branch on registType and read
        // registModel.
        readIntentExtras();
        initLocationReceiver();
        applyRegistType();
        fillMobile();
        bindInputListeners();
        bindClickListeners();
        // Runs after the fields are filled, so its emptiness checks see the prefilled mobile
        // number.
        resetVerifyState();
    }

    @Override
    protected void onDestroy() {
        // Only the resources that were actually created are released, which is why each one is
        // null-checked.
        super.onDestroy();
        if (null != locationReceiver) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(locationReceiver);
        }
        if (null != smsContentObserver) {
            getContentResolver().unregisterContentObserver(smsContentObserver);
        }
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
    }

    private void initLocationReceiver() {
        //初始化定位服务
        IApplication.getInstance().initLocationClient();
        //注册通知
        locationReceiver = new LocationReceiver();
        // A LocalBroadcastManager registration only receives in-process broadcasts on the
        // "intent_broadcast_location" action.
        LocalBroadcastManager.getInstance(this).registerReceiver(locationReceiver, new IntentFilter("intent_broadcast_location"));
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // With no extras nothing is read, leaving registType at 0 and registModel and accessToken
        // null.
        if (intent != null && intent.getExtras() != null) {
            registModel = (RegistModel) intent.getSerializableExtra("regist_model");
            registType = intent.getIntExtra("regist_type", 0);
            if (registModel == null) {
                registModel = new RegistModel();
            }
            accessToken = intent.getStringExtra("access_token");
        }
    }

    private void applyRegistType() {
        // The registration title is the default; types other than 0, 1, 5 and 6 keep it and leave
        // the header text visible.
        setTitle(R.string.regist_past_one);
        if (registType == 0) {
            setTitle(R.string.regist_past_one);
        } else if (registType == 1) {
            setTitle(R.string.modify_now_one);
            mTvSn.setVisibility(View.GONE);
        } else if (registType == 5) {
            setTitle(R.string.modify_phont_number);
            mTvSn.setVisibility(View.GONE);
            mRegisterNextBtn.setText(R.string.commit);
        } else if (registType == 6) {
            setTitle(R.string.title_find_passwrod);
            mTvSn.setText(R.string.header_find_password);
        }
        // 根据之前填写的手机号 来控制能否点击获取验证码
        if (registModel != null && registModel.getPhone() != null) {
            // Only a normalized length of exactly 11 enables get-code; 10 or 12 characters leave
            // it disabled.
            if (StringUtils.normalizePhone(registModel.getPhone()).length() == 11) {
                mGetVerifyBtn.setEnabled(true);
            } else {
                mGetVerifyBtn.setEnabled(false);
            }
        }

    }

    private void fillMobile() {
        mRegisterMobileEt.setText(registModel.getPhone());
    }

    private void bindInputListeners() {
        mRegisterMobileEt.addTextChangedListener(mobileWatcher);
        // A second watcher on the same field; every change reaches both, in the order they were
        // added.
        mRegisterMobileEt.addTextChangedListener(new CardNumberWatcher(mRegisterMobileEt, 1));
        mVerifyEt.addTextChangedListener(verifyWatcher);
        mRegisterMobileEt.setOnFocusChangeListener(focusListener);
        mVerifyEt.setOnFocusChangeListener(focusListener);

        //设置默认内容监听
        mRegisterMobileEt.setChecker(R.id.tips_phone,new RegistMobileValidator(this) );
        //设置默认内容监听
        mVerifyEt.setChecker(R.id.tips_verify_et, new RegistVerifyCodeValidator(this));

        //验证码监听
        smsContentObserver = new SmsCodeObserver(this, new Handler(), mVerifyEt);
        this.getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsContentObserver);
    }

    /**
     * 设置按钮监听事件
     */
    private void bindClickListeners() {
        mGetVerifyBtn.setOnClickListener(this);
        mRegisterNextBtn.setOnClickListener(this);
        mSwitchSystemTypeCloseIv.setOnClickListener(this);
        mSwitchSystem1_0Btn.setOnClickListener(this);
        mSwitchSystem2_0Btn.setOnClickListener(this);

        //设置 EditView 内容变化监听
        mRegisterMobileEt.setOnTextChange(new RegistMobileChangeListener(this));
        mRegisterMobileEt.setOnFocusChangeListener(new RegistMobileFocusListener(this));
    }

    /**
     * Clears a non-empty code field and, when a number is also present, cancels and resets the
     * countdown, re-enables get-code and disables next; separately it returns the round counter,
     * label and report flag to their starting values.
     */
    private void resetVerifyState() {
        // 重置验证码状态
        if (StringUtils.isNotEmpty(mVerifyEt.getText().toString())) {
            mVerifyEt.setText("");
            if (StringUtils.isNotEmpty(mRegisterMobileEt.getText().toString())) {
                if (null != countDownTimer) {
                    countDownTimer.cancel();
                    countDownTimer.reset();
                }
                mGetVerifyBtn.setEnabled(true);
                mRegisterNextBtn.setViewEnable(false);
            }
        }

        // Only runs once rounds have been counted, so the label is rewritten only when it may have
        // changed.
        if (verifyRound != 0) {
            verifyRound = 0;
            mGetVerifyBtn.setText(R.string.get_verify);
            canReportNoSms = false;
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_switch_system_type_close:   //关闭切换系统面板
                hideSwitchSystemPanel();
                break;
            case R.id.get_verify_btn:   //获取验证码
                // While canReportNoSms is true, the same button opens the can't-receive-SMS screen
                // instead of asking for another code.
                if(canReportNoSms) {
                    //打开收不到短信页面
                    openCannotReceiveSms();
                } else {
                    requestVerifyCode();
                }
                break;
            case R.id.btn_register_next:    //下一步
                onNextClicked();
                break;
            case R.id.btn_switch_system_1_0:
                openFindPassword(0);
                break;
            case R.id.btn_switch_system_2_0:
                openFindPassword(1);
                break;
        }
    }

    private void requestPhoneVerifyCode() {
        // Used only for recovery (type 6): the number is checked with checkFindPasswordMobile
        // before anything else happens.
        showProgress(getString(R.string.load_waiting), true);
        RegistCheckCallback callback = new RegistCheckCallback(this);
        String mobile = StringUtils.normalizePhone(mRegisterMobileEt.getText().toString());
        MarketApi.getInstance().checkFindPasswordMobile(mobile, callback);
    }

    /**
     * Dismisses the progress from the request that led here, then fades in the system-choice panel
     * whose two buttons call openFindPassword.
     */
    final void showSwitchSystemPanel() {
        dismissProgress();

        Animation animation = AnimationUtils.loadAnimation(this,
                R.anim.fade_in);
        mSwitchSystemTypeRl.setVisibility(View.VISIBLE);   //显示切换系统面板
        mSwitchSystemTypeRl.startAnimation(animation);
    }

    private void hideSwitchSystemPanel() {
        hideSoftKeyboard();
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade_away);
        mSwitchSystemTypeRl.setVisibility(View.GONE);
        mSwitchSystemTypeRl.startAnimation(animation);

    }

    //打开收不到短信页面
    private void openCannotReceiveSms() {
        Intent intent = new Intent();
        intent.setClass(this, CannotReceiveSMSActivity.class);
        // 43622 is the request code that onActivityResult matches.
        startActivityForResult(intent, 43622);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.d(tag, "onActivityResult--------------");
        // An OK result with data resets the label, the round counter and the report flag, so the
        // button requests codes again; any other result changes nothing.
        if (RESULT_OK == resultCode && data != null) {
            switch (requestCode) {
                case 43622:
                    mGetVerifyBtn.setText(R.string.get_verify);
                    verifyRound = 0;
                    canReportNoSms = false;
                    break;
                default:
                    break;
            }

            // super is called only for OK results that carry data.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open system-choice panel first instead of leaving the screen.
        if (mSwitchSystemTypeRl.getVisibility() == View.VISIBLE) {
            hideSwitchSystemPanel();
        } else {
            super.onBackPressed();
        }
    }

    private void requestRegister(String registMobile, String verify, String accessToken) {
        // Reached only for type 5, with the token taken from the intent rather than from the
        // signed-in user.
        MarketApi.getInstance().modifyMobile(registMobile, verify, accessToken, createRequestCallback());
    }

    /**
     * 请求获取验证码
     */
    private void requestVerifyCode() {
        Logger.e("-----点击获取验证码------");
        // Nothing happens unless the number validates; focus moves to the code field before the
        // request goes out.
        if (mRegisterMobileEt.validate(true)) {
            verifyStep = 1;
            mRegisterMobileEt.clearFocus();
            mVerifyEt.requestFocus();
            final String mobile = StringUtils.normalizePhone(mRegisterMobileEt.getText().toString());

            // Types 0, 1 and 5 get a 30000 ms cooldown and type 6 gets 60000 ms; ticking every
            // 1000 ms, that is 30 or 60 ticks. Any other type starts neither a timer nor a
            // request, though verifyStep is already 1.
            if (registType == 0) { // 当前注册模式
                startCountdown(30000L);
                requestRegisterCode(mobile);
            } else if (registType == 1 || registType == 5) {
                startCountdown(30000L);
                requestModifyPhoneCode(mobile);
            } else if (registType == 6) {
                startCountdown(60000L);
                requestFindPasswordCode(mobile);
            }
        }
    }

    // 找回密码
    private void requestFindPasswordCode(String mobile) {
        showProgress(getString(R.string.load_waiting), true);
        RegistVerifyCodeCallback callback = new RegistVerifyCodeCallback(this, mobile);
        // Recovery goes through queryDetailByKey with the normalized mobile, which the callback
        // also keeps.
        MarketApi.getInstance().queryDetailByKey(mobile, callback);
    }

    //修改手机号
    private void requestModifyPhoneCode(String mobile) {
        showProgress(getString(R.string.load_waiting), true);
        RegistPhoneVerifyCallback callback = new RegistPhoneVerifyCallback(this, mobile);
        UserModel user = IApplication.getInstance().getUserModel();
        // Uses the signed-in user's access token from IApplication, not the accessToken extra.
        MarketApi.getInstance().queryMobileInfo(mobile, user.getAccessToken(), callback);
    }

    //注册请求
    private void requestRegisterCode(String mobile) {
        showProgress(getString(R.string.load_waiting), true);
        RegistSmsTokenCallback callback = new RegistSmsTokenCallback(this, mobile);
        // Sends the model's system type alongside the normalized number; the callback keeps the
        // mobile too.
        MarketApi.getInstance().sendSmsCode(mobile, registModel.getSystemType(), callback);
    }

    final void onCountdownFinished() {
        // This cancels and resets the helper; its onFinish then sets the get-code button, which stays
        // disabled for a number the server rejected (pendingCode).
        timeoutReached = true;
        // The helper calls run only when a countdown exists; timeoutReached is set even without
        // one.
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer.reset();
            countDownTimer.onFinish();
        }
    }

    // 获取验证码 开始计时
    private void startCountdown(long millisInFuture) {
        // Get-code is disabled before the new timer is created and assigned, and the timer ticks
        // once per second.
        mGetVerifyBtn.setEnabled(false);
        countDownTimer = new RegistVerifyCountDownTimer(this,millisInFuture, 1000L).start();
    }

    private void onNextClicked() {
        // && skips validating the code field when the mobile fails.
        if (mRegisterMobileEt.validate(true) && mVerifyEt.validate(true)) {
            if (registType == 6) { //找回密码
                requestPhoneVerifyCode();
            } else {
                // A code is accepted only for the number it was requested for: registModel.phone
                // must equal the normalized field text. Otherwise the code field is cleared and
                // refocused, with a toast.
                if (null != registModel.phone && registModel.phone.equals(
                        StringUtils.normalizePhone(mRegisterMobileEt.getText().toString()))) {
                    registModel.verify = mVerifyEt.getText().toString();
                    if (registType == 5) {
                        // Type 5 skips the separate code check and changes the number in one
                        // request.
                        requestRegister(registModel.phone, registModel.verify, accessToken);
                    } else {
                        prepareSubmit();
                    }
                } else {
                    mVerifyEt.setText("");
                    mVerifyEt.requestFocus();
                    DialogUtil.showLongToastRes(this, R.string.receipt_verifycode);
                }
            }
        }
    }

    // 切换成目标系统并传递表单请求数据
    void openFindPassword(int systemType) {
        // Passes the normalized number and the trimmed code, with 0 or 1 as the system type from
        // the panel's two buttons.
        FindPasswrodActivity.start(this,StringUtils.normalizePhone(mRegisterMobileEt.getText().toString()), mVerifyEt.getText().toString().trim(), systemType);
    }

    // 保存model数据 并提交验证码
    private void prepareSubmit() {
        // Type 1 uses the signed-in user's token as smsToken; other types keep whatever smsToken
        // the model already holds.
        if (registType == 1) {
            UserModel user = IApplication.getInstance().getUserModel();
            registModel.smsToken = user.getAccessToken();
        }
        submitVerifyCode();
    }

    private void submitVerifyCode() {
        showProgress(getString(R.string.load_waiting), true);
        RegistNextCallback callback = new RegistNextCallback(this);
        // Phone, token and code are verified together, and the callback holds this activity.
        MarketApi.getInstance().verifySmsCode(registModel.phone, registModel.smsToken, registModel.verify, callback);
    }

    /**
     * 根据系统类型和注册类型跳转到下一步
     */
    final void gotoNextStep() {
        Intent intent = new Intent();
        // The direct-sale system type overrides registType; otherwise 0 opens the login info
        // screen, 1 the photo screen, and any other type, for example 5, does not navigate.
        if (UserModel.SYSTEM_TYPE_DIRECT_SALE == registModel.getSystemType()) {
            intent.setClass(this, RegistProtocolActivity.class);
        } else if (registType == 0) {               //注册
            intent.setClass(this, RegistLoginInfoActivity.class);
        } else if (registType == 1) {
            intent.setClass(this, TakePhotoRegActivity.class);
        } else {
            return;
        }
        intent.putExtra("regist_type", registType);
        intent.putExtra("regist_model", registModel);
        startActivity(intent);
    }
}
