/*
 * Handles the channel lookup reply: it copies the proxy number and system type into the activity's
 * registration model, then moves on to registration; onFinish dismisses the progress dialog.
 */
package com.torderel.marketbox;

import com.torderel.marketbox.model.ProxyModel;
import com.torderel.marketbox.network.callback.BaseResponseCallback;

/**
 * 渠道查询回调
 */
class ProxyQueryCallback extends BaseResponseCallback<ProxyModel> {
    final RegChannelActivity activity;

    ProxyQueryCallback(RegChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.dismissProgressDialog();
    }

    @Override
    public void onSuccess(ProxyModel proxyModel) {
        super.onSuccess(proxyModel);
        // A null model leaves the screen as it is, so goToRegist runs only with a result.
        if (proxyModel != null) {
            String proxyId = proxyModel.getProxyNo();
            int type = proxyModel.getSystemType();
            activity.registModel.proxyId = proxyId;
            activity.registModel.setSystemType(type);
            // For system type 1 the typed channel number, trimmed, is also kept as the invite
            // code.
            if (1 == type) {
                activity.registModel.oprBeinvitedCode = activity.mEtChannelNo.getText().toString().trim();
            }
            activity.goToRegist();
        }
    }
}
