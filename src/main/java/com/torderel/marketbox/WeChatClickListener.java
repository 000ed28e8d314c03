package com.torderel.marketbox;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.torderel.marketbox.util.DialogUtil;

/**
 * The WeChat row of the follow-box screen: opens the WeChat app, where the box's account can be
 * followed, or says that WeChat is not installed.
 */
class WeChatClickListener implements View.OnClickListener {
    private final FollowBoxActivity.FollowBoxFragment fragment;

    WeChatClickListener(FollowBoxActivity.FollowBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        Activity activity = fragment.getActivity();
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
        if (!api.isWXAppInstalled() || intent == null) {
            DialogUtil.showShortToastRes(activity, R.string.uninstall_weixin);
        } else {
            activity.startActivity(intent);
        }
    }
}
