/*
 * Settings screen with rows for resetting the login password, the pay password and about. The pay
 * password row is shown only when the session has account info with status 0 or 1, and a click on
 * it picks its target screen from that status. The activity is registered with the default
 * EventBus from onCreate until onDestroy, and it finishes itself when a
 * FinishSettingActivitysEvent with isFinish true arrives.
 */
package com.torderel.marketbox;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.model.UserAccountInfoModel;
import com.torderel.marketbox.model.event.FinishSettingActivitysEvent;
import com.torderel.marketbox.session.UserSession;
import com.torderel.marketbox.useraccount.UserAccountCheckMsmAndIdCardActivity;
import com.torderel.marketbox.useraccount.UserAccountSafeAcitvity;
import com.orhanobut.logger.Logger;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * 更多------->设置
 */
public class SettingsActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.fl_reset_login_password)
    FrameLayout mResetLoginPasswordFl;
    @Bind(R.id.fl_reset_pay_password)
    FrameLayout mResetPayPasswordFl;
    @Bind(R.id.fl_about)
    FrameLayout mAboutFl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
        // The register call is matched by the unregister in onDestroy; EventBus finds the handler
        // below through its @Subscribe annotation.
        registerEventBus();
        initTitle();
        bindClickListeners();
    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread, so finish can be called directly.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void finishActivityEvent(FinishSettingActivitysEvent event) {
        Logger.d("SettingsActivity", "com.torderel.marketbox.SettingsActivity_finishActivityEvent");
        if (event.isFinish()){
            finish();
        }
    }

    private void initTitle() {
        setTitle(R.string.more_settings);
        updatePayPasswordVisibility();
    }

    private void updatePayPasswordVisibility() {
        UserAccountInfoModel accountInfoModel = UserSession.getInstance().getAccountInfo();
        // Without account info in the session, the row is hidden.
        if (accountInfoModel == null) {
            mResetPayPasswordFl.setVisibility(View.GONE);
            return;
        }

        // Only statuses 0 and 1 show the row; any other status hides it.
        switch (accountInfoModel.getAccountStatus()) {
            case 0:
            case 1:
                mResetPayPasswordFl.setVisibility(View.VISIBLE);
                break;
            default:
                mResetPayPasswordFl.setVisibility(View.GONE);
                break;
        }
    }
    private void bindClickListeners() {
        mResetLoginPasswordFl.setOnClickListener(this);
        mResetPayPasswordFl.setOnClickListener(this);
        mAboutFl.setOnClickListener(this);
    }
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.fl_reset_login_password:
                openResetLoginPassword();
                break;
            case R.id.fl_reset_pay_password:
                openPayPasswordFlow();
                break;
            case R.id.fl_about://关于
                startActivity(new Intent(this,AboutActivity.class));
                break;
        }
    }

    /**
     * 支付密码
     */
    private void openPayPasswordFlow() {

        // The status is read again at click time, so it follows the session value at that moment,
        // not the value at onCreate.
        UserAccountInfoModel accountInfoModel = UserSession.getInstance().getAccountInfo();
        if (accountInfoModel == null) {
            return;
        }
        Intent intent = new Intent();

        //根据银行账户状态选择页面
        switch (accountInfoModel.getAccountStatus()) {
            // Status 0 builds a new intent for UserAccountCheckMsmAndIdCardActivity with
            // account_control_type set to setting_password. Status 1 sets the class on the empty
            // intent created above.
            case 0:
                //验证短信和身份证后设置支付密码
                intent = new Intent(getApplicationContext(), UserAccountCheckMsmAndIdCardActivity.class);
                intent.putExtra("account_control_type", "setting_password");
                break;
            case 1:
                intent.setClass(this, UserAccountSafeAcitvity.class);
                break;
            default:
                break;
        }
        startActivity(intent);
    }

    /**
     * 重置登录密码
     */
    private void openResetLoginPassword() {
        Intent intent = new Intent(this, RegistActivity.class);
        // The value 6 is passed to RegistActivity as the regist_type extra.
        intent.putExtra("regist_type", 6);
        startActivity(intent);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops event delivery to the destroyed activity.
        EventBus.getDefault().unregister(this);

    }
}
