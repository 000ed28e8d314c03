/*
 * Shows the user's account balance, name, number and status, and enables the trading-record and
 * advance entries according to account status. onCreate reads the init-password flag, shows a
 * progress dialog and starts the account query through MarketApi with an AccountInfoCallback, then
 * binds views and click listeners. showAccountInfo fills the views from a UserAccountInfoModel and
 * dismisses the progress. onResume repeats the query, so the data is fetched again on each return
 * to the screen. Both Up and Back open MyAccountActivity, finish this screen and post a
 * FinishSettingActivitysEvent on EventBus.
 */
package com.torderel.marketbox.useraccount;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.BaseActivity;
import com.torderel.marketbox.MyAccountActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.model.RealNameAuthModel;
import com.torderel.marketbox.model.UserAccountInfoModel;
import com.torderel.marketbox.model.event.FinishSettingActivitysEvent;
import com.torderel.marketbox.session.UserSession;
import com.torderel.marketbox.useraccount.click.DebouncedClickListener;
import com.torderel.marketbox.util.DialogUtil;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class UserAccountInfoActivity extends BaseActivity {

    UserAccountInfoModel accountInfo;
    private TextView integerMoneyText;
    private TextView rmbText;
    private TextView decimalMoneyText;
    private TextView accountNameText;
    private TextView accountNumberText;
    private TextView accountStatusText;
    FrameLayout tradingRecordLayout;
    private RelativeLayout balanceLayout;
    FrameLayout advanceLayout;

    private TextView accountNameTitleText;
    private TextView accountNumberTitleText;
    private TextView balanceText;
    private TextView tradingRecordText;
    private TextView advanceText;
    RealNameAuthModel realNameAuth;
    private String initPasswordFlag;
    /**
     * A single AccountInfoClickListener, which is a DebouncedClickListener built with this
     * activity, is shared by the trading-record and advance layouts in bindClickListeners.
     */
    DebouncedClickListener clickListener = new AccountInfoClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_account_information);
        // readIntentData must run before bindViews, because bindViews ends with
        // showInitPasswordResult, which reads initPasswordFlag.
        readIntentData();

        // Starts the progress dialog and the account query. Android calls onResume right after
        // onCreate, and onResume also calls loadAccountInfo, so a first launch issues the query
        // twice.
        loadAccountInfo();
        bindViews();
        bindClickListeners();
    }

    public void readIntentData() {
        Intent accountIntent = getIntent();
        // realNameAuth comes from the UserSession singleton, not from the intent; only the flag is
        // read from the extras.
        realNameAuth = UserSession.getInstance().getRealNameAuth();
        initPasswordFlag = accountIntent.getStringExtra("init_password_flag");
    }

    /**
     * Besides finding views, this sets up the action bar, applies status-based enabling and shows
     * the init-password toast. It therefore needs initPasswordFlag already read and UserSession
     * already holding account info.
     */
    protected void bindViews() {
        integerMoneyText = (TextView) findViewById(R.id.user_account_info_main_money_int);
        decimalMoneyText = (TextView) findViewById(R.id.user_account_info_main_money_float);
        rmbText = (TextView) findViewById(R.id.user_account_info_main_money_rmb);
        balanceText = (TextView) findViewById(R.id.user_account_info_main_money_balance);
        accountNameTitleText = (TextView) findViewById(R.id.user_account_info_main_account_name_title);
        accountNumberTitleText = (TextView) findViewById(R.id.user_account_info_main_account_number_title);
        accountNameText = (TextView) findViewById(R.id.user_account_info_main_account_name);
        accountNumberText = (TextView) findViewById(R.id.user_account_info_main_account_number);
        accountStatusText = (TextView) findViewById(R.id.user_account_info_main_account_status);

        tradingRecordLayout = (FrameLayout) findViewById(R.id.user_account_info_context_trading_record);
        advanceLayout = (FrameLayout) findViewById(R.id.user_account_info_context_advance);
        balanceLayout = (RelativeLayout) findViewById(R.id.rl_user_account_info_bg);

        tradingRecordText = (TextView) findViewById(R.id.tv_user_account_info_context_trading_record);
        advanceText = (TextView) findViewById(R.id.tv_user_account_info_context_advance);

        setupActionBar();

        updateActionEnabled();
        showInitPasswordResult();
    }

    private void showInitPasswordResult() {
        // A null or empty flag shows no toast. The exact value "init_password_flag_success" shows
        // the success toast, and any other non-empty value shows the failure toast.
        if (!TextUtils.isEmpty(initPasswordFlag)) {
            if ("init_password_flag_success".equals(initPasswordFlag)) {
                DialogUtil.showLongToastRes(this, R.string.user_account_password_init_success);
            } else {
                DialogUtil.showLongToastRes(this, R.string.user_account_password_change_init_fail);
            }
        }
    }

    private void setupActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The title is set whether or not getSupportActionBar() returns null.
        setTitle(R.string.user_account_title_balance);
    }

    /**
     * Status comes from the account info in UserSession, not from the freshly fetched model.
     * Status 1 enables both entries, 2 enables only the trading record, and 0, 3 and 4 disable
     * both. Any other value leaves the enabled states as they were. Each layout is switched
     * together with its text.
     */
    final void updateActionEnabled() {
        switch (UserSession.getInstance().getAccountInfo().getAccountStatus()) {
            case 0:
                tradingRecordLayout.setEnabled(false);
                tradingRecordText.setEnabled(false);

                advanceLayout.setEnabled(false);
                advanceText.setEnabled(false);
                break;
            case 1:
                tradingRecordLayout.setEnabled(true);
                tradingRecordText.setEnabled(true);

                advanceLayout.setEnabled(true);
                advanceText.setEnabled(true);
                break;
            case 2:
                tradingRecordLayout.setEnabled(true);
                tradingRecordText.setEnabled(true);

                advanceLayout.setEnabled(false);
                advanceText.setEnabled(false);
                break;
            case 3:
                tradingRecordLayout.setEnabled(false);
                tradingRecordText.setEnabled(false);

                advanceLayout.setEnabled(false);
                advanceText.setEnabled(false);
                break;
            case 4:
                tradingRecordLayout.setEnabled(false);
                tradingRecordText.setEnabled(false);

                advanceLayout.setEnabled(false);
                advanceText.setEnabled(false);
                break;
        }

    }

    protected void loadAccountInfo() {
        // showAccountInfo dismisses this dialog when it is given a non-null model; with a null
        // model that method leaves the dialog shown.
        showProgress(getResources().getString(R.string.loading_data), true);
        requestAccountInfo();
    }

    private void requestAccountInfo() {
        // The access token is read from the application's user model on every request, so each
        // resume sends the token current at that moment.
        AccountInfoCallback callback = new AccountInfoCallback(this);
        MarketApi
                .getInstance()
                .queryUserAccountInfo(
                        IApplication.getInstance().getUserModel().getAccessToken(),
                        callback);
    }

    /**
     * A null model changes nothing, including the progress dialog. A null balance string leaves
     * the balance views untouched, while the name, number and status are still filled.
     */
    void showAccountInfo(UserAccountInfoModel userAccountInfo) {
        if (userAccountInfo != null) {
            if (userAccountInfo.getBalanceAmount() != null) {
                // The balance arrives as a string and is parsed exactly by BigDecimal, so a
                // non-numeric string throws NumberFormatException here.
                BigDecimal balanceAmount = new BigDecimal(userAccountInfo.getBalanceAmount());
                // The pattern forces two fraction digits with DecimalFormat's default HALF_EVEN
                // rounding and no grouping, and the US symbols make the separator a dot. For
                // example, "1234.5" becomes "1234.50", "0.005" becomes "0.00" and "0.015" becomes
                // "0.02".
                DecimalFormat df = new DecimalFormat("##0.00", new DecimalFormatSymbols(Locale.US)); // 格式化设置
                String result = df.format(balanceAmount);

                // Splitting "1234.50" on the escaped dot gives {"1234", "50"}. The first part goes
                // to the integer view, and the point string followed by "50" goes to the
                // fractional view.
                String[] amountArray = result.split("\\.");
                switch (amountArray.length) {
                    // Not expected, since the format always uses a dot as decimal separator.
                    // The whole string then goes into the integer view.
                    case 1:
                        // int
                        integerMoneyText.setText(amountArray[0]);
                        decimalMoneyText.setText(R.string.user_account_float_money);
                        break;
                    case 2:
                        // int & float
                        integerMoneyText.setText(amountArray[0]);
                        decimalMoneyText.setText(getString(R.string.user_account_money_point) + amountArray[1]);
                        break;
                }
            }

            accountNameText.setText(userAccountInfo.getAccountName());
            accountNumberText.setText(userAccountInfo.getAccountNo());
            // Statuses 0, 3 and 4 show the status label and disable the balance block. Status 1
            // hides the label and enables the block, and status 2 shows the label but keeps the
            // block enabled. Other values change neither.
            switch (userAccountInfo.getAccountStatus()) {
                case 0:
                    accountStatusText.setText(R.string.user_account_status_uninit);
                    accountStatusText.setVisibility(View.VISIBLE);
                    setBalanceViewsEnabled(false);
                    break;
                case 1:
                    accountStatusText.setText(R.string.user_account_status_normal);
                    accountStatusText.setVisibility(View.GONE);
                    setBalanceViewsEnabled(true);
                    break;
                case 2:
                    accountStatusText.setText(R.string.user_account_status_stop);
                    accountStatusText.setVisibility(View.VISIBLE);
                    setBalanceViewsEnabled(true);
                    break;
                case 3:
                    accountStatusText.setText(R.string.user_account_status_lock);
                    accountStatusText.setVisibility(View.VISIBLE);
                    setBalanceViewsEnabled(false);
                    break;
                case 4:
                    accountStatusText.setText(R.string.user_account_status_cancle);
                    accountStatusText.setVisibility(View.VISIBLE);
                    setBalanceViewsEnabled(false);
                    break;
            }
            // Reached for every non-null model, whatever the status value or balance.
            dismissProgress();
        }
    }

    /**
     * Applies one enabled state to the balance background and to each balance, name and number
     * view; the status label itself is not changed here.
     */
    private void setBalanceViewsEnabled(Boolean enabled) {
        balanceLayout.setEnabled(enabled);
        rmbText.setEnabled(enabled);
        integerMoneyText.setEnabled(enabled);
        decimalMoneyText.setEnabled(enabled);
        balanceText.setEnabled(enabled);
        accountNameTitleText.setEnabled(enabled);
        accountNumberTitleText.setEnabled(enabled);
        accountNameText.setEnabled(enabled);
        accountNumberText.setEnabled(enabled);
    }

    protected void bindClickListeners() {
        tradingRecordLayout.setOnClickListener(clickListener);
        advanceLayout.setOnClickListener(clickListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on each resume, for example when coming back from another screen, so the balance
        // and status are refetched and the progress dialog appears again.
        loadAccountInfo();
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // The VdsAgent calls bracket the handling: the item is reported first, and the handled
        // result is reported just before returning.
        VdsAgent.onOptionsItemSelected(this, item);
        boolean handled;
        if (item.getItemId() == android.R.id.home) {
            returnToMyAccount();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    private void returnToMyAccount() {
        // Opens MyAccountActivity explicitly instead of relying on the back stack, then finishes
        // this screen and posts FinishSettingActivitysEvent(true) on the default EventBus for any
        // subscriber.
        startActivity(new Intent(this, MyAccountActivity.class));
        finish();
        EventBus.getDefault().post(new FinishSettingActivitysEvent(true));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The navigation to MyAccountActivity happens first. The key is then still passed to
            // super.onKeyDown, so the default Back handling also runs on the activity that is
            // already finishing.
            returnToMyAccount();
        }
        return super.onKeyDown(keyCode, event);
    }

}
