/*
 * Handles the channel lookup response for RegChannelActivity, and finish dismisses the progress
 * indicator. A non-null result copies the proxy number and system type into registModel, then
 * opens the registration screen.
 */
package com.torderel.marketbox;

import com.torderel.marketbox.model.ProxyModel;
import com.torderel.marketbox.model.UserModel;
import com.torderel.marketbox.network.callback.ResponseCallback;

class RegChannelProxyCallback extends ResponseCallback<ProxyModel> {

    private final RegChannelActivity activity;

    RegChannelProxyCallback(RegChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.dismissProgress();
    }

    @Override
    public void onSuccess(ProxyModel proxyModel) {
        super.onSuccess(proxyModel);
        if (proxyModel != null) {
            String proxyNo = proxyModel.getProxyNo();
            int systemType = proxyModel.getSystemType();
            activity.registModel.proxyId = proxyNo;
            activity.registModel.setSystemType(systemType);
            // The trimmed channel input is saved as oprBeinvitedCode only for
            // SYSTEM_TYPE_DIRECT_SALE. A null model skips every step, so no screen is opened.
            if (UserModel.SYSTEM_TYPE_DIRECT_SALE == systemType) {
            	activity.registModel.oprBeinvitedCode = activity.mEtChannelNo.getText().toString().trim();
            }
            activity.openRegistActivity();
        }
    }
}
