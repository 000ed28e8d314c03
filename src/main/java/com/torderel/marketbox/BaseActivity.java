/*
 * Base screen that the other activities extend. It pushes each instance onto the shared
 * ActivityStack in onCreate and removes it in finish or onDestroy. It also logs the lifecycle
 * steps and hides the keyboard on pause. It tracks one progress dialog at a time, behind many
 * alias methods for showing and dismissing it. The real-name and account models of AuthSession are
 * carried across saved state. For re-login, redirectToLogin opens LoginActivity after a short
 * delay. A child result code of 1 then runs the stored finishCallback, while code 2 clears the
 * login flag and ends the process.
 */
package com.torderel.marketbox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.afollestad.materialdialogs.MaterialDialog;
import com.torderel.marketbox.base.ActivityStack;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.model.RealNameAuthModel;
import com.torderel.marketbox.model.UserAccountInfoModel;
import com.torderel.marketbox.model.UserModel;
import com.torderel.marketbox.session2.AuthSession;
import com.torderel.marketbox.util.DialogUtils;
import com.torderel.marketbox.util.PrefsHelper;
import com.torderel.marketbox.util.StringUtil;
import com.torderel.marketbox.util.OneShotTimer;
import com.orhanobut.logger.Logger;

public class BaseActivity extends AppCompatActivity {

	/**
	 * Hook that onActivityResult runs when a child screen returns result code 1.
	 */
	public interface LoginCallback {
		public void onLoginSucceeded();
	}

	/**
	 * A LoginCallback under the name its callers use: onResult runs after the login succeeded.
	 */
	public interface ResultCallback extends LoginCallback {
		public void onResult();

		@Override
		default void onLoginSucceeded() {
			onResult();
		}
	}

	/**
	 * A ResultCallback whose action after the login is to retry the interrupted request.
	 */
	public interface BaseActivityCallback extends ResultCallback {
		public void retry();

		@Override
		default void onResult() {
			retry();
		}
	}

	public Context context;

	protected String tag;

	/**
	 * Set only by logoutWithCallback in this class and never cleared, so it fires again on every
	 * later result code 1 unless it is replaced.
	 */
	protected LoginCallback finishCallback;

	protected MaterialDialog progressDialog;

	public ActivityStack appManager = ActivityStack.getInstance();

	/**
	 * The same object as appManager under a second name.
	 */
	public ActivityStack activityStack = appManager;

	public void dismissProgressDialog() {
		// Any exception from the dismissal is logged and swallowed, so callers never fail here.
		try {
			DialogUtils.dismissDialog(progressDialog);
			Logger.d("mBaseProgressDialog.dismiss()调用");
		} catch (Exception e) {
			Logger.e(e, "");
		}
	}

