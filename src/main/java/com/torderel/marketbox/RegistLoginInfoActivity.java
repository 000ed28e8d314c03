/*
 * Collects the account name and password for a registration flow and checks the account through a
 * profile lookup. onCreate binds the views, reads the RegistModel and regist_type extras (creating
 * an empty model if none came), and attaches the shared validator and text watcher to both fields.
 * Tapping next validates both fields, copies their text into the model and calls
 * MarketApi.queryProfileByKey with a LoginInfoNextCallback. Leaving by the up or back button
 * finishes the screen, and returns regist_type as a result only when the model's system type is
 * direct sale.
 */
package com.torderel.marketbox;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.model.RegistModel;
import com.torderel.marketbox.model.UserModel;
import com.torderel.marketbox.ui.MaterialInfoEditText;
import com.torderel.marketbox.ui.NextButton;

public class RegistLoginInfoActivity extends BaseStuffActivity implements
        View.OnClickListener {
    RegistModel registModel;
    @Bind(R.id.login_account)
    MaterialInfoEditText mLoginAccount;
    @Bind(R.id.login_password)
    MaterialInfoEditText mLoginPassword;
    /**
     * Built at field initialization, before onCreate, and given both input fields in
     * bindListeners.
     */
    MaterialInfoEditText.GroupTextWatcher textChangeListener = new LoginInfoEnableListener(this);
    MaterialInfoEditText.ValidityChecker inputChecker = new LoginInfoValidator(this);
    int registType;
    @Bind(R.id.btn_register_next)
    NextButton mBtnRegisterNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regist_login_info);
        ButterKnife.bind(this);

        // Order matters: the intent must be read before setupTitleAndModel, so that a missing
        // regist_model extra is replaced by a new RegistModel. All three steps run after
        // ButterKnife.bind, because bindListeners uses the bound views.
        loadIntentData();
        setupTitleAndModel();
        bindListeners();
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()) {
            case android.R.id.home:
                finishWithResult();
                VdsAgent.handleClickResult(new Boolean(true));
                return true;
            default:
                boolean handled = super.onOptionsItemSelected(item);
                VdsAgent.handleClickResult(new Boolean(handled));
                return handled;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key runs finishWithResult first, then still falls through to the default key
        // handling. Other keys go straight to super.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            finishWithResult();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishWithResult() {
        Intent doneIntent = getIntent();

        // For any other system type setResult is never called, so the caller gets the default
        // canceled result with no extras.
        if (UserModel.SYSTEM_TYPE_DIRECT_SALE == registModel.getSystemType()) {
            doneIntent.putExtra("regist_type", registType);
            setResult(RESULT_OK, doneIntent);
        }

        finish();
    }

    private void loadIntentData() {
        Intent intent = getIntent();
        registModel = (RegistModel) intent
                .getSerializableExtra("regist_model");
        // Defaults to 0 when the launching intent has no regist_type.
        registType = intent.getIntExtra("regist_type", 0);
    }

    private void setupTitleAndModel() {
        setTitle(R.string.regist_past_two);

        if (null == registModel) {
            registModel = new RegistModel();
        }
    }

    private void bindListeners() {
        mLoginAccount.setChecker(inputChecker);
        mLoginPassword.setChecker(inputChecker);
        mBtnRegisterNext.setOnClickListener(this);
        textChangeListener.addEditText(mLoginAccount);
        textChangeListener.addEditText(mLoginPassword);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_register_next:
                // The && short-circuits, so the password field is validated only after the account
                // passes.
                if (mLoginAccount.validate(true)
                        && mLoginPassword.validate(true)) {
                    registModel.password = mLoginPassword.getText();
                    registModel.systemName = mLoginAccount.getText();
                    // submitRegister already disables the button, so the next line repeats that.
                    submitRegister();
                    mBtnRegisterNext.setEnabled(Boolean.FALSE);
                }
                break;
        }
    }

    private void submitRegister() {
        // The button stays disabled until onResume re-enables it, so repeated taps cannot start a
        // second lookup while this one is running.
        mBtnRegisterNext.setEnabled(Boolean.FALSE);
        LoginInfoNextCallback registCallBack = new LoginInfoNextCallback(this);
        // Looks up by systemName, which holds the account text just copied from mLoginAccount.
        MarketApi.getInstance().queryProfileByKey(registModel.systemName,
                registCallBack);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBtnRegisterNext.setEnabled(Boolean.TRUE);
    }
}
