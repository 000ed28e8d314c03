/*
 * On click, replaces the hosting activity's root container with a WAPFragment showing a fixed web
 * page. The transition slides, and the transaction is added to the back stack under follow_box, so
 * Back returns to the previous fragment.
 */
package com.torderel.marketbox;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.fragment.WAPFragment;

class FollowBoxClickListener implements View.OnClickListener {
    private final FollowBoxActivity.FollowBoxFragment fragment;

    FollowBoxClickListener(FollowBoxActivity.FollowBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);

        // getActivity() must not be null, so the fragment has to be attached when the click
        // arrives.
        fragment.getActivity()
                .getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right, R.anim.slide_in_left, R.anim.slide_out_left)
                .replace(R.id.root_container,
                        WAPFragment.newInstance("", "http://m.weibo.cn/u/1000000000?from=singlemessage&wm=20005_0002"
                                        + "&sourceType=weixin&uid=1000000000&isappinstalled=0"), "wap_fragment")
                .addToBackStack("follow_box")
                .commit();
    }
}