	public MaterialDialog showProgressDialog(String content, boolean canceledOnTouchOutside) {
		// Only one dialog is tracked. A showing one is dismissed before the field is overwritten,
		// so no dialog is left open without a reference.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		progressDialog = DialogUtils.createDialog(this, content,
				canceledOnTouchOutside);
		return progressDialog;
	}

	public MaterialDialog showProgressDialog(String content, boolean canceledOnTouchOutside, int theme) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		progressDialog = DialogUtils.createDialog(this, content,
				canceledOnTouchOutside, theme);
		return progressDialog;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		//保存实名认证与账户信息
		outState.putSerializable("realModel",AuthSession.getInstance().getRealNameAuth());
		// These values go into the Bundle so that onRestoreInstanceState can put them back into
		// AuthSession after the activity is recreated.
		outState.putSerializable("accountModel",AuthSession.getInstance().getUserAccountInfo());
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		//恢复实名认证与账户信息
		RealNameAuthModel realNameAuthModel= (RealNameAuthModel) savedInstanceState.getSerializable("realModel");
		UserAccountInfoModel accountInfoModel= (UserAccountInfoModel) savedInstanceState.getSerializable("accountModel");
		// Either value is null if nothing was saved under its key, and it is set as it is.
		AuthSession.getInstance().setUserAccountInfo(accountInfoModel);
		AuthSession.getInstance().setRealNameAuth(realNameAuthModel);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// The simple name of the concrete subclass, for example BankListActivity, which prefixes
		// every lifecycle log.
		tag = this.getClass().getSimpleName();
		// Every created screen is pushed onto the stack. It is removed again in finish() or onDestroy().
		appManager.push(this);
		Logger.d(tag, tag + "  onCreate.................");
	}

	private long lastTime = 0L;

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
	}

	@Override
	protected void onStart() {
		super.onStart();
		Logger.d(tag, tag + " onStart.................");
	}

	@Override
	protected void onResume() {
		super.onResume();
		Logger.d(tag, tag + " onResume.................");
	}

	@Override
	protected void onPause() {
		super.onPause();
		Logger.d(tag, tag + " onPause.................");
		//隐藏键盘
		StringUtil.hideKeyboard(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		Logger.d(tag, tag + " onStop.................");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Logger.d(tag, tag + " onRestart.................");
	}

	@Override
	public void finish() {
		super.finish();
		// Removal happens here and again in onDestroy, for screens the system destroys itself.
		appManager.remove(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		appManager.remove(this);
		Logger.d(tag, tag + " onDestroy.................");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.e("resultCode:" + resultCode);
		switch (resultCode) {
			case 1://登录成功
				// Without a stored callback, result 1 does nothing here. Subclasses react to it in
				// their own overrides after calling super.
				if (finishCallback != null) {
					finishCallback.onLoginSucceeded();
				}
				break;
			case 2:{
				//结束程序
				PrefsHelper.getPrefs(this).edit().putString("is_login","FALSE").apply();
				// Case 2 needs no break, because the process ends here and no later line runs.
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(0);
			}
		}
	}

	/**
	 * The methods from here to hideProgressDialog are other names for showProgressDialog and
	 * dismissProgressDialog. The no-argument form uses the loading text and is not canceled by a
	 * touch outside.
	 */
	public MaterialDialog showProgress(String content, boolean canceledOnTouchOutside) {
		return showProgressDialog(content, canceledOnTouchOutside);
	}

	public MaterialDialog showProgress() {
		return showProgressDialog(getString(R.string.loading), false);
	}

	public MaterialDialog showLoading() {
		return showProgress();
	}

	public void hideLoading() {
		dismissProgress();
	}

	public MaterialDialog showProgressWithType(String content, boolean canceledOnTouchOutside, int theme) {
		return showProgressDialog(content, canceledOnTouchOutside, theme);
	}

	public void dismissProgress() {
		dismissProgressDialog();
	}

	public void hideProgress() {
		dismissProgressDialog();
	}

	public void hideProgressDialog() {
		dismissProgressDialog();
	}

	public void hideSoftKeyboard() {
		StringUtil.hideKeyboard(this);
	}

	public void logoutAndRedirect() {
		redirectToLogin();
	}

	public UserModel getCurrentUser() {
		return currentUser();
	}

	public void showNetworkError() {
		showToast(R.string.error_network_connection);
	}

	public void showToast(int message){
        DialogUtils.showLongToast(this, message);
    }

	public void showToast(String message){
		DialogUtils.showLongToast(this, message);
	}

	public UserModel currentUser(){
		return IApplication.getInstance().getUserModel();
	}

	public boolean isLoggedIn(){
		// Both parts must hold: the stored flag is the exact string TRUE, and the application has
		// a user model. A missing flag defaults to the empty string, so it reads as logged out.
		return "TRUE".equals(PrefsHelper.getPrefs(this)
				.getString("is_login", "")) && currentUser()!=null;
	}

	/**
	 * Returns the login state at once. When logged out, it also starts LoginActivity with request
	 * code 1, and that screen's result comes back through onActivityResult.
	 */
	public boolean checkLogin() {
		boolean isLoginPreferences = isLoggedIn();
		if (!isLoginPreferences) {
			showToast(R.string.error_login_null);
			Intent intent = new Intent(this, LoginActivity.class);
			intent.putExtra("fromLauncher", false);
			startActivityForResult(intent, 1);
			overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
		}
		return isLoginPreferences;
	}

	public void redirectToLogin() {
		dismissProgressDialog();
		// Chooses the message: no login at all, or a login that is stored but has timed out.
		if (!isLoggedIn()) {
			showToast(R.string.error_login_null);
		} else {
			showToast(R.string.error_login_timeout);
		}
		final Intent loginIntent = new Intent(this, LoginActivity.class);
		loginIntent.putExtra("fromLauncher", false);
		// The login screen starts after 618 ms through a one-shot timer instead of at once.
		// DelayedActivityStartTask is given this activity and the intent.
		OneShotTimer.schedule(new DelayedActivityStartTask(this, loginIntent), 618);
	}

	public void logoutWithCallback(BaseActivity.LoginCallback callback) {
		// A null argument keeps the earlier callback instead of clearing it.
		if (callback!=null) {
			this.finishCallback = callback;
		}
		redirectToLogin();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The menu key opens the options menu and is consumed. A subclass that overrides onKeyDown
		// keeps this only by calling super.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			openOptionsMenu();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The action bar's home button closes the screen.
			case android.R.id.home:
				finish();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public void hideActionBar() {
		ActionBar actionBar = getSupportActionBar();
		// getSupportActionBar returns null when the theme has no action bar, so both methods check
		// before using it.
		if (actionBar != null) {
			actionBar.hide();
		}
	}

	public void showActionBar() {
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.show();
		}
	}

}
