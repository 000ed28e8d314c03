/*
 * Screen with the app's WeChat and Weibo follow entries. onCreate inflates a generic container and
 * adds the nested FollowBoxFragment, whose two rows get click listeners that receive the fragment.
 * Picking any options menu item closes the activity. A back press first lets a WAPFragment tagged
 * "wap_fragment" step back through its own history, and otherwise falls through to the default
 * back handling.
 */
package com.torderel.marketbox;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.base.BaseFragment;
import com.torderel.marketbox.fragment.WAPFragment;

/**
 * Description: 关注盒子的微信和微博账号
 */

public class FollowBoxActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        setTitle(R.string.follow_box);
        // The fragment is added to R.id.root_container with no tag.
        getSupportFragmentManager().beginTransaction().add(R.id.root_container,
                FollowBoxFragment.newInstance()).commit();
    }

    public static class FollowBoxFragment extends BaseFragment {

        private LinearLayout wechatLayout;
        private LinearLayout weiboLayout;

        /**
         * The arguments bundle is empty but is still attached to the fragment.
         */
        public static Fragment newInstance() {
            Bundle bundle = new Bundle();
            FollowBoxFragment fragment = new FollowBoxFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_follow_box, container, false);
            wechatLayout = (LinearLayout) view.findViewById(R.id.ll_wechat);
            weiboLayout = (LinearLayout) view.findViewById(R.id.ll_weibo);

            // Each listener is given the fragment.
            wechatLayout.setOnClickListener(new WeChatClickListener(this));
            weiboLayout.setOnClickListener(new FollowBoxClickListener(this));

            return view;
        }

    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // The VdsAgent calls report the menu event to the GrowingIO analytics SDK. Any item, not
        // only home, finishes the activity, and returning true marks the event handled.
        VdsAgent.onOptionsItemSelected(this, item);
        finish();
        VdsAgent.handleClickResult(new Boolean(true));
        return true;
    }

    @Override
    public void onBackPressed() {

        // The fragment is looked up by tag; if none is attached, back falls through to the default
        // handling.
        Fragment wapFragment = getSupportFragmentManager().findFragmentByTag(
                "wap_fragment");

        if (wapFragment != null && wapFragment instanceof WAPFragment) {
            WAPFragment frag = (WAPFragment) wapFragment;
            // When the web fragment can go back, it handles the press and the activity stays open.
            if (frag.canGoBack()) {
                frag.handleBack();
                return;
            }
        }

        super.onBackPressed();
    }

}
