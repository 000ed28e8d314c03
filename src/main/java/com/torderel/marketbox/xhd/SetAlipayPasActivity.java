/*
 * Activity that hosts the pay-password flow chosen by the "account_control_type" intent extra:
 * setting and recovering use SetAlipayPasFragment, and changing starts with
 * SetAlipayOldPasFragment. onCreate reads the extras, sets a title for the type, puts the first
 * fragment into fragment_container and then attaches listeners, so the fragment must be created
 * before bindFragmentListeners runs. The passwords and the verified, success, errorNo and
 * errorDesc results are fields with setters, and the listener and processor objects are given this
 * activity. When input_flag is "input_flag_xd", onDestroy reports the outcome as a
 * SetXDpasswordEvent on EventBus.
 */
package com.torderel.marketbox.xhd;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.BaseActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.model.event.SetXDpasswordEvent;
import com.orhanobut.logger.Logger;

import de.greenrobot.event.EventBus;

/**
 * 设置密码
 */
public class SetAlipayPasActivity extends BaseActivity {
    private static final String TAG = SetAlipayPasActivity.class.getSimpleName();

    /**
     * Must be non-null: a switch on a null String throws NullPointerException, so the extra is
     * required by setTitleForType and showFragment.
     */
    String accountControlType;//密码操作类型
    String smsCode;
    double mpsSim;
    String mobile;
    String inputFlag;

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    SetAlipayPasFragment settingFragment = null;
    private SetAlipayOldPasFragment oldPasFragment = null;
    SureAlipayPasFragment sureFragment = null;

    /**
     * Each is created once per activity instance and given a reference to this activity.
     */
    SureAlipayPasFragment.PasswordProcessor sureListener = new SureAlipayPasProcessor(this);
    SetAlipayPasFragment.PasswordListener setListener = new SetAlipayPasListener(this);

    String oldPassword, newPassword;
    private String errorDesc;

    public String getErrorNo() {
        return errorNo;
    }

    public void setErrorNo(String errorNo) {
        this.errorNo = errorNo;
    }

    private String errorNo;

    public String getErrorDesc() {
        return errorDesc;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    private boolean success = false;

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    /**
     * Stays false unless set, in which case onDestroy posts the plain failure event.
     */
    private boolean verified = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alipay_pas);

        ButterKnife.bind(this);

        initData();

        showFragment();

        bindFragmentListeners();
    }

    /**
     * Absent String extras come back null, and Mpssim falls back to 0.
     */
    private void initData() {
        Intent intent = getIntent();
        accountControlType = intent.getStringExtra("account_control_type");
        smsCode = intent.getStringExtra("sms_code");
        mpsSim = intent.getDoubleExtra("Mpssim", 0);
        mobile = intent.getStringExtra("mobile");
        inputFlag = intent.getStringExtra("input_flag");

        Logger.t(TAG).d("ACCOUNT_CONTROL_TYPE_____[" + accountControlType + "]");
        // 验证码不写入日志
        Logger.t(TAG).d("ACCOUNT_CONTROL_TYPE_____[" + (smsCode == null ? null : "******") + "]");
        Logger.t(TAG).d("ACCOUNT_CONTROL_TYPE_____[" + mpsSim + "]");
        Logger.t(TAG).d("ACCOUNT_CONTROL_TYPE_____[" + mobile + "]");
        Logger.t(TAG).d("ACCOUNT_CONTROL_TYPE_____[" + inputFlag + "]");

        setTitleForType();
    }

    /**
     * A type that matches no case leaves the default title.
     */
    private void setTitleForType() {
        switch (accountControlType) {
            case "setting_password":
                setTitle(getString(R.string.setting_password_title));
                break;

            case "change_password":
                setTitle(getString(R.string.change_password_title));
                break;

            case "comeback_password":
                setTitle(getString(R.string.comeback_password_title));
                break;
        }
    }

    /**
     * A type that matches no case adds no fragment, so the container stays empty and
     * bindFragmentListeners attaches nothing.
     */
    private void showFragment() {
        switch (accountControlType) {
            case "setting_password":
            case "comeback_password":
                settingFragment = SetAlipayPasFragment.newInstance();
                replaceFragment(settingFragment);
                break;

            case "change_password":
                oldPasFragment = SetAlipayOldPasFragment.newInstance();
                replaceFragment(oldPasFragment);
                break;
        }
    }

    /**
     * For a known type only the fragment created in showFragment is non-null, so exactly one
     * listener is set. The old-password fragment gets a fresh OldPasswordListener, while the
     * setting fragment reuses the setListener field.
     */
    private void bindFragmentListeners() {
        if (oldPasFragment != null) {
            oldPasFragment.setListener(new OldPasswordListener(this));
        }

        if (settingFragment != null) {
            settingFragment.setListener(setListener);
        }
    }

    /**
     * Unlike replaceFragment, this adds the fragment on top and records a back-stack entry, so
     * Back returns to the previous fragment.
     */
    private void addFragment(Fragment fragment) {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fragment_container, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * replace records no back-stack entry, so Back does not return to the fragment it replaced;
     * commit is asynchronous and takes effect on a later pass of the main thread.
     */
    void replaceFragment(Fragment fragment) {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        fragmentTransaction.commit();
    }

    /**
     * Every options item, including the up arrow, acts as Back; returning true marks the item as
     * handled.
     */
    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // Pops a back-stack entry if there is one; otherwise it finishes the activity.
        super.onBackPressed();
        VdsAgent.handleClickResult(new Boolean(true));
        return true;
    }

    @Override
    protected void onDestroy() {
        // Calling equals on the literal means a null inputFlag simply skips posting.
        if ("input_flag_xd".equals(inputFlag)) {

            // There are three outcomes: verified and successful posts (true, errorDesc); verified
            // but failed posts (false, errorDesc); not verified posts a plain (false) event. The
            // first two also carry errorNo and set postJs to true.
            if (isVerified()) {
                if (isSuccess()) {
                    SetXDpasswordEvent xDpasswordEvent = new SetXDpasswordEvent(true, getErrorDesc());
                    xDpasswordEvent.setErrorNo(getErrorNo());
                    xDpasswordEvent.setPostJs(true);
                    EventBus.getDefault().post(xDpasswordEvent);
                } else {
                    SetXDpasswordEvent xDpasswordEvent = new SetXDpasswordEvent(false, getErrorDesc());
                    xDpasswordEvent.setErrorNo(getErrorNo());
                    xDpasswordEvent.setPostJs(true);
                    EventBus.getDefault().post(xDpasswordEvent);
                }
            } else {
                EventBus.getDefault().post(new SetXDpasswordEvent(false));
            }
        }

        // The event is posted before the superclass teardown runs.
        super.onDestroy();
    }
}
