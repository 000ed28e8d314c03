/*
 * Screen that ignores the back key and offers two actions: checking the real-name status and
 * signing out. Each action shows a progress dialog, then sends a MarketApi request with the
 * current user's access token to a callback object built with this activity. onLogoutSuccess is
 * not called in this file. It writes the logged-out flags to preferences, finishes the screens on
 * the shared ActivityStack and opens LoginActivity.
 */
package com.torderel.marketbox;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.network.callback.ResponseCallback2;
import com.torderel.marketbox.util.PrefsHelper;

import org.json.JSONObject;

public class AuthingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Built once with this activity and reused for every sign-out request.
     */
    private ResponseCallback2<JSONObject> logoutCallback = new AuthingCallback(this);

    @Bind(R.id.btn_exit_sign)
    Button mBtnExitSign;
    @Bind(R.id.tv_check_data_status)
    TextView mTvCheckDataStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authing);
        ButterKnife.bind(this);
        showActionBar();
        mBtnExitSign.setOnClickListener(this);
        mTvCheckDataStatus.setOnClickListener(this);
    }

    private void checkDataStatus(){
        RealNameAuthCallback2 callback = new RealNameAuthCallback2(this);
        // A new callback is made for each check. The dialog opened in onClick is not closed in
        // this class.
        MarketApi.getInstance().queryRealNameAuth(IApplication.getInstance().getUserModel().getAccessToken(),callback);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_exit_sign:
                logout();
                break;
            case R.id.tv_check_data_status:
                showProgressDialog(getString(R.string.loading), true);
                checkDataStatus();
                break;
        }
    }

    //使用户返回时，返回键无效
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key keeps the user on this screen. Every other key goes to
        // BaseActivity, where the menu key opens the options menu.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void logout(){
        // The dialog is skipped while the activity is finishing, but the request is still sent.
        if (!AuthingActivity.this.isFinishing()) {
            showProgressDialog(getString(R.string.account_progressbar_logout), true);
        }
        MarketApi.getInstance().queryUserInfo(currentUser().getAccessToken(),logoutCallback);
    }

    final void onLogoutSuccess() {
        showToast(R.string.account_logout_seccess);
        // With is_login set to the string FALSE, BaseActivity.isLoggedIn returns false, because it
        // only accepts the exact string TRUE.
        PrefsHelper.getPrefs(AuthingActivity.this).edit()
                .putString("is_login", "FALSE")
                .putString("is_first_login", "TRUE").apply();
        // finishAll runs before the login screen starts, so the new screen is not among the ones
        // it finishes.
        appManager.finishAll();
        startActivity(new Intent(AuthingActivity.this, LoginActivity.class));
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }
}
