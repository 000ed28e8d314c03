/*
 * Drives the screen where the current user proves control of their phone with an SMS code before a
 * password is set, changed or recovered. onCreate reads the control type from the intent and shows
 * the stored mobile masked and read-only. It then attaches text watchers and an SMS content
 * observer, and resets the code state. The get-code button starts a 60-second countdown and
 * requests a code whose type depends on the control type. The next button sends the typed code to
 * the server with a callback object, and the package-private goTo methods lead to the following
 * screens. After an identity check started with request code 2233, a score of at least 45 opens
 * the password screen in recovery mode.
 */
package com.torderel.marketbox.useraccount;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torderel.marketbox.BaseStuffActivity;
import com.torderel.marketbox.CannotReceiveSMSActivity;
import com.torderel.marketbox.IdentityAuthActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.UploadingModifyBankCardInfoActivity;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.model.LivingIdentityModel;
import com.torderel.marketbox.model.RealNameAuthModel;
import com.torderel.marketbox.model.RegistModel;
import com.torderel.marketbox.model.UserModel;
import com.torderel.marketbox.session2.AuthSession;
import com.torderel.marketbox.ui.ClearTextEditView;
import com.torderel.marketbox.ui.NextButton;
import com.torderel.marketbox.util.CardNumberWatcher;
import com.torderel.marketbox.util.CountDownTimer2;
import com.torderel.marketbox.util.DialogUtils;
import com.torderel.marketbox.util.SmsCodeObserver;
import com.torderel.marketbox.util.StringUtil;
import com.orhanobut.logger.Logger;

public class UserAccountCheckMsmAndIdCardActivity extends BaseStuffActivity implements View.OnClickListener {
    @Bind(R.id.register_mobile)
    ClearTextEditView mRegisterMobileEt;
    @Bind(R.id.verify_et)
    ClearTextEditView mVerifyEt;
    @Bind(R.id.get_verify_btn)
    Button mGetVerifyBtn;
    @Bind(R.id.btn_register_next)
    NextButton mRegisterNextBtn;
    @Bind(R.id.tips_phone)
    TextView mTipsPhone;
    @Bind(R.id.tips_verify_et)
    TextView mTipsVerifyEt;

    @Bind(R.id.verify_idcard)
    ClearTextEditView mVerifyIdcard;
    @Bind(R.id.verify_idcard_icon)
    ImageView mVerifyIdcardIcon;
    @Bind(R.id.veriffy_idcard_rl)
    RelativeLayout mVeriffyIdcardRl;

    RegistModel registModel;
    String accountControlType;
    String pendingValue;
    int registType;
    private RealNameAuthModel realNameAuthModel;


    private CountDownTimer2 countDownTimer;
    private int verifyState = 0;

    boolean verifyFinished = false;
    boolean mobileEditable = true;


    int codeSentCount = 0;
    boolean cannotReceiveSmsMode = false;


