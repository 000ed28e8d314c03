/*
 * Launch screen: it shows the action bar, reads the stored login state (an empty string when none
 * is saved), and schedules LogoutRedirectTask with that state on OneShotTimer.
 */
package com.torderel.marketbox;

import android.content.SharedPreferences;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.torderel.marketbox.util.AppPrefs;
import com.torderel.marketbox.util.OneShotTimer;
import com.orhanobut.logger.Logger;

/**
 * 检测版本
 *
 */
public class CheckVersionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_version);
        ButterKnife.bind(this);
        context = this;

        checkAndRedirect();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    protected void scheduleNextPage() {

        // The state is read once here, so a change saved during the 1500 delay is not seen by the
        // task.
        final SharedPreferences prefs = AppPrefs.getPrefs(this);
        Logger.e("preference"+AppPrefs.LOGIN_STATE_KEY);
        String loginState = prefs.getString(AppPrefs.LOGIN_STATE_KEY, "");
        // 显示启动界面 1500 的时间.
        OneShotTimer.schedule(new LogoutRedirectTask(this, loginState), 1500);

    }

    private void checkAndRedirect() {

        showActionBar();

        scheduleNextPage();

    }

}
