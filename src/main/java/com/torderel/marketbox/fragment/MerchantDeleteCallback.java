/*
 * Finishes the delete request that MaterialListFragment.deleteMerchant starts. Every outcome first
 * dismisses the fragment's progress dialog. Success updates the list and lowers the activity's
 * waiting count by one. A network error logs and shows a long toast. A server error code shows the
 * server's message in a dialog whose confirm button uses DismissDialogListener.
 */
package com.torderel.marketbox.fragment;

import com.android.volley.VolleyError;
import com.torderel.marketbox.R;
import com.torderel.marketbox.mymerchant.MyMerchantActivity;
import com.torderel.marketbox.network.callback.ResponseListener;
import com.torderel.marketbox.util.DialogUtils;
import com.orhanobut.logger.Logger;

class MerchantDeleteCallback implements ResponseListener {
    final MaterialListFragment fragment;

    MerchantDeleteCallback(MaterialListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object response) {
        DialogUtils.dismissDialog(fragment.progressDialog);
        // Removes the index stored by DeleteConfirmListener. The adapter is then notified, and the
        // activity's server total less the deleted one becomes its waiting count.
        fragment.materials.remove(fragment.selectedPosition);
        fragment.adapter.notifyDataSetChanged();
        ((MyMerchantActivity) fragment.getActivity()).setWaitModifyCount(((MyMerchantActivity) fragment.getActivity()).getWaitForModifyCount() - 1);
    }

    @Override
    public void onError(VolleyError arg0) {
        DialogUtils.dismissDialog(fragment.progressDialog);
        Logger.e("mDeleteMerchantCallBack onNetError");
        DialogUtils.showLongToast(fragment.getActivity(), R.string.error_network_connection);
    }

    @Override
    public void onCodeError(String code, String message) {
        DialogUtils.dismissDialog(fragment.progressDialog);
        Logger.e("mDeleteMerchantCallBack onDataError");
        // Shows the server's message text; the code argument is not shown.
        DialogUtils.showMessageDialog(fragment.getActivity(), message,
                fragment.getString(R.string.confirm), new DismissDialogListener(this), null, null);
    }
}
