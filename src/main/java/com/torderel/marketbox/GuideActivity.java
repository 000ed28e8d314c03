/*
 * Intro screens shown through a PageScrollLayout with a next button. GuidePageListener and
 * GuideClickListener both receive this activity, and navigateToLogin is the exit step: it records
 * that the guide has been seen and opens the login screen.
 */
package com.torderel.marketbox;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.torderel.marketbox.ui.PageScrollLayout;
import com.torderel.marketbox.util.AppPrefs;
import com.torderel.marketbox.util.CacheManager;

/**
 * 引导页
 *
 */
public class GuideActivity extends BaseActivity {

	private PageScrollLayout.PageChangeListener scrollListener = new GuidePageListener(
			this);
	private Button nextButton;
	private View.OnClickListener nextClickListener = new GuideClickListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		showActionBar();

		try {
			// Any exception from cache setup is printed and ignored, so the guide still appears if
			// setup fails.
			CacheManager.getInstance(this).init();
		} catch (Exception e) {
			e.printStackTrace();
		}


		setContentView(R.layout.activity_guide);

		nextButton = (Button) findViewById(R.id.btn_next);
		nextButton.setOnClickListener(nextClickListener);
		PageScrollLayout scrollLayout = (PageScrollLayout) findViewById(R.id.scrollLayouttest);
		scrollLayout.setScrollListener(scrollListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	final void navigateToLogin() {
		// Stores "second" under LOGIN_STATE_KEY; commit writes it synchronously before login is
		// started.
		AppPrefs.getPrefs(this).edit()
				.putString(AppPrefs.LOGIN_STATE_KEY, "second").commit();
		Intent intent = new Intent(this, LoginActivity.class);
		intent.putExtra("logout", true);
		startActivity(intent);
		// Finishing removes the guide from the back stack, so pressing back on the login screen
		// does not return here.
		finish();
	}

}
