/*
 * Collects and submits a new 6-character password after the SMS step, in one of three modes. The
 * account status from AuthSession, together with the control type from the intent, sets the title,
 * which fields are visible, and passwordType (100 set, 101 change, 102 recover). One shared
 * watcher re-checks the two new-password fields, and the commit button stays enabled only while
 * they match. Each commit method sends the SMS code from the intent, plus mode-specific values,
 * through MarketApi with its own callback object.
 */
package com.torderel.marketbox.useraccount;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.torderel.marketbox.BaseActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.model.RealNameAuthModel;
import com.torderel.marketbox.model.UserModel;
import com.torderel.marketbox.session2.AuthSession;
import com.torderel.marketbox.ui.ClearTextEditView;
import com.torderel.marketbox.ui.NextButton;
import com.torderel.marketbox.ui.TipsEditText;
import com.torderel.marketbox.util.DialogUtils;

public class UserAccountConfirmPasswordActivity extends BaseActivity {
    /**
     * Starts at 100. Under account status 1, a control type other than change_password or
     * comeback_password leaves it there.
     */
    int passwordType = 100;

    ClearTextEditView oldPasswordEt;
    private ClearTextEditView newPasswordEt;
    private ClearTextEditView confirmPasswordEt;

    NextButton commitBtn;

    private String accountControlType;
    private String smsCode;
    private double mpssimValue;

    private TextView tipsInitPassword;

    RealNameAuthModel realNameAuthModel;

    private TextWatcher passwordWatcher = new PasswordInputWatcher(this);


    private ClearTextEditView.Checker checkerListener = new PasswordFocusValidator(this);

    private TipsEditText.TipsEditTextChecker tipsCheckerListener = new IdCardFocusValidator(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_account_confirm_password);

        readIntent();
        initViews();
        bindListeners();

    }


    /**
     * Enables commit only when both new fields are exactly 6 characters long and equal. Two
     * 6-character values that differ also show an error toast. A shorter entry, for example 5
     * characters, just disables the button without a toast.
     */
    final void checkPasswordMatch() {

        if (newPasswordEt.getText().toString().length() == 6 && confirmPasswordEt.getText().toString().length() == 6) {
            if (newPasswordEt.getText().toString().equals(confirmPasswordEt.getText().toString())) {
                commitBtn.setViewEnable(true);
                commitBtn.setEnabled(true);
            } else {
                DialogUtils.showLongToast(UserAccountConfirmPasswordActivity.this, getString(R.string.user_account_confirm_password_error));
                commitBtn.setViewEnable(false);
                commitBtn.setEnabled(false);
            }


        } else {
            commitBtn.setViewEnable(false);
            commitBtn.setEnabled(false);

        }

    }


    public void readIntent() {
        final Intent intent = getIntent();

        //check type
        accountControlType = intent.getStringExtra("account_control_type");
        smsCode = intent.getStringExtra("sms_code");
        // Mpssim falls back to 0 when absent, as it is on the route through goToConfirmPassword.
        // sms_code is null when absent.
        mpssimValue = intent.getDoubleExtra("Mpssim", 0);
        realNameAuthModel = (RealNameAuthModel) intent.getSerializableExtra("mRealNameAuthModel");
    }

    /**
     * initTitleAndState must run after the lookups, because it changes the visibility of
     * oldPasswordEt and tipsInitPassword.
     */
    protected void initViews() {
        oldPasswordEt = (ClearTextEditView) findViewById(R.id.user_account_confirm_password_old);
        newPasswordEt = (ClearTextEditView) findViewById(R.id.user_account_confirm_password_new1);
        confirmPasswordEt = (ClearTextEditView) findViewById(R.id.user_account_confirm_password_new2);

        tipsInitPassword = (TextView) findViewById(R.id.tv_user_account_init_password_tips);

        commitBtn = (NextButton) findViewById(R.id.user_account_confirm_password_commit);
        initTitleAndState();

    }

    private void initTitleAndState() {
        // add back button
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // init status and Title
        final AuthSession authSession = AuthSession.getInstance();
        switch (authSession.getUserAccountInfo().getAccountStatus()) {
            // init: setting password
            case 0:
                // set title
                setTitle(R.string.user_account_safe_setting_password);
                passwordType = 100;
                // hide old password edit field
                oldPasswordEt.setVisibility(View.GONE);
                // show setting tips
                tipsInitPassword.setVisibility(View.VISIBLE);
                break;
            case 1:
                // modify password or come back password
                if ("change_password".equals(accountControlType)) {
                    setTitle(R.string.user_account_safe_change_password);
                    passwordType = 101;

                } else if ("comeback_password".equals(accountControlType)) {
                    setTitle(R.string.user_account_safe_comeback_password);
                    passwordType = 102;
                    oldPasswordEt.setVisibility(View.GONE);
                }
                break;
        }
    }

    protected void bindListeners() {
        // All three fields share one checker and one watcher. Each field gets its own tips view
        // id, which identifies where that checker's feedback belongs.
        oldPasswordEt.setChecker(R.id.tips_old_password, checkerListener);
        oldPasswordEt.addTextChangedListener(passwordWatcher);
        newPasswordEt.setChecker(R.id.tips_new_password1, checkerListener);

        newPasswordEt.addTextChangedListener(passwordWatcher);

        confirmPasswordEt.setChecker(R.id.tips_new_password2, checkerListener);
        confirmPasswordEt.addTextChangedListener(passwordWatcher);

        commitBtn.setOnClickListener(new ConfirmPasswordClickListener(this));

    }


    /**
     * The UserAccountInfoActivity intent is built here and handed to the callback. No old password
     * is sent, which matches status 0, where that field is hidden.
     */
    final void commitSetPassword() {
        final UserModel userModel = IApplication.getInstance().getUserModel();
        final String newPassword = newPasswordEt.getText().toString();
        final String confirmPassword = confirmPasswordEt.getText().toString();
        final Intent intent = new Intent(this, UserAccountInfoActivity.class);
        MarketApi.getInstance().changePasswordBySms(userModel.getAccessToken(), newPassword, confirmPassword, smsCode,
                new InitPasswordResultCallback(this, intent));
    }


    /**
     * The only mode that also sends the old password, and it does so alongside the SMS code.
     */
    final void commitChangePassword() {
        final UserModel userModel = IApplication.getInstance().getUserModel();
        final String oldPassword = oldPasswordEt.getText().toString();
        final String newPassword = newPasswordEt.getText().toString();
        final String confirmPassword = confirmPasswordEt.getText().toString();
        MarketApi.getInstance().changeOldPassword(userModel.getAccessToken(), oldPassword, newPassword, confirmPassword, smsCode,
                new PasswordInitCallback(this));
    }


    /**
     * Sends mpssimValue with the new password. That value is the identity score when this screen
     * was reached after the identity check, or 60.0 from goToComebackPassword.
     */
    final void commitComebackPassword() {
        final UserModel userModel = IApplication.getInstance().getUserModel();
        final String newPassword = newPasswordEt.getText().toString();
        final String confirmPassword = confirmPasswordEt.getText().toString();
        MarketApi.getInstance().changePasswordWithScore(userModel.getAccessToken(), newPassword, confirmPassword,
                mpssimValue, smsCode, new ComebackPasswordCallback(this));
    }

}
