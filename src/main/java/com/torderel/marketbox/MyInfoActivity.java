/*
 * Shows the signed-in user's account, real-name, bank and business-licence details, and uses
 * server status codes to decide whether the user may stay on the screen. Creation binds the views
 * and starts a real-name query whose callback receives this activity. saveAuthStatus then copies
 * the statuses into the current user, stores it, and routes through handleAuthStatus, which either
 * shows a blocking dialog or fills the views via refreshRealNameInfo. The package-visible fields
 * and final methods are what the separate callback and listener classes, each built with this
 * activity, can reach. registModel is created once and refilled on each refresh.
 */
package com.torderel.marketbox;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.session.UserSession;
import com.torderel.marketbox.db.dao.user.UserDao;
import com.torderel.marketbox.model.RealNameAuthModel;
import com.torderel.marketbox.model.RegistModel;
import com.torderel.marketbox.model.UserBankModel;
import com.torderel.marketbox.model.UserBusinessLicenseModel;
import com.torderel.marketbox.model.UserModel;
import com.torderel.marketbox.network.callback.ResponseCallback2;
import com.torderel.marketbox.ui.CommonItemView;
import com.torderel.marketbox.util.StringUtils;
import com.orhanobut.logger.Logger;

import org.json.JSONObject;

public class MyInfoActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.tv_info_status)
    TextView mTvInfoStatus;
    @Bind(R.id.btn_auth)
    Button mBtnAuth;
    @Bind(R.id.login_account)
    CommonItemView mLoginAccount;
    @Bind(R.id.user_mobile)
    CommonItemView mUserMobile;
    @Bind(R.id.invite_code)
    CommonItemView mInviteCode;
    @Bind(R.id.proxy_name)
    CommonItemView mProxyName;
    @Bind(R.id.real_name)
    CommonItemView mRealName;
    @Bind(R.id.id_card)
    CommonItemView mIdCard;
    @Bind(R.id.bank_card_id)
    CommonItemView mBankCardId;
    @Bind(R.id.bank_name)
    CommonItemView mBankName;
    @Bind(R.id.branch_name)
    CommonItemView mBranchName;
    @Bind(R.id.tv_device_auth_tips)
    TextView mTvDeviceAuthTips;
    @Bind(R.id.rl_business_info)
    RelativeLayout mBusinessInfoRl;
    @Bind(R.id.business_name)
    CommonItemView mBusinessName;
    @Bind(R.id.business_licence)
    CommonItemView mBusinessLicence;
    @Bind(R.id.btn_company_info_add)
    ImageButton mCompanyInfoAddBtn;


    /**
     * Set outside the shown methods; saveAuthStatus and the status handlers read it without a null
     * check, so it must be set before saveAuthStatus runs.
     */
    public RealNameAuthModel realNameAuthModel;
    /**
     * Created in initView before the first request, so refreshRealNameInfo always has it to write
     * into; it carries the name, phone, card ID, bank model, image and region from the last
     * refresh.
     */
    RegistModel registModel;

    /**
     * Set outside the shown methods; refreshBusinessInfo does nothing while it is null.
     */
    UserBusinessLicenseModel businessLicenseModel;


    ResponseCallback2<JSONObject> responseCallback = new MyInfoRefreshCallback(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_info);
        // Binding must come after setContentView and before initView, because initView uses the
        // bound views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setTitle(getString(R.string.my_info));
        mCompanyInfoAddBtn.setOnClickListener(this);
        registModel = new RegistModel();
        mBankCardId.setRightTextOnClickListener(new MyInfoBankClickListener(this));
        mUserMobile.setRightTextOnClickListener(new MyInfoPasswordClickListener(this));
        // The request is sent last, after the listeners and registModel exist, since its results
        // write into them.
        requestUserInfo();
    }

    private View.OnClickListener modifyClickListener = new MyInfoBankQueryClickListener(this);

    /**
     * The section becomes visible at once; its content fills in only when the licence query
     * returns, and false keeps the add page from opening.
     */
    final void showBusinessInfo() {
        loadBusinessLicense(false);
        mBusinessInfoRl.setVisibility(View.VISIBLE);
    }

    private void requestUserInfo() {
        // The progress dialog opened here is closed at the latest by onStop.
        showProgress(getString(R.string.loading), true);
        MyInfoRealNameCallback myInfoCallback = new MyInfoRealNameCallback(this);
        MarketApi.getInstance().queryRealNameAuth(getCurrentUser().getAccessToken(), myInfoCallback);
    }

    private void loadBusinessLicense(boolean openAddPage) {
        // openAddPage goes to the callback; this method never opens a progress dialog itself.
        BusinessLicenseCallback businessLicenseCallback = new BusinessLicenseCallback(this, openAddPage);
        MarketApi.getInstance().queryBusinessLicenseAudit(businessLicenseCallback);
    }


    final void refreshBusinessInfo() {
        // Only a passed licence fills the name and number and hides the add button; any other
        // status leaves the section as it was, so the add button stays available.
        if (businessLicenseModel == null) {
            return;
        }
        if (businessLicenseModel.getLicNoAuditingStatus()
                == UserBusinessLicenseModel.STATUS_BUSINESS_LICENSE_PASSED) {
            mBusinessName.setMiddleText(businessLicenseModel.getBusinessName());
            mBusinessLicence.setMiddleText(businessLicenseModel.getBusinessLicNo());
            mCompanyInfoAddBtn.setVisibility(View.GONE);
        }
    }

    final void clearAccountInfo() {
        // With no account info, updateBankCardEnabled finds null and leaves the bank-card right
        // text as the bank updates set it.
        UserSession.getInstance().setAccountInfo(null);
    }

    /**
     * The current user is updated and saved to the database and the application before
     * handleAuthStatus runs, so the stored statuses are current even when a blocking dialog
     * follows.
     */
    final void saveAuthStatus() {
        int userStatus = realNameAuthModel.getUserStatus();
        String auditStatus = realNameAuthModel.getAuditStatus();
        UserModel userModel = getCurrentUser();
        userModel.setAuthStatus(auditStatus);
        userModel.setUserStatus(userStatus);
        userModel.setOprInviteCode(realNameAuthModel.getOprInviteCode());
        // 更新DB数据
        UserDao.getInstance().updateUser(this, userModel);
        IApplication.getInstance().setUser(userModel);
        handleAuthStatus(userStatus, auditStatus);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes any progress dialog still open so it does not outlive the visible screen.
        dismissProgress();
    }

    private void refreshRealNameInfo(RealNameAuthModel realNameAuthModel) {
        updateInviteOrProxy(realNameAuthModel);
        registModel.setSystemType(realNameAuthModel.getSystemType());
        mLoginAccount.setMiddleText(getCurrentUser().getSystemName());
        // The audit status comes from the field and the other values from the parameter; every
        // shown caller passes the field, so both are the same object.
        String auditStatus = this.realNameAuthModel.getAuditStatus();
        String accountStatus = realNameAuthModel.getDataStatus();
        // Data statuses 3, 4 or 6, or audit statuses 2, 4 or 6, take the refused path. There the
        // button becomes 'modify', the full ID card and real name are shown (or the re-auth text
        // when empty), and any server remark appears in the status line. Example: audit '4' with
        // data '1' enters here, while audit '1' with data '1' goes to the else branch with masked
        // values.
        if ("3".equals(accountStatus)
                || "6".equals(accountStatus)
                || "4".equals(accountStatus)
                || "2".equals(auditStatus)
                || "4".equals(auditStatus)
                || "6".equals(auditStatus)) {
            mBtnAuth.setVisibility(View.VISIBLE);
            mBtnAuth.setText(R.string.modify_now);
            mBtnAuth.setOnClickListener(modifyClickListener);
            mUserMobile.setMiddleText(realNameAuthModel.getSystemUser().getMaskMobile());
            mIdCard.setMiddleText(!TextUtils.isEmpty(realNameAuthModel.getSystemUser().getIdCard()) ?
                    realNameAuthModel.getSystemUser().getIdCard() : getString(R.string.reauth));
            mRealName.setMiddleText(!TextUtils.isEmpty(realNameAuthModel.getRealName()) ?
                    realNameAuthModel.getRealName() : getString(R.string.reauth));
            mTvDeviceAuthTips.setText(R.string.real_name_auth_has_been_refused);
            mTvDeviceAuthTips.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(realNameAuthModel.getRemark())) {
                mTvInfoStatus.setVisibility(View.VISIBLE);
                mTvInfoStatus.setText(getString(R.string.auth_tip, realNameAuthModel.getRemark()));
            } else {
                mTvInfoStatus.setVisibility(View.GONE);
            }


        } else {
            mTvDeviceAuthTips.setVisibility(View.INVISIBLE);
            mUserMobile.setMiddleText(realNameAuthModel.getSystemUser().getMaskMobile());
            mIdCard.setMiddleText(realNameAuthModel.getSystemUser().getMaskIdCard());
            mRealName.setMiddleText(realNameAuthModel.getRealName());
            mTvInfoStatus.setVisibility(View.GONE);
        }
        // A bank whose card ID is non-empty shows the masked card and may get a change action;
        // otherwise only the add action can be offered.
        if (realNameAuthModel.getSystemUserBank() != null && StringUtils.isNotEmpty(realNameAuthModel.getSystemUserBank().getBankCardId())) {
            updateBankInfo(realNameAuthModel, auditStatus);
        } else {
            updateBankButtons(auditStatus);
        }
        // Runs after the bank updates so that account statuses 2 to 4 override any change or add
        // text those updates just made visible.
        updateBankCardEnabled();
        // registModel is filled from the same model after the views, so it matches what the screen
        // shows.
        registModel.setUserName(realNameAuthModel.getRealName());
        registModel.phone = realNameAuthModel.getSystemUser().getMobile();
        registModel.setCardId(realNameAuthModel.getSystemUser().getIdCard());
        registModel.bankCardImg = realNameAuthModel.getBankCardImg();
        registModel.setRegionCode(realNameAuthModel.getRegionCode());

    }

    /**
     * 账户状态为2、3、4时，禁用并隐藏银行卡修改按钮
     */
    private void updateBankCardEnabled() {
        if (UserSession.getInstance().getAccountInfo() != null) {
            switch (UserSession.getInstance().getAccountInfo().getAccountStatus()) {
                case 2:
                case 3:
                case 4:
                    mBankCardId.setItemRightTvEnable(false);
                    mBankCardId.setRightTextVisible(View.GONE);
            }
        }
    }

    /**
     * Direct-sale users see the operator invite code, or the 'none' text in its own colour when
     * the code is empty. Other users see their proxy name instead; getProxy is dereferenced
     * without a check, so it must be present for them.
     */
    private void updateInviteOrProxy(RealNameAuthModel realNameAuthModel) {
        if (UserModel.SYSTEM_TYPE_DIRECT_SALE == realNameAuthModel.getSystemType()) {
            mInviteCode.setVisibility(View.VISIBLE);
            if (StringUtils.isNotEmpty(realNameAuthModel.getOprInviteCode())) {
                mInviteCode.setMiddleText(realNameAuthModel.getOprInviteCode());
            } else {
                mInviteCode.setMiddleText("无");
                mInviteCode.setMiddleTextColor(R.color.color_invite_code_none);
            }
            mProxyName.setVisibility(View.GONE);
        } else {
            mInviteCode.setVisibility(View.GONE);
            mProxyName.setVisibility(View.VISIBLE);
            mProxyName.setMiddleText(realNameAuthModel.getProxy().getProxyName());
        }
    }

    private void updateBankInfo(RealNameAuthModel realNameAuthModel, String authStatus) {
        UserBankModel userBankModel = realNameAuthModel.getSystemUserBank();
        mBankCardId.setMiddleText(StringUtils.maskBankCardId(userBankModel.getBankCardId()));
        mBankName.setMiddleText(userBankModel.getBankName());
        mBranchName.setMiddleText(userBankModel.getBranchName());
        registModel.setUserBankModel(userBankModel);
        // Statuses 3, 5, 7, 8, 9, 13, 14, 15 and 19 show the change action on the bank card and
        // the mobile item's right text; any other status leaves both as they were. Example: '8'
        // shows 'change' here, but the same status without a card gets no 'add' in
        // updateBankButtons.
        switch (authStatus) {
            case "3":
            case "5":
            case "7":
            case "8":
            case "9":
            case "13":
            case "14":
            case "15":
            case "19":
                mBankCardId.setRightTextVisible(View.VISIBLE);
                mBankCardId.setRightText(R.string.change);
                mUserMobile.setRightTextVisible(View.VISIBLE);
                break;
        }
    }

    private void updateBankButtons(String authStatus) {
        switch (authStatus) {
            case "3":
            case "5":
            case "7":
            case "9":
            case "13":
            case "15":
                mBankCardId.setRightTextVisible(View.VISIBLE);
                mBankCardId.setRightText(R.string.add);
                mUserMobile.setRightTextVisible(View.VISIBLE);
                // Clearing the bank model stops a card from an earlier refresh being carried
                // forward when the server now reports none.
                registModel.setUserBankModel(null);
                break;
        }
    }

    /**
     * Forbidden or closed users always get the blocking dialog, and suspended users are decided by
     * audit status. All other users get the dialog only when StringUtils.isAuthForbidden says so,
     * and otherwise see the info.
     */
    private void handleAuthStatus(int userStatus, String authStatus) {

        switch (userStatus) {
            case UserModel.USER_STATUS_FORBID:
            case UserModel.USER_STATUS_CLOSED:
                showAuthDialog(R.string.auth_forbid);
                break;
            case UserModel.USER_STATUS_SUSPEND:
                handleAuditStatus(authStatus);
                break;
            default:
                if (StringUtils.isAuthForbidden(authStatus)) {
                    showAuthDialog(R.string.auth_forbid);
                } else {
                    refreshRealNameInfo(realNameAuthModel);
                }
                break;
        }
    }

    private void handleAuditStatus(String authStatus) {
        // Example: a suspended user with audit '4' sees the info in the refused layout, with '12'
        // gets the forbid dialog, and with '3', which is not listed, gets the system-error dialog.
        switch (authStatus) {
            case "10":
            case "11":
            case "12":
            case "17":
            case "18":
                showAuthDialog(R.string.auth_forbid);
                break;
            case "1":
            case "2":
            case "4":
            case "6":
                refreshRealNameInfo(realNameAuthModel);
                break;
            default:
                showAuthDialog(R.string.system_error);
                break;
        }
    }

    private void showAuthDialog(int stringRes) {
        // Not cancelable, so back or outside taps cannot close it; the confirm button and its
        // callback are the only way on.
        new MaterialDialog.Builder(MyInfoActivity.this).cancelable(false)
                .title(R.string.title_warm_tips)
                .content(stringRes)
                .positiveText(R.string.confirm).callback(new MyInfoLogoutDialogCallback(this))
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that is not OK is only logged. Request 1001 with OK reloads the user info, and
        // other request codes, including the 1 used by logout, are ignored.
        if (resultCode != Activity.RESULT_OK) {
            Logger.d("MyInfoActivity  resultCode=" + resultCode);
            return;
        }
        switch (requestCode) {
            case 1001:
                requestUserInfo();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Opens the login screen for a result with request code 1 and fromLauncher false; this
     * activity is not finished here.
     */
    final void logout() {
        showToast(R.string.account_logout_seccess);
        Intent intent = new Intent(MyInfoActivity.this, LoginActivity.class);
        intent.putExtra("fromLauncher", false);
        startActivityForResult(intent, 1);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The analytics agent is told of the click before the view ID is handled.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_company_info_add:
                // The progress dialog is opened here because loadBusinessLicense never opens one;
                // true makes the callback open the add page once the licence is loaded.
                showProgress(getString(R.string.loading), true);
                loadBusinessLicense(true);
                break;
        }
    }
}
