/*
 * Keeps RegistLoginInfoActivity's register-next button enabled only while the watched group of
 * MaterialInfoEditText fields reports valid, passing each change straight to setViewEnable.
 */
package com.torderel.marketbox;

import com.torderel.marketbox.ui.MaterialInfoEditText;

class LoginInfoEnableListener extends MaterialInfoEditText.GroupTextWatcher {
    final RegistLoginInfoActivity activity;

    LoginInfoEnableListener(RegistLoginInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGroupValidChanged(boolean isGroupValid) {
        activity.mBtnRegisterNext.setViewEnable(isGroupValid);
    }
}
