/*
 * Password check step of the registration flow. It reads the access token and registration type
 * (default 5) from the intent and validates the password format. It then shows a progress dialog,
 * encrypts the password bytes and sends them with the token to MarketApi.checkLoginPassword, with
 * CheckLoginPasswordCallback handling the reply. goToRegist starts RegistActivity with the same
 * token and type.
 */
package com.torderel.marketbox;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.network.callback.ResponseCallback2;
import com.torderel.marketbox.ui.ClearTextEditView;
import com.torderel.marketbox.util.DialogUtil;
import com.torderel.marketbox.util.EncryptUtil;
import com.torderel.marketbox.util.StringUtils;

public class CheckLoginPasswordActivity extends BaseActivity implements View.OnClickListener {

    private int registType;
    private String accessToken;
    @Bind(R.id.et_login_password)
    ClearTextEditView mEtLoginPassword;
    @Bind(R.id.btn_next)
    Button mBtnNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_login_password);
        ButterKnife.bind(this);
        setTitle(R.string.auth_login_password);
        readIntent();
        addListeners();
    }

    /**
     * 添加事件监听器
     */
    private void addListeners() {
        mEtLoginPassword.addTextChangedListener(textWatcher);
        mBtnNext.setOnClickListener(this);
    }

    /**
     * 提交密码到服务器
     */
    private void submitPassword() {
        // An invalid format only shows a message; no progress dialog and no request follow.
        if (!StringUtils.isValidPassword(mEtLoginPassword.getText().toString())) {
            DialogUtil.showMessage(this, R.string.format_error_password);
        } else {
            showProgress(getString(R.string.loading_wait), false);
            // getBytes() uses the platform default charset before the bytes are passed to
            // EncryptUtil.
            String password = EncryptUtil.encrypt(mEtLoginPassword.getText().toString().getBytes());
            MarketApi.getInstance().checkLoginPassword(password, accessToken, createLoginCallback());
        }
    }

    private ResponseCallback2 createLoginCallback() {
        return new CheckLoginPasswordCallback(this);
    }

    final void goToRegist() {
        Intent intent = new Intent();
        intent.setClass(this, RegistActivity.class);
        intent.putExtra("access_token", accessToken);
        intent.putExtra("regist_type", registType);
        startActivity(intent);
    }

    private void readIntent() {
        Intent intent = this.getIntent();
        accessToken = intent.getStringExtra("access_token");
        // Falls back to 5 when the launching intent carries no "regist_type".
        registType = intent.getIntExtra("regist_type", 5);
    }

    private TextWatcher textWatcher = new PasswordTextWatcher(this);

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this,v);
        switch (v.getId()) {
            case R.id.btn_next:
                submitPassword();
                break;
        }
    }
}
