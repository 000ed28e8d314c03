/*
 * Verifies identity and bank card before a password can be set. loadUserInfo shows all but the
 * last six characters of the ID card and bank card from UserSession, plus a bank logo found by
 * card BIN. The user types both tails, the bank phone and an SMS code. Text watchers and MarketApi
 * callbacks are each built with this activity, and updateNextButton enables the next button only
 * once every field has its expected length. The next button sends verifyBankCard, goToSetPassword
 * hands the flow to SetAlipayPasActivity, and a 60-second countdown disables the code button after
 * a request.
 */
package com.torderel.marketbox.xhd;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.AppAlertDialog;
import com.torderel.marketbox.BaseActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.session.CardBinLoader;
import com.torderel.marketbox.session.UserSession;
import com.torderel.marketbox.model.CardBinModel;
import com.torderel.marketbox.model.event.SetXDpasswordEvent;
import com.torderel.marketbox.ui.ClearTextEditView;
import com.torderel.marketbox.util.DialogUtil;
import com.torderel.marketbox.util.StringUtils;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.List;

public class VerificationBaseMessageActivity extends BaseActivity implements View.OnClickListener {

    private String idCard;
    private String bankCardId;
    private String realName, bankId;
    private Drawable bankLogo;
    private int bankLogoRes;
    private String bankCode;
    private String bankTel;
    /**
     * Package-visible like serverCode and phone; none of the three is assigned in this class, and
     * isCodeMatch compares smsCode with serverCode.
     */
    String smsCode;
    private CountDownTimer countDownTimer;
    private AppAlertDialog dialog;
    private TextView checkResultView;
    private TextView operationView;
    private String controlType;
    private double mpsValue;
    private String inputFlag;


