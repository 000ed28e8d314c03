/*
 * Timer task behind AuditMaterialFragment.onLoginTimeout that opens the login screen once the
 * delay ends.
 */
package com.torderel.marketbox;

import android.app.Activity;
import android.content.Intent;

import java.util.TimerTask;

/**
 * 页面跳转
 */
class DelayedLoginTask extends TimerTask {
    final AuditMaterialFragment fragment;
    final Intent intent;

    DelayedLoginTask(AuditMaterialFragment fragment, Intent intent) {
        this.fragment = fragment;
        this.intent = intent;
    }

    @Override
    public void run() {
        // 跳转到登录界面
        Activity activity = fragment.getActivity();
        // By then the fragment may be detached, so getActivity returns null, or its activity may
        // be finishing; both cases skip the launch. Request code 1 brings the result back to the
        // fragment.
        if (activity != null && !activity.isFinishing()) {
            fragment.startActivityForResult(intent, 1);
            activity.overridePendingTransition(R.anim.slide_in,
                    R.anim.slide_out);
        }
    }
}
