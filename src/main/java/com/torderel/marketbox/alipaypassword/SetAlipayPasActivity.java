/*
 * Hosts the pay-password flow as a sequence of fragments in one container and reports the outcome
 * when it closes. onCreate reads the flow type and related values from the Intent, sets the title,
 * puts the first fragment in place and then wires its listener. Later steps go through
 * replaceFragment, which records each one on the back stack. Public setters record the error
 * number, message, success and updated state, and onDestroy turns them into a SetXDpasswordEvent
 * when the input flag asks for one.
 */
package com.torderel.marketbox.alipaypassword;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.torderel.marketbox.BaseActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.model.event.SetXDpasswordEvent;

import de.greenrobot.event.EventBus;

public class SetAlipayPasActivity extends BaseActivity {

    private static final String TAG =SetAlipayPasActivity.class.getSimpleName();

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    /**
     * Values read once from the launching Intent in readIntent.
     */
    String accountControlType;
    String smsCode;
    double mpsAmount;
    String mobile;
    String inputFlag;


    private String errorNo;//错误码
    private String errorMessage;//错误信息
    /**
     * Only read by onDestroy when updated is true.
     */
    private boolean success;

    public String getErrorNo() {
        return errorNo;
    }

    public void setErrorNo(String errorNo) {
        this.errorNo = errorNo;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Decides the shape of the event in onDestroy: when true it carries success and error details,
     * otherwise it is a bare failure.
     */
    private boolean updated;

    public boolean isUpdated() {
        return updated;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }

    String password;
    String confirmPassword;
    /**
     * addInitialFragment fills at most one of setPasFragment and oldPasFragment, depending on the
     * flow type, and bindListeners relies on the other staying null.
     */
    SetAlipayPasFragment setPasFragment = null;
    private SetAlipayOldPasFragment oldPasFragment = null;
    SureAlipayPasFragment sureFragment = null;
    /**
     * Both listeners are built during field initialisation with this activity passed in, so they
     * exist before onCreate runs.
     */
    SureAlipayPasFragment.SurePasswordListener sureListener = new PasswordProvider(this);
    SetAlipayPasFragment.PasswordListener setPasListener = new NewPasswordCallback(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alipay_pas);
        ButterKnife.bind(this);
        // Order matters: readIntent sets accountControlType, addInitialFragment switches on it to
        // create the fragment, and bindListeners then wires that fragment.
        readIntent();
        addInitialFragment();
        bindListeners();
    }

    private void readIntent() {
        Intent intent = getIntent();
        accountControlType = intent.getStringExtra("account_control_type");
        smsCode = intent.getStringExtra("sms_code");
        // Defaults to 0 when the extra is absent.
        mpsAmount = intent.getDoubleExtra("Mpssim", 0);
        mobile = intent.getStringExtra("mobile");
        inputFlag = intent.getStringExtra("input_flag");

        com.orhanobut.logger.a_2.a(TAG, "ACCOUNT_CONTROL_TYPE_____[" + accountControlType + "]");
        com.orhanobut.logger.a_2.a(TAG, "ACCOUNT_CONTROL_TYPE_____[" + smsCode + "]");
        com.orhanobut.logger.a_2.a(TAG, "ACCOUNT_CONTROL_TYPE_____[" + mpsAmount + "]");
        com.orhanobut.logger.a_2.a(TAG, "ACCOUNT_CONTROL_TYPE_____[" + mobile + "]");
        com.orhanobut.logger.a_2.a(TAG, "ACCOUNT_CONTROL_TYPE_____[" + inputFlag + "]");

        updateTitle();
    }

    private void updateTitle() {
        // Any type other than the three listed keeps the activity's default title.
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
            default:
                break;
        }
    }

    private void addInitialFragment(){
        // Setting and recovering a password both start at the new-password step, and changing one
        // starts by asking for the old password. An unknown type adds no fragment and leaves the
        // container empty.
        switch (accountControlType){
            case "setting_password":
            case "comeback_password":
                setPasFragment = SetAlipayPasFragment.newInstance();
                attachFragment(setPasFragment);
                break;
            case "change_password":
                oldPasFragment = SetAlipayOldPasFragment.newInstance();
                attachFragment(oldPasFragment);
                break;
            default:
                break;
        }
    }

    private void bindListeners() {
        // These null checks cover the flow types that did not create this fragment.
        if (oldPasFragment != null) {
            oldPasFragment.setListener(new OldPasswordCallback(this));
        }
        if (setPasFragment != null) {
            setPasFragment.setListener(setPasListener);
        }

    }

    /**
     * Recorded on the back stack, so back or the toolbar action returns to the previous step
     * instead of closing the activity.
     */
    void replaceFragment(Fragment fragment) {
        fragmentManager =getSupportFragmentManager();
        fragmentTransaction = fragmentManager.a();
        fragmentTransaction.a(R.id.fragment_container, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.b();
    }
    /**
     * Used for the first step only. Without addToBackStack, pressing back on this step leaves the
     * activity.
     */
    private void attachFragment(Fragment fragment) {
        fragmentManager =getSupportFragmentManager();
        fragmentTransaction = fragmentManager.a();
        fragmentTransaction.b(R.id.fragment_container, fragment);
        fragmentTransaction.b();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
            // Every menu item, including the home button, acts as back.
            super.onBackPressed();
        return true;
    }

	@Override
	protected void onDestroy() {
        // Only launches whose input flag has this value post an event; every other launch posts
        // nothing. A flow marked updated sends its success flag, message and error number with
        // postJs set. A flow not marked updated sends only a failure.
        if ("input_flag_xd".equals(inputFlag)) {
            if (isUpdated()) {
                if (isSuccess()) {
                    SetXDpasswordEvent event = new SetXDpasswordEvent(true,getErrorMessage());
                    event.setErrorNo(getErrorNo());
                    event.setPostJs(true);
                    EventBus.getDefault().post(event);
                } else {
                    SetXDpasswordEvent event = new SetXDpasswordEvent(false,getErrorMessage());
                    event.setErrorNo(getErrorNo());
                    event.setPostJs(true);
                    EventBus.getDefault().post(event);
                }
            } else {
                EventBus.getDefault().post(new SetXDpasswordEvent(false));
            }
        }
		super.onDestroy();
	}
    
    
}