    @Bind(R.id.tv_id_card_head)
    TextView mTvIdCardHead;
    @Bind(R.id.et_id_card_tail)
    EditText mEtIdCardTail;
    @Bind(R.id.tv_bank_id_head)
    TextView mTvBankIdHead;
    @Bind(R.id.et_bank_id_tail)
    EditText mEtBankIdTail;
    @Bind(R.id.et_input_bank_tel)
    ClearTextEditView mEtInputBankTel;
    @Bind(R.id.et_input_verify)
    EditText mEtInputVerify;
    @Bind(R.id.btn_get_verify)
    Button mBtnGetVerify;
    @Bind(R.id.btn_next)
    Button mBtnNext;
    @Bind(R.id.iv_bank_logo)
    ImageView mIvBankLogo;
    @Bind(R.id.tv_error_msm)
    TextView mTvErrorMsm;
    /**
     * Its length sets how many characters the code field needs in updateNextButton; when it is
     * empty the button is left as it is.
     */
    String serverCode;
    /**
     * Sent as the number in the SMS code request, while the verification itself uses the typed
     * bankTel.
     */
    String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_base_message);
        ButterKnife.bind(this);
        readIntent();
        bindListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so the shown heads follow the current session model.
        loadUserInfo();

    }

    private void readIntent() {

        Intent intent = getIntent();
        controlType = intent.getStringExtra("account_control_type");
        mpsValue = intent.getDoubleExtra("Mpssim", 0);
        inputFlag = intent.getStringExtra("input_flag");
    }

    private void loadUserInfo() {
        setTitle(getString(R.string.base_msm_verify));
        if (UserSession.getInstance().getRealNameAuthModel() == null) {
            return;
        }
        // A real-name model without a system user or bank record throws here; only a missing model
        // is checked.
        idCard = UserSession.getInstance().getRealNameAuthModel().getSystemUser().getIdCard();
        bankCardId = UserSession.getInstance().getRealNameAuthModel().getSystemUserBank().getBankCardId();
        // Drops the last six characters for the user to type: an 18-character ID shows its first
        // 12, and a 19-digit card its first 13. Values shorter than six characters throw.
        mTvIdCardHead.setText(idCard.substring(0, idCard.length() - 6));
        mTvBankIdHead.setText(bankCardId.substring(0, bankCardId.length() - 6));
        mEtIdCardTail.requestFocus();
        showBankLogo(bankCardId);
    }

    private void bindListeners() {
        mBtnGetVerify.setOnClickListener(this);
        mBtnNext.setOnClickListener(this);
        mEtIdCardTail.addTextChangedListener(new IdCardTailWatcher(this));
        mEtBankIdTail.addTextChangedListener(new BankIdTailWatcher(this));
        mEtInputBankTel.addTextChangedListener(new BankTelWatcher(this));
        mEtInputVerify.addTextChangedListener(new VerifyCodeWatcher(this));
        mEtInputBankTel.setChecker(R.id.tips_phone, new BankTelChecker(this));
    }

    private void showBankLogo(String bankCardId) {
        String bin = StringUtils.getCardBin(bankCardId);
        List<CardBinModel> bankBinList = CardBinLoader.loadCardBin18();
        // Without BIN data the logo stays as laid out.
        if (bankBinList == null || bankBinList.size() == 0) {
            return;
        }

        // The outer loop does not stop at a match, so when several models match, the last one sets
        // bankCode and the logo.
        for (CardBinModel cardBinModel : bankBinList) {
            boolean isModelBin = false;
            for (String binNum : cardBinModel.getBinNums()) {
                // A model matches when the card BIN starts with any of its BIN prefixes.
                if (bin.startsWith(binNum)) {
                    isModelBin = true;
                    break;
                }
            }

            if (isModelBin) {
                bankCode = cardBinModel.getBankCode();
                // Looks up a drawable named "bankcard_" plus the bank code; 0 means no such
                // resource, so the default logo is used.
                int drawableResId = getResources().getIdentifier("bankcard_" + bankCode, "drawable", getPackageName());
                if (drawableResId == 0) { //如果根据银行代码找不到对应的图片
                    bankLogo = getResources().getDrawable(R.drawable.bank_logo_default);
                    bankLogoRes = R.drawable.bank_logo_default;
                } else {
                    bankLogo = getResources().getDrawable(drawableResId);
                    bankLogoRes = drawableResId;
                }
                mIvBankLogo.setImageResource(bankLogoRes);
            }
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_next://点击下一步
                // A timed-out session stops here before any check or request.
                if (UserSession.getInstance().isTimeout()){
                    DialogUtil.showLongToast(this, getString(R.string.istime_out_tips));
                    return;
                }
                submitBankInfo();
                break;
            case R.id.btn_get_verify://点击获取验证码
                requestVerifyCode();
                break;
            case R.id.tv_operatation:
                dialog.dismiss();
                break;

        }
    }

    private void submitBankInfo() {
        // Sends only when the typed code equals the server code; TextUtils.equals also counts two
        // nulls as equal.
        if (isCodeMatch()) {
            // Disabling the button blocks further taps while the asynchronous request runs.
            mBtnNext.setEnabled(false);
            showProgress(getString(R.string.load_waiting), false);
            mTvErrorMsm.setVisibility(View.GONE);
            final SubmitCallback submitCallback = new SubmitCallback(this);
            realName = UserSession.getInstance().getRealNameAuthModel().getRealName();
            bankId = UserSession.getInstance().getRealNameAuthModel().getSystemUserBank().getBankId();
            // The full ID is rebuilt from the shown head and the typed tail, then uppercased, so a
            // lowercase check letter is sent in upper case.
            idCard = mTvIdCardHead.getText().toString() + mEtIdCardTail.getText().toString();
            idCard = idCard.toUpperCase();
            bankCardId = mTvBankIdHead.getText().toString() + mEtBankIdTail.getText().toString();
            bankTel = mEtInputBankTel.getText().toString();
            MarketApi.getInstance().verifyBankCard(IApplication.getInstance().getUserModel().getAccessToken(), realName, idCard, bankId, bankCardId, bankTel, submitCallback);
        } else {
            mTvErrorMsm.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Forwards the flow to SetAlipayPasActivity; the keys match those SureAlipayPasFragment reads
     * from its arguments, with the bank phone sent as "mobile".
     */
    final void goToSetPassword() {
        Intent intent = new Intent(this, SetAlipayPasActivity.class);
        intent.putExtra("account_control_type", controlType);
        intent.putExtra("Mpssim", mpsValue);
        intent.putExtra("sms_code", smsCode);
        intent.putExtra("mobile", bankTel);
        intent.putExtra("input_flag", inputFlag);
        startActivity(intent);
        finish();
    }

    final void saveUserInputs() {
        UserSession.getInstance().setMobile(bankTel);
        UserSession.getInstance().setSmsCode(smsCode);

    }

    /**
     * Static with a weak reference, so queued messages do not keep a finished activity in memory;
     * messages arriving after it is collected are dropped.
     */
    static class CountdownHandler extends Handler {
        private WeakReference<VerificationBaseMessageActivity> activityRef;

        public CountdownHandler(VerificationBaseMessageActivity activity) {
            activityRef = new WeakReference<VerificationBaseMessageActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            VerificationBaseMessageActivity activity = activityRef.get();
            switch (msg.what) {
                // what 0 starts the countdown; other codes are ignored.
                case 0:
                    activity.startCountdown();
                    break;
            }
        }
    }

    void startCountdown() {
        mBtnGetVerify.setClickable(false);
        mBtnGetVerify.setEnabled(false);
        // 60000 ms total with 1000 ms ticks gives about 60 ticks before the timer finishes; each
        // call replaces the timer reference.
        countDownTimer = new VerifyCountDownTimer(this, 60000L, 1000L);
        countDownTimer.start();
    }

    private boolean isCodeMatch() {
        return TextUtils.equals(serverCode, smsCode);
    }

    final void updateNextButton() {
        if (TextUtils.isEmpty(serverCode)) {
            return;
        }
        // Enables next only with 6 tail characters for each card, an 11-digit phone and a code as
        // long as serverCode; a 6-character server code needs 6 typed characters.
        if ((mEtIdCardTail.getText().toString().length() == 6) && (mEtBankIdTail.getText().toString().length() == 6)
                && (mEtInputBankTel.getText().toString().length() == 11)
                && (mEtInputVerify.getText().toString().length() == serverCode.length())) {
            mBtnNext.setEnabled(true);
        } else {
            mBtnNext.setEnabled(false);
        }
    }

    private void requestVerifyCode() {
        final VerifyCodeCallback verifyCodeCallback = new VerifyCodeCallback(this);
        // Every control type reaches the same request with "5" and phone; a null controlType
        // throws NullPointerException from the string switch.
        switch (controlType) {
            case "setting_password":
            case "change_password":
                MarketApi.getInstance().requestSmsCode(
                        IApplication.getInstance().getUserModel().getAccessToken(),
                        "5", phone, verifyCodeCallback);
                break;

            case "comeback_password":
            default:
                MarketApi.getInstance().requestSmsCode(
                        IApplication.getInstance().getUserModel().getAccessToken(),
                        "5", phone, verifyCodeCallback);
        }
    }

    final void showFailureDialog() {
        // Built fresh on each failure and non-cancelable, so it closes only through
        // tv_operatation, which onClick dismisses.
        dialog = new AppAlertDialog(VerificationBaseMessageActivity.this, R.style.MyAlertDialogStyle);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = View.inflate(VerificationBaseMessageActivity.this, R.layout.dialog_check_message, null);
        dialog.setView(view);
        bindDialogViews(view);
        bindDialogDismiss();
        dialog.show();
    }

    private void bindDialogDismiss() {
        operationView.setOnClickListener(this);
    }

    private void bindDialogViews(View view) {
        checkResultView = (TextView) view.findViewById(R.id.tv_check_result);
        operationView = (TextView) view.findViewById(R.id.tv_operatation);
        checkResultView.setText(R.string.base_verify_failure);
        operationView.setText(R.string.again_one);
    }

    final void resetVerifyButton() {
        mBtnGetVerify.setEnabled(true);
        if (countDownTimer != null) {
            // CountDownTimer.cancel does not call onFinish, so it is called directly to run the
            // timer's end-of-count handling at once.
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from reaching the views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        notifyXdCancel();
        super.onBackPressed();
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // Every menu item posts the cancel event before the default handling.
        notifyXdCancel();
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    private void notifyXdCancel() {
        // Only the "input_flag_xd" flow is cancelled through EventBus.
        if ("input_flag_xd".equals(inputFlag)) {
            SetXDpasswordEvent cancelEvent = new SetXDpasswordEvent(false);
            EventBus.getDefault().post(cancelEvent);
        }
    }

}
