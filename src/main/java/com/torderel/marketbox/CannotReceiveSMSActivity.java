/*
 * Help screen for users who get no SMS code: its button opens the phone dialer with the
 * customer-service number. Both the Up item and the back key return to registration by setting an
 * OK result whose intent names RegistActivity and then finishing.
 */
package com.torderel.marketbox;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 无法收到短信时，请咨询客服Activity
 */
public class CannotReceiveSMSActivity extends BaseActivity {

	@Bind(R.id.btn_cannot_receive_sms_call_server) Button mBtnCannotReceiveSmsCallServer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cannot_receive_sms);
		ButterKnife.bind(this);
		setTitle(R.string.can_not_receive_verify_code);
		bindListeners();
	}

	private void bindListeners() {
		mBtnCannotReceiveSmsCallServer.setOnClickListener(new CannotReceiveSmsClickListener(this));
	}

	/**
	 * 直接打电话至客服
	 */
	final void callServer() {
		try {
			startActivity(new Intent(Intent.ACTION_DIAL,
					Uri.parse(getString(R.string.call_server_uri))));
		} catch (Exception e) {
			showToast(R.string.error);
			e.printStackTrace();
		}
	}


	@Override
	@Instrumented
	public boolean onOptionsItemSelected(final MenuItem item) {
		VdsAgent.onOptionsItemSelected(this, item);
		final int itemId = item.getItemId();
		boolean result;
		switch (itemId) {
		case android.R.id.home:
			returnToRegist();
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}
		// The handled flag is reported to VdsAgent before it is returned to the framework.
		VdsAgent.handleClickResult(new Boolean(result));
		return result;
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Back is consumed (returns true) so only returnToRegist's result and finish take effect.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnToRegist();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 返回到注册界面
	 */
	private void returnToRegist() {
		Intent resultIntent = new Intent();
		resultIntent.setClass(this, RegistActivity.class);
		setResult(RESULT_OK, resultIntent);
		finish();
	}

}
