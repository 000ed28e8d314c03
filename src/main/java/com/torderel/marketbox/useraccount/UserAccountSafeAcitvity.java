/*
 * Security settings page with two rows: one to set or change the password and one to recover it.
 * Their labels and whether recovery is enabled come from the account status in AuthSession when
 * the page is created. Both rows share one debounced click listener. The page registers on the
 * default EventBus in onCreate and unregisters in onDestroy, and it closes itself when a
 * FinishSettingActivitysEvent with isFinish() true arrives.
 */
package com.torderel.marketbox.useraccount;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torderel.marketbox.BaseActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.model.event.FinishSettingActivitysEvent;
import com.torderel.marketbox.session2.AuthSession;
import com.torderel.marketbox.useraccount.click.DebouncedClickListener;
import com.orhanobut.logger.Logger;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * 安全设置页
 */
public class UserAccountSafeAcitvity extends BaseActivity {
    private FrameLayout changeLayout;
    private FrameLayout comebackLayout;
    Intent intent;
    private TextView changeText;
    private TextView comebackText;

    /**
     * Created when the field is initialised; the same instance serves both rows.
     */
    DebouncedClickListener clickListener = new AccountSafeClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_account_information_safe);
        // Views must be found before bindListeners attaches the listener to them.
        initViews();
        registerEventBus();
        bindListeners();
    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread, so finish() runs on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void finishActivityEvent(FinishSettingActivitysEvent finishSettingActivitysEvent) {
        Logger.d("UserAccountSafeAcitvity", "com.torderel.marketbox.useraccount.UserAccountSafeAcitvity_finishActivityEvent");
        // An event whose isFinish() is false is logged and otherwise ignored.
        if (finishSettingActivitysEvent.isFinish()) {
            finish();
        }
    }

    /**
     * 注册监听
     */
    protected void bindListeners() {
        changeLayout.setOnClickListener(clickListener);
        comebackLayout.setOnClickListener(clickListener);
    }

    /**
     * 初始化控件
     */
    protected void initViews() {
        changeLayout = (FrameLayout) findViewById(R.id.fl_acctivity_user_account_change);
        comebackLayout = (FrameLayout) findViewById(R.id.fl_acctivity_user_account_comeback);
        changeText = (TextView) findViewById(R.id.tv_acctivity_user_account_change);
        comebackText = (TextView) findViewById(R.id.tv_acctivity_user_account_comeback);
        initToolbar();
        // Labels are set once here and are not updated if the account status changes while the
        // page is open.
        updateButtons();
    }

    /**
     * 根据账户状态改变按钮状态
     */
    private void updateButtons() {
        // Requires the session's user account info to be non-null. Status 0 shows "set password"
        // and disables recovery. Status 1 shows "change password" and enables it. Any other status
        // leaves the layout text and state as they are.
        switch (AuthSession.getInstance().getUserAccountInfo().getAccountStatus()) {
            case 0:
                changeText.setText(R.string.user_account_safe_setting_password);
                comebackText.setText(R.string.user_account_safe_comeback_password);
                comebackLayout.setEnabled(false);
                break;
            case 1:
                changeText.setText(R.string.user_account_safe_change_password);
                comebackText.setText(R.string.user_account_safe_comeback_password);
                comebackLayout.setEnabled(true);
                break;
            default:
                break;
        }
    }

    //初始化头部
    private void initToolbar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(R.string.user_account_title_safe);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate; without it the bus would keep a reference to the
        // destroyed activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }

}
