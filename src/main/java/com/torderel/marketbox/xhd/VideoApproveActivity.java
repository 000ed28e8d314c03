/*
 * Intro screen before face verification. It reads the real name, card id, account control type and
 * input flag from its intent and shows the name. It hands the next-button tap to
 * CameraCheckClickListener, which passes those values on to YTHTActivity. Leaving by back or
 * through any options item may post a SetXDpasswordEvent.
 */
package com.torderel.marketbox.xhd;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.BaseActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.model.event.SetXDpasswordEvent;

import de.greenrobot.event.EventBus;

public class VideoApproveActivity extends BaseActivity {
	private static final String TAG = VideoApproveActivity.class.getSimpleName();
	/**
	 * Package-private so CameraCheckClickListener can read them when it builds the intent for
	 * YTHTActivity.
	 */
	String realName;
	String cardId;
	String accountControlType;
	String inputFlag;
	private Button nextButton;
	private String displayName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zt_open_activity_video_approve);
		initData();
		initViews();
		setListeners();
	}

	public void initData() {
		this.setTitle(R.string.face_auth_titile);
		Intent intent = getIntent();
		realName = intent.getStringExtra("realName");
		cardId = intent.getStringExtra("cardId");
		accountControlType = intent.getStringExtra("account_control_type");
		inputFlag = intent.getStringExtra("input_flag");
		displayName = realName;
	}

	private void initViews() {
		nextButton = (Button) findViewById(R.id.button_VideoApprove_next);
		TextView tv_takeSelfPhoto = (TextView) findViewById(R.id.take_self_photo_tv);
		// A missing realName extra shows " null " here, because string concatenation turns null
		// into that text.
		tv_takeSelfPhoto.setText(" " + displayName + " ");

	}

	private void setListeners() {
		nextButton.setOnClickListener(new CameraCheckClickListener(this));
	}

	@Override
	public void onBackPressed() {
		notifyXdPassword();
		super.onBackPressed();
	}

	@Override
	@Instrumented
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		VdsAgent.onOptionsItemSelected(this, menuItem);
		// Posted for every menu item, not only home, and before super handles the item.
		notifyXdPassword();
		boolean handled = super.onOptionsItemSelected(menuItem);
		VdsAgent.handleClickResult(new Boolean(handled));
		return handled;
	}

	private void notifyXdPassword() {
		// Only the input_flag_xd flow gets the event, and it always carries false.
		if ("input_flag_xd".equals(inputFlag)) {
			EventBus.getDefault().post(new SetXDpasswordEvent(false));
		}
	}

}
