/*
 * Face-verification intro screen that reads the user's real name, card ID, control type and flag
 * from the launching intent and shows the name between spaces on the page. onCreate runs initData,
 * then initViews, then bindListeners, so the name is set before it is displayed and the button
 * exists before it gets its listener. The next button's click is handled by a VideoNextListener
 * holding this activity, which can read the package-private fields. Leaving by back or by any menu
 * item posts a cancel event when the flag is "input_flag_xd".
 */
package com.torderel.marketbox.alipaypassword;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import com.torderel.marketbox.BaseActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.model.event.SetXDpasswordEvent;

import de.greenrobot.event.EventBus;

public class VideoApproveActivity extends BaseActivity {

	private static final String className = VideoApproveActivity.class
			.getSimpleName();

	private Button nextButton;
	private String displayName;
	/**
	 * Package-private so the next-button listener in this package can read the intent data.
	 */
	String realName;
	String cardId;
	String accountControlType;
	String inputFlag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zt_open_activity_video_approve);

		initData();
		initViews();
		bindListeners();

	}

	public void initData() {
		setTitle(R.string.face_auth_titile);
		Intent intent = this.getIntent();
		realName = intent.getStringExtra("realName");
		cardId = intent.getStringExtra("cardId");
		accountControlType = intent.getStringExtra("account_control_type");
		inputFlag = intent.getStringExtra("input_flag");

		displayName = realName;
	}

	private void initViews() {
		nextButton = (Button) findViewById(R.id.button_VideoApprove_next);
		TextView takeNameTv = (TextView) findViewById(R.id.take_self_photo_tv);
		takeNameTv.setText(" " + displayName + " ");

	}

	private void bindListeners() {
		nextButton.setOnClickListener(new VideoNextListener(this));
	}

	@Override
	public void onBackPressed() {
		postXdPasswordCancel();
		super.onBackPressed();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		postXdPasswordCancel();
		return super.onOptionsItemSelected(item);
	}
	
	private void postXdPasswordCancel(){
		if ("input_flag_xd".equals(inputFlag)){
			EventBus.getDefault().post(new SetXDpasswordEvent(false));
		}
	}

}
