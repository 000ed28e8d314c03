/*
 * Opens the online support chat by naming the IM fragment in the launching intent and adding a
 * default title from string resources unless the caller gave one.
 */
package cn.udesk.saas.sdk.activity;

import android.content.Intent;
import android.os.Bundle;

import cn.udesk.saas.sdk.ResourceIdLoader;

/** 在线客服页面Activity */
public class UDIMActivity extends UdeskMainActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Intent data = getIntent();
		// Replaces any fragment name the caller passed.
		data.putExtra("tag_fragment_name", UdeskIMFragment.class.getName());

		ResourceIdLoader resIdLoader = ResourceIdLoader
				.getResIdLoaderInstance(this);
		if (!data.hasExtra("tag_navi_center_title")) {
			data.putExtra("tag_navi_center_title", getString(resIdLoader
					.getResStringID("udesk_navi_im_title_online")));
		}

		super.onCreate(savedInstanceState);
	}
}
