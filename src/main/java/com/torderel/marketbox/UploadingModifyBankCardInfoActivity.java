/*
 * Result screen for a bank card change, or a mobile number change when regist_type is 5. onCreate
 * reads the outcome, error code, message and entry point from the intent extras. It then sets the
 * title, icon and texts to match. The button and the back key both run finishToTarget. On success,
 * that closes intermediate screens and opens a destination chosen by fromActivity. On failure it
 * only finishes this screen.
 */
package com.torderel.marketbox;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.main.MainActivity;
import com.torderel.marketbox.ui.NextButton;
import com.torderel.marketbox.util.StringUtils;

public class UploadingModifyBankCardInfoActivity extends BaseStuffActivity implements View.OnClickListener {

    @Bind(R.id.iv_upload_result_picture)
    ImageView mIvUploadResultPicture;
    @Bind(R.id.tv_change_bank_card_info_result)
    TextView mTvChangeBankCardInfoResult;
    @Bind(R.id.tv_change_bank_card_info_reason)
    TextView mTvChangeBankCardInfoReason;
    @Bind(R.id.btn_submit_reset)
    NextButton mBtnSubmitReset;
    /**
     * Defaults to 0 when the extra is absent. The value 5 switches the result texts to the mobile
     * number wording.
     */
    private int registType;
    private boolean isSuccess;
    private String errorCode;
    private String errorMessage;
    /**
     * Stays null when the "fromActivity" extra is missing, which leads to the last branch in
     * finishToTarget.
     */
    private String fromActivity;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_uploading_change_bank_cark_info);
        ButterKnife.bind(this);
        readIntentExtras();
        setResultTitle();
        bindClickListener();
        showResult();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        registType = intent.getIntExtra("regist_type", 0);
        isSuccess = intent.getBooleanExtra("result", false);
        errorCode = intent.getStringExtra("errorCode");
        errorMessage = intent.getStringExtra("message");
        if (null != intent.getStringExtra("fromActivity")) {
            fromActivity = intent.getStringExtra("fromActivity");
        }
    }

    private void setResultTitle() {
        if (isSuccess) {
            setTitle(R.string.change_success_bank);
        } else {
            setTitle(R.string.modify_faild);
        }
    }

    private void showResult() {
        // The button is shown and enabled in both outcomes, since it is the way out of this
        // screen.
        mBtnSubmitReset.setVisibility(View.VISIBLE);
        mBtnSubmitReset.setViewEnable(true);
        if (isSuccess) {
            mIvUploadResultPicture.setImageDrawable(getResources().getDrawable(
                    R.drawable.ic_success));
            mTvChangeBankCardInfoResult.setTextColor(getResources().getColor(
                    R.color.btn_common_normal));
            mTvChangeBankCardInfoResult.setText(R.string.bank_card_info_modify_success);
            mBtnSubmitReset.setText(R.string.confirm);
            // This must come after the bank card text is set, because it overrides that text for
            // type 5.
            if (registType == 5) {
                mTvChangeBankCardInfoResult
                        .setText(R.string.modify_mobile_phone_number_success);
            }
        } else {
            mTvChangeBankCardInfoResult
                    .setText(R.string.bank_card_info_modify_fail);
            // Same override order as in the success branch.
            if (registType == 5) {
                mTvChangeBankCardInfoResult.setText(R.string.modify_mobile_phone_number_fail);
            }
            mIvUploadResultPicture.setImageDrawable(getResources().getDrawable(
                    R.drawable.ic_failure));
            mTvChangeBankCardInfoReason.setVisibility(View.VISIBLE);
            // Code "E01" with message "timeout" shows "[E01]timeout". A message without a code
            // shows only the message. With no message at all, the generic failure string is used.
            if (StringUtils.isNotEmpty(errorMessage)) {
                StringBuilder failReason = new StringBuilder();
                if (StringUtils.isNotEmpty(errorCode)) {
                    failReason.append("[");
                    failReason.append(errorCode);
                    failReason.append("]");
                    failReason.append(errorMessage);
                } else {
                    failReason.append(errorMessage);
                }
                mTvChangeBankCardInfoReason.setText(failReason.toString());
                failReason.setLength(0);
            } else {
                mTvChangeBankCardInfoReason
                        .setText(R.string.bank_card_info_modify_fail);
            }
        }
    }

    private void bindClickListener() {
        mBtnSubmitReset.setOnClickListener(this);
    }

    private void finishToTarget() {
        Intent intent = new Intent();
        if (isSuccess) {
            // The literal is compared on the left of a null check, so a missing extra falls
            // through to the last branch.
            if (fromActivity != null && fromActivity.equals("HomeFragment")) {
                //从首页修改银行卡信息
                activityStack.finishExcept(RegBankAccountInfoActivity.class, MainActivity.class);
                // CLEAR_TOP together with SINGLE_TOP removes activities above an existing
                // MainActivity. That instance then gets the intent through onNewIntent instead of
                // being recreated.
                startActivity(new Intent(UploadingModifyBankCardInfoActivity.this, MainActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
            } else if (fromActivity != null && fromActivity.equals("MyInfoActivity")) {
                //从我-》我的信息修改银行卡
                activityStack.finishExcept(RegBankAccountInfoActivity.class, MyInfoActivity.class);
                startActivity(new Intent(UploadingModifyBankCardInfoActivity.this, MyInfoActivity.class));
            } else {
                //其他入口：关闭中间页面后回到我的信息
                activityStack.finishExcept(CheckLoginPasswordActivity.class, RegistActivity.class, MyInfoActivity.class);
                intent.setClass(this, MyInfoActivity.class);
                startActivity(intent);
            }
        }
        // Runs in both outcomes. On failure, only this screen closes and the user returns to the
        // previous one.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key runs the same navigation as the button, then still passes the event on to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishToTarget();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_submit_reset:
                finishToTarget();
                break;
            default:
                break;
        }
    }


}
