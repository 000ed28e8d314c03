/*
 * Stores a successful user account info response in the shared AuthSession. Network errors and
 * failure codes are ignored, which leaves any value stored earlier in place.
 */
package com.torderel.marketbox;

import com.android.volley.VolleyError;
import com.torderel.marketbox.model.UserAccountInfoModel;
import com.torderel.marketbox.network.callback.ResponseCallback2;
import com.torderel.marketbox.session2.AuthSession;

class UserAccountInfoCallback implements ResponseCallback2<UserAccountInfoModel> {
    final HomeFragment fragment;

    UserAccountInfoCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(UserAccountInfoModel userAccountInfoModel) {
        AuthSession.getInstance().setUserAccountInfo(userAccountInfoModel);
    }

    @Override
    public void onError(VolleyError error) {
    }

    @Override
    public void onFailure(String code, String message) {
    }
}
