/*
 * Base activity that sets up the resource ID lookup. On first creation it builds the fragment
 * named by the intent's tag_fragment_name extra and adds it over the content area. Subclasses can
 * stop this by making isFragmentFullscreen return false.
 */
package cn.udesk.saas.sdk.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import cn.udesk.saas.sdk.ResourceIdLoader;

@SuppressLint("NewApi")
public class UdeskBaseActivity extends FragmentActivity {
	
	protected ResourceIdLoader mResIDLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		mResIDLoader = ResourceIdLoader.getResIdLoaderInstance(this);
		super.onCreate(savedInstanceState);
		if (isFragmentFullscreen()) {
			restoreFragment(savedInstanceState);
		}
	}
	
	/**Fragment 是否占全屏**/
	protected boolean isFragmentFullscreen(){
		return true;
	}

	protected void restoreFragment(Bundle savedInstanceState){
		final String fragmentName = getIntent().getStringExtra(
				"tag_fragment_name");
		// With saved state the fragment manager restores the fragment it already holds, so adding
		// another would give two; an empty name adds nothing.
		if (savedInstanceState == null
				&& !TextUtils.isEmpty(fragmentName)) {
			Bundle bundle = getIntent() == null ? null : getIntent()
					.getBundleExtra("tag_data");
			// The fragment gets a copy as its arguments rather than the intent's own bundle.
			bundle = bundle == null ? null : new Bundle(bundle);

			Fragment fragment = Fragment.instantiate(this, fragmentName,
					bundle);
			// Only UdeskBaseFragment subclasses are accepted; any other class throws a
			// RuntimeException.
			if (fragment instanceof UdeskBaseFragment) {

				getSupportFragmentManager()
						.beginTransaction().add(
								android.R.id.content, fragment).commit();

			} else {
				throw new RuntimeException(
						" your Fragment must be a subclass of "
								+ UdeskBaseFragment.class.getName());
			}
		}
	}
}
