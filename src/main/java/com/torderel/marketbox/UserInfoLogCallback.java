/*
 * Callback for a udesk user-info call from AssistantFragment. It only logs a fixed success or
 * failure marker at error level, tagged with the fragment's className.
 */
package com.torderel.marketbox;

import android.util.Log;

import cn.udesk.saas.sdk.OnUserInfoCallback;

class UserInfoLogCallback implements OnUserInfoCallback {
    final AssistantFragment fragment;

    UserInfoLogCallback(AssistantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String s) {
        Log.e(fragment.className, "    onSuccess  ");
    }

    @Override
    public void onFail(String s) {
        Log.e(fragment.className, "    onFail  ");
    }
}
