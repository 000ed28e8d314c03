/*
 * Shows the encyclopedia menu. Each entry except one opens a fixed web page in
 * InnerBrowserActivity, titled with a localized string. The follow-box entry instead starts
 * FollowBoxActivity. Views are bound in onCreate and unbound in onDestroy, and listeners are
 * attached only after binding.
 */
package com.torderel.marketbox;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.inner.browser.InnerBrowserActivity;

/**
 * 百科界面
 */

public class MoreBoxEncyclopediaActivity extends BaseActivity implements
		View.OnClickListener {

	@Bind(R.id.fl_box_qualify)
	FrameLayout mBoxQualifyfl;

	@Bind(R.id.fl_follow_box)
	FrameLayout mFollowBoxfl;

	@Bind(R.id.fl_product_show)
	FrameLayout mProductShowfl;

	@Bind(R.id.fl_product_video)
	FrameLayout mProductVideofl;

	@Bind(R.id.fl_support_devices)
	FrameLayout mSupportDevicesfl;

	@Bind(R.id.fl_tutorial)
	FrameLayout mTutorialfl;

    @Bind(R.id.fl_flowmeter_card_step)
    FrameLayout mFlowmeterCardStep;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_box_encyclopedia);
		// Must run before setClickListeners, which reads the bound fields.
		ButterKnife.bind(this);

		setupTitle();

		setClickListeners();
	}

	private void setupTitle() {
		setTitle(R.string.torderel_encyclopedia);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Clears the bound view references once the activity is destroyed.
		ButterKnife.unbind(this);
	}

	/**
	 * All seven entries share this activity as listener, and onClick tells them apart by view id.
	 */
	private void setClickListeners() {
		mBoxQualifyfl.setOnClickListener(this);
		mFollowBoxfl.setOnClickListener(this);
		mProductShowfl.setOnClickListener(this);
		mProductVideofl.setOnClickListener(this);
		mSupportDevicesfl.setOnClickListener(this);
		mTutorialfl.setOnClickListener(this);
        mFlowmeterCardStep.setOnClickListener(this);
	}

	@Override
	@Instrumented
	public void onClick(View v) {
		// Reports the click to the GrowingIO agent before it is routed.
		VdsAgent.onClick(this, v);
		Intent intent = null;
		switch (v.getId()) {
		case R.id.fl_box_qualify:
			String url = "http://portal.example/ktb2/3g/qualification.html";
			// Each web entry passes false and null to the browser launcher, the same values for
			// every page here; only the URL and title differ.
			InnerBrowserActivity.launchWithTitleAndUpdate(this, url, this.getString(R.string.box_qualify), false, null);
			break;

		case R.id.fl_product_show:
			String productShowUrl = "http://portal.example/ktb2/3g/other/603.html";
			InnerBrowserActivity.launchWithTitleAndUpdate(this, productShowUrl, this.getString(R.string.product_show), false, null);
			break;

		case R.id.fl_product_video:
			// The video entry uses a different host from the other help pages.
			String productVideoUrl = "http://mobile.example/other/box-videos/";
			InnerBrowserActivity.launchWithTitleAndUpdate(this, productVideoUrl, this.getString(R.string.product_video), false, null);

			break;

		case R.id.fl_tutorial:
			String tutorialUrl = "http://portal.example/ktb2/3g/tutorial.html";
			InnerBrowserActivity.launchWithTitleAndUpdate(this, tutorialUrl, this.getString(R.string.tutorial), false, null);
			break;

		case R.id.fl_support_devices:
			String suppotUrl = "http://portal.example/ktb2/3g/phones.html";
			InnerBrowserActivity.launchWithTitleAndUpdate(this, suppotUrl, this.getString(R.string.support_devces), false, null);
			break;

        case R.id.fl_flowmeter_card_step:
            // The flow card guide page comes from the same host as the video page.
            String flowmeterUrl = "http://mobile.example/other/kaitongbao/hpos_flowcard/";
            InnerBrowserActivity.launchWithTitleAndUpdate(this, flowmeterUrl, this.getString(R.string.flowmeter_card_step), false, null);
            break;

		case R.id.fl_follow_box:
			// The only entry that stays in native screens instead of the in-app browser.
			intent = new Intent();
			intent.setClass(this, FollowBoxActivity.class);
			startActivity(intent);
			break;

		// Clicks from views without a matching id are ignored.
		default:
			break;
		}
	}
}
