/*
 * Opens the help screen by writing the help fragment's class name, a default title and default
 * back-button text into the launching intent before the parent setup runs.
 */
package cn.udesk.saas.sdk.activity;

import android.content.Intent;
import android.os.Bundle;

import cn.udesk.saas.sdk.ResourceIdLoader;

/** 帮助页面Activity */
public class UDHelperActivity extends UdeskMainActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Intent data = getIntent();
		data.putExtra("tag_fragment_name", UdeskHelperFragment.class.getName());
		// Puts the caller's tag_data bundle back under the same key; a missing bundle is stored as
		// null.
		data.putExtra("tag_data", data.getBundleExtra("tag_data"));

		ResourceIdLoader resIdLoader = ResourceIdLoader.getResIdLoaderInstance(this);
		// A title the caller supplied is kept; the string resource is looked up by name only when
		// the extra is absent.
		if (!data.hasExtra("tag_navi_center_title")) {
			data.putExtra(
					"tag_navi_center_title",
					getString(resIdLoader
							.getResStringID("udesk_navi_helper_title_main")));
		}

		if (!data.hasExtra("tag_navi_back_text")) {
			data.putExtra(
					"tag_navi_back_text",
					getString(resIdLoader
							.getResStringID("udesk_navi_close")));
		}

		super.onCreate(savedInstanceState);
	}
}
