package com.torderel.marketbox;

import com.android.volley.VolleyError;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.model.MessageModel;
import com.torderel.marketbox.model.UserModel;
import com.torderel.marketbox.network.callback.ResponseCallback2;

class HomeMessageListener implements ResponseCallback2<MessageModel> {
    private final HomeFragment fragment;

    HomeMessageListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Requires a logged-in user, since getUserModel() is used without a check. Errors and failures
     * are ignored, so the previously cached message model stays.
     */
    @Override
    public void onSuccess(MessageModel messageModel) {
        UserModel userModel = IApplication.getInstance().getUserModel();
        //此处缓存更新后的messageModel
        userModel.setMessageModel(messageModel);
    }

    @Override
    public void onError(VolleyError error) {

    }

    @Override
    public void onFailure(String code, String info) {

    }
}
