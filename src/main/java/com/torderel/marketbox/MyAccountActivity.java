/*
 * Shows the "my account" hub: balance, orders, rental POS and circulation entries, each shown or
 * hidden according to user and session data. It receives a RealNameAuthModel through the intent
 * extra written by start, and that model decides whether the balance entry exists. Account status
 * comes from UserSession: it drives the balance label and, on click, chooses between the password
 * setup screen and the account info screen. The circulation and order entries open web pages in
 * InnerBrowserActivity, passing the access token.
 */
package com.torderel.marketbox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.session.UserSession;
import com.torderel.marketbox.inner.browser.InnerBrowserActivity;
import com.torderel.marketbox.model.RealNameAuthModel;
import com.torderel.marketbox.model.UserAccountInfoModel;
import com.torderel.marketbox.model.UserModel;
import com.torderel.marketbox.useraccount.UserAccountCheckMsmAndIdCardActivity;
import com.torderel.marketbox.useraccount.UserAccountInfoActivity;

import java.util.TreeMap;

/**
 * 我的账户
 *
 */
public class MyAccountActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * Model passed in by start; may be null, and then the balance entry stays hidden.
     */
    private RealNameAuthModel realNameAuthModel;

    /**
     * Single way to launch this screen; the extra key must match the one read in readIntentModel.
     */
    public static void start(Context activity, RealNameAuthModel realNameAuthModel) {
        Intent intent = new Intent(activity, MyAccountActivity.class);
        intent.putExtra("mRealNameAuthModel", realNameAuthModel);
        activity.startActivity(intent);
    }

    @Bind(R.id.fl_account_balance)
    FrameLayout mAccountBalanceFl;

    @Bind(R.id.fl_my_circulation)
    FrameLayout mMyCirculation;

    @Bind(R.id.tv_my_account_status)
    TextView mMyAccountStatusTv;

    @Bind(R.id.fl_my_rent_pos)
    FrameLayout mMyRentPosFl;

    @Bind(R.id.fl_my_order)
    FrameLayout mMyOrderFl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_account);
        ButterKnife.bind(this);

        // The intent model is read before initContent because the balance visibility depends on
        // it.
        readIntentModel();

        initContent();

        // Listeners are bound even on entries that stay hidden; a hidden view receives no clicks.
        bindClickListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-reads the session's account info on every resume while the balance entry is enabled,
        // so a status changed while this screen was hidden is shown on return.
        if (this.realNameAuthModel != null && "1".equals(this.realNameAuthModel.getVirAccoutUsable())) {
            refreshAccountStatus();
        }
    }

    /**
     * The order and circulation entries are only ever made visible here, so when a condition fails
     * they keep the visibility set in the layout.
     */
    private void initContent() {
        setTitle(R.string.my_account);

        updateOrderVisibility();

        updateBalanceVisibility();

        // Circulation visibility uses the session's real-name model, not the one from the intent.
        RealNameAuthModel realNameAuthModel = UserSession.getInstance().getRealNameAuthModel();
        if (realNameAuthModel != null) {
            if ("1".equals(realNameAuthModel.getOpenCycleSend())) {
                mMyCirculation.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Requires auth status "7". Direct-sale users then get the order entry. Other users need proxy
     * level 2, admin flag "0" and the order box opened.
     */
    private void updateOrderVisibility() {
        UserModel userModel = IApplication.getInstance().getUserModel();
        if ("7".equals(userModel.getAuthStatus())) {
            if (UserModel.SYSTEM_TYPE_DIRECT_SALE == userModel.getSystemType()) {
                mMyOrderFl.setVisibility(View.VISIBLE);
            } else if (UserModel.PROXY_LEVEL_2 == userModel.getProxyLevel()) {
                if ("0".equals(userModel.getProxyAdminFlag())) {
                    if (UserModel.ORDER_BOX_OPEN == IApplication.getInstance().getUserModel().getOpenOrderBox()) {
                        mMyOrderFl.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    private void readIntentModel() {
        this.realNameAuthModel = (RealNameAuthModel) getIntent().getSerializableExtra("mRealNameAuthModel");
    }

    private void bindClickListeners() {
        mAccountBalanceFl.setOnClickListener(this);
        mMyOrderFl.setOnClickListener(this);
        mMyRentPosFl.setOnClickListener(this);
        mMyCirculation.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.fl_account_balance:
                openAccountPage();
                break;

            case R.id.fl_my_order:
                openOrderList();
                break;

            case R.id.fl_my_rent_pos:
                startActivity(new Intent(this, RentAssessmentRecordsActivity.class));
                break;

            case R.id.fl_my_circulation: {
                IApplication app = IApplication.getInstance();
                InnerBrowserActivity.launch(this, "https://portal.example/ktb2/loops_give/circulation.html?access_token=" + app.getUserModel().getAccessToken(), false, true);
            }
            break;

            default:
                break;
        }
    }

    private void openOrderList() {
        // TreeMap keeps the parameters sorted by key, so "p" comes before "tikct".
        TreeMap<String, String> params = new TreeMap<>();
        // The key is spelled "tikct" here; it carries the access token.
        params.put("tikct", IApplication.getInstance().getUserModel().getAccessToken());
        params.put("p", "orderlist");

        InnerBrowserActivity.launchWithParams(this, "https://portal.example/ktb2/webapp/index.html", params, false, false);

    }

    /**
     * 更新余额可见性
     */
    private void updateBalanceVisibility() {
        // Without a model from the caller the balance entry cannot be shown at all.
        if (this.realNameAuthModel == null) {
            mAccountBalanceFl.setVisibility(View.GONE);
        } else {
            if (realNameAuthModel.getWithDrawExplain() != null) {
                // The withdraw explanation is copied into the session only when the model has one,
                // so an earlier value is not replaced with null.
                UserSession.getInstance().setWithDrawExplain(realNameAuthModel.getWithDrawExplain());
            }

            // 检查虚拟账户是否可用...作为总的开关显示
            if ("1".equals(this.realNameAuthModel.getVirAccoutUsable())) {
                refreshAccountStatus();
            } else {
                mAccountBalanceFl.setVisibility(View.GONE);
            }
        }
    }

    private void refreshAccountStatus() {
        // Missing session account info hides the balance entry, even when the virtual account is
        // usable.
        UserAccountInfoModel userAccountInfoModel = UserSession.getInstance().getAccountInfo();
        if (userAccountInfoModel == null) {
            mAccountBalanceFl.setVisibility(View.GONE);
        } else {
            mAccountBalanceFl.setVisibility(View.VISIBLE);
            // Statuses 0 and 2 to 4 set a status label and 1 clears it; any other value keeps
            // whatever label was set before.
            switch (userAccountInfoModel.getAccountStatus()) {
                case 0:
                    mMyAccountStatusTv.setText(R.string.user_account_status_uninit);
                    break;

                case 1:
                    mMyAccountStatusTv.setText("");
                    break;

                case 2:
                    mMyAccountStatusTv.setText(R.string.user_account_status_stop);
                    break;

                case 3:
                    mMyAccountStatusTv.setText(R.string.user_account_status_lock);
                    break;

                case 4:
                    mMyAccountStatusTv.setText(R.string.user_account_status_cancle);
                    break;

                default:
                    break;
            }
        }
    }

    private void openAccountPage() {
        // Nothing happens on click until the session holds account info.
        if (UserSession.getInstance().getAccountInfo() != null) {

            Intent intent = null;
            switch (UserSession.getInstance().getAccountInfo().getAccountStatus()) {
                // Status 0 opens the same password setup flow that MeFragment starts, with the
                // "setting_password" control type.
                case 0: // 未设置密码
                    intent = new Intent(this, UserAccountCheckMsmAndIdCardActivity.class);
                    intent.putExtra("account_control_type", "setting_password");
                    intent.putExtra("mRealNameAuthModel", this.realNameAuthModel);
                    break;

                case 1:
                case 2:
                case 3:
                case 4:
                    intent = new Intent(this, UserAccountInfoActivity.class);
                    intent.putExtra("mRealNameAuthModel", this.realNameAuthModel);
                    break;

                default:
                    // Unknown statuses return here, so startActivity is never called with a null
                    // intent.
                    return;
            }
            startActivity(intent);
        }
    }
}
