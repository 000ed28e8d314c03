/*
 * Base fragment that sets up the resource ID lookup when attached and offers a back-press hook
 * whose default returns false.
 */
package cn.udesk.saas.sdk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v4.app.Fragment;

import cn.udesk.saas.sdk.ResourceIdLoader;

@SuppressLint("NewApi")
public class UdeskBaseFragment extends Fragment{
	
	protected ResourceIdLoader mResIDLoader;
	
	@Override
	public void onAttach(Activity activity) {
		// Assigned on attach, so it is null before then.
		mResIDLoader = ResourceIdLoader.getResIdLoaderInstance(activity);
		super.onAttach(activity);
	}

	public boolean onBackPressed() {
		return false;
	}
}
