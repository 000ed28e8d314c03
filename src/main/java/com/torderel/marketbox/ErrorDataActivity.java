/*
 * Shows the error message from a failed merchant data submission, with a button whose clicks go to
 * ErrorDataClickListener. start packs the message and a modify flag into intent extras. onCreate
 * reads them back, finds the views, attaches the listener and then fills in the text. The hardware
 * back key is consumed, so pressing it does not close this screen.
 */
package com.torderel.marketbox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * 提交商户资料失败界面
 *
 */
public class ErrorDataActivity extends BaseActivity {

	private TextView errorDataView;
	private Button backAlterButton;
	/**
	 * Set from the "is_modify" extra, and false when that extra is absent.
	 */
	boolean isModify = false;
	private String errorMsg;

	/**
	 * The listener is created while the activity is constructed, but it is attached only in
	 * setListeners, after the views are found.
	 */
	private View.OnClickListener backAlterClickListener = new ErrorDataClickListener(
			this);

	public static void start(Context context, String errorMsg,boolean isModify) {
		Intent starter = new Intent(context, ErrorDataActivity.class);
		starter.putExtra("error_msg", errorMsg);
		starter.putExtra("is_modify", isModify);
		context.startActivity(starter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.submit_lose);

		// Order matters: readIntent fills errorMsg before it is shown, and initViews must run
		// before setListeners, or backAlterButton would still be null.
		readIntent();
		initViews();
		setListeners();
		errorDataView.setText(errorMsg);
	}

	private void readIntent() {

		Intent intent = getIntent();
		errorMsg = intent.getStringExtra("error_msg");
		isModify = intent.getBooleanExtra("is_modify", false);
	}

	private void initViews() {
		errorDataView = (TextView) findViewById(R.id.error_data);
		backAlterButton = (Button) findViewById(R.id.back_alter);
	}

	private void setListeners() {
		backAlterButton.setOnClickListener(backAlterClickListener);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: {
			// Returning true without calling super consumes the back key, so the activity does not
			// finish on back.
			result = true;
			break;
		}
		default:
			// Every other key gets the default handling.
			result = super.onKeyDown(keyCode, event);
			break;
		}

		return result;
	}
}
