/*
 * Base fragment for the SDK's screens: its left-click handler closes the hosting activity if one
 * is attached, and both click handlers report false to the caller.
 */
package cn.udesk.saas.sdk.activity;

import android.app.Activity;

class UdeskMainFragment extends UdeskBaseFragment {

// ------------------------------------------------------------------------
//                           生命周期
// ------------------------------------------------------------------------

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    public boolean onLeftClicked() {
        Activity activity = getActivity();
        if ( null != activity ) {
            activity.finish();
        }
        // False is returned whether or not an activity was finished, so callers cannot tell the
        // two cases apart.
        return false;
    }

    public boolean onRightClicked() {
        return false;
    }
}