    /**
     * Passes registType and the outcome to UploadingModifyBankCardInfoActivity as extras. Unlike
     * the password exits, it leaves this activity running.
     */
    void goToUploadingActivity(boolean result, String errorCode, String errorMsg) {
        Intent intent = new Intent();
        intent.setClass(this, UploadingModifyBankCardInfoActivity.class);
        intent.putExtra("regist_type", registType);
        intent.putExtra("result", result);
        intent.putExtra("errorCode", errorCode);
        intent.putExtra("message", errorMsg);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_account_password_check_msm_idcard);
        ButterKnife.bind(this);
        readIntent();
        initMobileView();
        registerListeners();
        bindClickListeners();
        resetVerifyState();
    }

    /**
     * The control type chosen here later selects both the SMS code type in onGetVerifyCode and the
     * extras forwarded by goToConfirmPassword.
     */
    private void readIntent() {
        final Intent intent = getIntent();
        accountControlType = intent.getStringExtra("account_control_type");
        realNameAuthModel = (RealNameAuthModel) intent.getSerializableExtra("mRealNameAuthModel");
    }

    private void initMobileView() {
        initTitle();
        final UserModel user = IApplication.getInstance().getUserModel();
        // Without a stored user, or with a stored mobile that is not exactly 11 characters, the
        // get-code button stays disabled, so no code can be requested from this screen.
        if (user == null) {
            mRegisterMobileEt.setEnabled(false);
            mGetVerifyBtn.setEnabled(false);

        } else if (user.getMobile() == null || user.getMobile().length() != 11) {

            mRegisterMobileEt.setEnabled(false);
            mGetVerifyBtn.setEnabled(false);
        } else {
            // Masks characters at index 3 to 6. For example, 13800001234 becomes 138****1234. The
            // field is disabled in every branch, so the shown number cannot be edited.
            final StringBuilder builder = new StringBuilder(user.getMobile());
            builder.replace(3, 7, "****");
            mRegisterMobileEt.setText(builder.toString());
            mRegisterMobileEt.setEnabled(false);
            mGetVerifyBtn.setEnabled(true);
        }
    }

    private void initTitle() {
        // add back button
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        final AuthSession authSession = AuthSession.getInstance();
        // set header title
        switch (authSession.getUserAccountInfo().getAccountStatus()) {
            case 0:
                setTitle(getString(R.string.user_account_check_smscode_initaccount));

                break;
            case 1:
                setTitle(getString(R.string.user_account_check_tellphone));
                break;
            default:
                break;
        }
    }


    private TextWatcher mobileWatcher = new MobileTextWatcher(this);

    private TextWatcher verifyWatcher = new VerifyCodeTextWatcher(this);

    private SmsCodeObserver mIdentifyIdCodeListener;


    private void registerListeners() {
        mRegisterMobileEt.addTextChangedListener(mobileWatcher);
        mVerifyEt.addTextChangedListener(verifyWatcher);
        mRegisterMobileEt.addTextChangedListener(new CardNumberWatcher(mRegisterMobileEt, 1));

        mIdentifyIdCodeListener = new SmsCodeObserver(UserAccountCheckMsmAndIdCardActivity.this, new Handler(), mVerifyEt);
        this.getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, mIdentifyIdCodeListener);

    }

    private void bindClickListeners() {
        mGetVerifyBtn.setOnClickListener(this);
        mRegisterNextBtn.setOnClickListener(this);
        mRegisterMobileEt.setOnTextChange(new ClearTextChangeListener(this));
        mRegisterMobileEt.setOnFocusChangeListener(new FocusColorListener(this));

    }


    /**
     * Clears the typed code only when there is one. It then ends a running countdown by calling
     * cancel followed by onFinish, so the timer's finish handling still runs. Resetting
     * codeSentCount also restores the button label and leaves cannot-receive-SMS mode.
     */
    private void resetVerifyState() {
        if (StringUtil.isNotEmpty(mVerifyEt.getText().toString())) {
            mVerifyEt.setText("");
            if (StringUtil.isNotEmpty(mRegisterMobileEt.getText().toString())) {
                // reset ui status
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer.onFinish();
                }
                mGetVerifyBtn.setEnabled(true);
                mRegisterNextBtn.setViewEnable(false);
            }
        }
        if (codeSentCount != 0) {
            codeSentCount = 0;
            mGetVerifyBtn.setText(R.string.get_verify);
            cannotReceiveSmsMode = false;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_verify_btn:
                // The format error appears only when neither the stored mobile nor the field text
                // with spaces removed passes isMobileNumber. Either one passing is enough to
                // continue.
                if (!StringUtil.isMobileNumber(IApplication.getInstance().getUserModel().getMobile()) && !StringUtil.isMobileNumber(mRegisterMobileEt.getText().toString()
                        .trim().replace(" ", ""))) {
                    DialogUtils.showLongToast(this, getResources().getString(R.string.format_error_mobile));
                } else {

                    // In this mode the button opens the help screen with request code 43622.
                    // onActivityResult does not handle that code itself, so the result goes to the
                    // superclass.
                    if (cannotReceiveSmsMode) {
                        goToCannotReceiveSms();
                    } else {
                        onGetVerifyCode();
                    }
                }
                break;
            case R.id.btn_register_next:
                submitVerifyCode();
                break;
        }
    }

    private void goToCannotReceiveSms() {
        Intent intent = new Intent();
        intent.setClass(this, CannotReceiveSMSActivity.class);
        startActivityForResult(intent, 43622);
    }


    private void onGetVerifyCode() {
        Logger.e("-----点击获取验证码------");

        // On a valid field, the code field is enabled and focused before the countdown starts. The
        // countdown runs 60 × 1000 = 60000 ms with 1000 ms ticks, which is 60 ticks.
        if (mRegisterMobileEt.validate(true)) {
            verifyState = 1;
            mRegisterMobileEt.clearFocus();
            mVerifyEt.setEnabled(true);
            mRegisterNextBtn.setEnabled(true);
            mVerifyEt.requestFocus();
            startCountdown(60 * 1000);


            // Maps the control type to a code type: change_password gives 5, setting_password
            // gives 4 and comeback_password gives 6. Any other type still starts the countdown but
            // sends no request and shows no progress dialog.
            if ("change_password".equals(accountControlType)) {
                requestVerifyCode("5");

            } else if ("setting_password".equals(accountControlType)) {
                requestVerifyCode("4");
            } else if ("comeback_password".equals(accountControlType)) {
                requestVerifyCode("6");
            }

        }
    }

    private void requestVerifyCode(String isRegistSms) {
        // The progress dialog opens before the type check. Each branch passes the same literal it
        // matched, together with the user's access token.
        showProgressDialog(getString(R.string.load_waiting), true);

        SmsCodeCallback smscodeCallback = new SmsCodeCallback(this);
        UserModel userModel = IApplication.getInstance().getUserModel();

        if ("4".equals(isRegistSms)) {
            MarketApi.getInstance().requestSmsCode(userModel.getAccessToken(), "4", null, smscodeCallback);

        } else if ("6".equals(isRegistSms)) {
            MarketApi.getInstance().requestSmsCode(userModel.getAccessToken(), "6", null, smscodeCallback);

        } else if ("5".equals(isRegistSms)) {
            MarketApi.getInstance().requestSmsCode(userModel.getAccessToken(), "5", null, smscodeCallback);
        }

    }

    /**
     * Marks the wait as over, then cancels the timer and runs its finish handling directly, so
     * this works even before the timer expires.
     */
    final void onCountdownFinish() {
        verifyFinished = true;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
    }

    /**
     * Disables the get-code button before the timer starts. The running timer is kept in
     * countDownTimer so that resetVerifyState, onCountdownFinish and onDestroy can stop it.
     */
    private void startCountdown(long count) {
        mGetVerifyBtn.setEnabled(false);
        countDownTimer = new SmsCountDownTimer(this, count, 1000L).start();
    }


    private void submitVerifyCode() {
        // Sends the stored mobile, not the field text, because the field holds the masked form
        // with asterisks. Nothing is sent unless both fields pass validate(true).
        if (mRegisterMobileEt.validate(true) && mVerifyEt.validate(true)) {
            showProgressDialog(getString(R.string.load_waiting), true);
            CheckSmsCodeCallback checkCallback = new CheckSmsCodeCallback(this);

            UserModel userModel = IApplication.getInstance().getUserModel();
            MarketApi.getInstance().verifySmsCode(userModel.getMobile(), userModel.getAccessToken(), mVerifyEt.getText().toString(), checkCallback);

        }
    }


    final Boolean alwaysTrue() {
        return true;
    }

    final void goToIdentityAuth() {
        // Stores the typed SMS code in the session. goToComebackPasswordWithScore reads it back as
        // "sms_code".
        AuthSession.getInstance().setAccount(mVerifyEt.getText().toString());

        // The identity model is filled from the stored user. Request code 2233 is the one
        // onActivityResult routes to handleIdentityResult.
        LivingIdentityModel mLivingIdentityModel = new LivingIdentityModel();
        UserModel userModel = IApplication.getInstance().getUserModel();

        mLivingIdentityModel.setMobile(userModel.getMobile());
        mLivingIdentityModel.setUsernm(userModel.getUserName());
        mLivingIdentityModel.setCertseq(userModel.getCardId());
        mLivingIdentityModel.setIsTest(false);

        IdentityAuthActivity.start(this, mLivingIdentityModel, 2233);
    }

    /**
     * Recovery path that passes a fixed Mpssim value of 60.0 instead of a measured score. The
     * confirm screen sends that value with the new password.
     */
    final void goToComebackPassword() {
        Intent intent = new Intent(this, UserAccountConfirmPasswordActivity.class);
        intent.putExtra("account_control_type", "comeback_password");
        intent.putExtra("sms_code", mVerifyEt.getText().toString());
        intent.putExtra("Mpssim", 60.0d);
        startActivity(intent);
        finish();
    }

    /**
     * Uses the application context and forwards the control type and realNameAuthModel unchanged.
     * Mpssim is not set, so the confirm screen reads its default of 0.
     */
    final void goToConfirmPassword() {
        Intent intent = new Intent(getApplicationContext(), UserAccountConfirmPasswordActivity.class);
        intent.putExtra("account_control_type", accountControlType);
        intent.putExtra("sms_code", mVerifyEt.getText().toString());
        intent.putExtra("mRealNameAuthModel", realNameAuthModel);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 2233:
                handleIdentityResult(resultCode, data);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * RESULT_OK without data, and RESULT_CANCELED, both just close this screen. Any other result
     * code leaves it open.
     */
    private void handleIdentityResult(int resultCode, Intent data) {
        switch (resultCode) {
            case RESULT_OK:
                if (data == null) {
                    finish();
                } else {
                    LivingIdentityModel result = data.getParcelableExtra("extra_living_identity_params_model");
                    // For example, a score of 45 opens recovery, while 44.9 does not. In both
                    // cases the activity then finishes.
                    if (result != null && result.getScores() >= 45) {
                        goToComebackPasswordWithScore(result.getScores());
                    }
                    finish();
                }
                break;
            case RESULT_CANCELED:
                finish();
                break;
        }
    }

    /**
     * Reads the SMS code back from AuthSession, because that value was stored before the identity
     * screen was opened. It does not call finish itself; handleIdentityResult does that after
     * calling it.
     */
    private void goToComebackPasswordWithScore(double scores) {
        Intent intent = new Intent(this, UserAccountConfirmPasswordActivity.class);
        intent.putExtra("account_control_type", "comeback_password");
        intent.putExtra("sms_code", AuthSession.getInstance().getAccount());
        intent.putExtra("Mpssim", scores);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        if (mIdentifyIdCodeListener != null) {
            getContentResolver().unregisterContentObserver(mIdentifyIdCodeListener);
            mIdentifyIdCodeListener = null;
        }
        // Cancels the countdown so that it does not keep ticking against views of a destroyed
        // activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
