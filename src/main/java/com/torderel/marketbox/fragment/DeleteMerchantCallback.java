/*
 * Receives the result of WaitForModifyFragment's delete request. Every outcome first dismisses the
 * loading dialog that deleteMerchant opened. On success the row at deletePosition is removed, the
 * adapter is refreshed, and the activity's wait-for-modify count drops by one. A network error
 * shows a toast. A data error shows the server's message in a confirm dialog whose button is
 * handled by DeleteConfirmListener.
 */
package com.torderel.marketbox.fragment;

import com.android.volley.VolleyError;
import com.torderel.marketbox.R;
import com.torderel.marketbox.mymerchant.MyMerchantActivity;
import com.torderel.marketbox.network.callback.ResponseCallback2;
import com.torderel.marketbox.util.DialogUtil;
import com.orhanobut.logger.Logger;

class DeleteMerchantCallback implements ResponseCallback2 {

    final WaitForModifyFragment fragment;

    DeleteMerchantCallback(WaitForModifyFragment f) {
        this.fragment = f;
    }

    @Override
    public void onSuccess(Object result) {
        DialogUtil.dismissDialog(fragment.loadingDialog);
        // deletePosition was set by DeleteDialogListener before the request. The count sent to the
        // activity is its server total less the deleted merchant, as not all rows may be loaded.
        fragment.merchants.remove(fragment.deletePosition);
        fragment.adapter.notifyDataSetChanged();
        ((MyMerchantActivity) fragment.getActivity())
                .setWaitForModifyCount(((MyMerchantActivity) fragment.getActivity()).getWaitForModifyCount() - 1);
    }

    @Override
    public void onNetError(VolleyError error) {
        DialogUtil.dismissDialog(fragment.loadingDialog);
        Logger.e("mDeleteMerchantCallBack onNetError");
        DialogUtil.showLongToastRes(fragment.getActivity(),
                R.string.error_network_connection);
    }

    @Override
    public void onDataError(String errorCode, String errorMessage) {
        DialogUtil.dismissDialog(fragment.loadingDialog);
        Logger.e("mDeleteMerchantCallBack onDataError");
        // Only a confirm button is given; the cancel label and listener are null.
        DialogUtil.showConfirm(fragment.getActivity(), errorMessage,
                fragment.getString(R.string.confirm), new DeleteConfirmListener(this),
                null, null);
    }
}
