/*
 * Shows merchants whose material needs modifying in an XListView, with pull-to-refresh, paging and
 * delete by long press. onCreateView builds the adapter and takes merchants from the base class's
 * stored audit materials. onActivityCreated, which runs after it, then attaches the pull and
 * long-click listeners. Paging runs WaitForModifyPullListener → requestMerchants →
 * MerchantListCallback, which writes merchants and pageNum back. Deletion runs
 * ItemLongClickListener → DeleteDialogListener → deleteMerchant → DeleteMerchantCallback, sharing
 * deletePosition and loadingDialog. A merchants index is the list position minus one.
 */
package com.torderel.marketbox.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.torderel.marketbox.BaseListFragment;
import com.torderel.marketbox.R;
import com.torderel.marketbox.adapter.SubmitListAdapter2;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.model.AuditMaterialModel;
import com.torderel.marketbox.mymerchant.MaterialInfoV2Activity;
import com.torderel.marketbox.network.callback.ResponseCallback2;
import com.torderel.marketbox.ui.XListView;
import com.torderel.marketbox.util.DialogUtil;

import java.util.List;

/**
 * The framework recreates fragments through the empty constructor, so a list passed to the other
 * constructor is not passed again then.
 */
@SuppressLint("ValidFragment")
public class WaitForModifyFragment extends BaseListFragment implements AbsListView.OnScrollListener {

    TextView emptyView;
    XListView listView;
    SubmitListAdapter2 adapter;
    int pageSize = 10;
    /**
     * Pages are numbered from 1: refresh resets to 1, load-more increments, and a failed load-more
     * decrements.
     */
    int pageNum = 1;

    List<AuditMaterialModel> merchants;
    /**
     * Index into merchants, not a list position; set just before the delete request starts.
     */
    int deletePosition;
    MaterialDialog loadingDialog;

    public WaitForModifyFragment() {
        super();
    }

    public WaitForModifyFragment(List<AuditMaterialModel> merchants) {
        super();
        setAuditMaterials(merchants);
    }

    /**
     * A null list is ignored and the current one kept; adapter only exists once onCreateView has
     * run.
     */
    public void updateMerchants(List<AuditMaterialModel> merchants) {
        if (merchants != null) {
            this.merchants = merchants;
            adapter.setItems(merchants);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast relies on the layout's list being an XListView.
        listView = (XListView) getListView();
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(refreshListener);
        listView.setOnItemLongClickListener(new ItemLongClickListener(this));
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 0:
                if(merchants != null && merchants.size() > 0) {
                    int position = ((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position;
                    // Same position-minus-one mapping as the long-press delete path.
                    deleteMerchant(merchants.get(position - 1).getMerchantId());
                }
                break;
        }
        return super.onContextItemSelected(item);
    }

    final void requestMerchants(int pageSize, int pageNum, int pageMode) {
        MerchantListCallback callback = new MerchantListCallback(this, pageMode);
        MarketApi.getInstance().queryMerchantList(pageSize, pageNum, "3", callback);
    }

    private void deleteMerchant(String merchantId) {
        // Kept in a field so DeleteMerchantCallback can dismiss it whatever the outcome.
        loadingDialog = DialogUtil.showDialogMessageRes(getActivity(), R.string.load_waiting, true);
        MarketApi.getInstance().queryMerchantDetail(IApplication.getInstance()
                .getUserModel().getAccessToken(), "delete_merchant", merchantId,
                mDeleteMerchantCallBack);
    }

    // Lets the delete dialog listener reach the private delete request
    static void accessDeleteMerchant(WaitForModifyFragment fragment, String merchantId) {
        fragment.deleteMerchant(merchantId);
    }

    /**
     * Field initializers run during construction, so both callbacks exist before any request or
     * gesture.
     */
    private ResponseCallback2 mDeleteMerchantCallBack = new DeleteMerchantCallback(this);

    private XListView.PullRefreshListener refreshListener = new WaitForModifyPullListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_my_merchant_list,
                container, false);
        emptyView = (TextView) view.findViewById(R.id.tv_data_null);
        // This can be null when no list was stored, which is why the delete paths check merchants
        // for null.
        merchants = getAuditMaterials();
        adapter = new SubmitListAdapter2(getActivity());
        emptyView.setText(R.string.no_merchant_need_update);
        setListAdapter(adapter);
        return view;
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        super.onListItemClick(listView, view, position, id);
        if(position != 0) {
            // The adapter's getItem takes the raw list position here, unlike merchants, which is
            // indexed by position minus one.
            MaterialInfoV2Activity.launch(this, ((AuditMaterialModel) listView.getAdapter().getItem(position)).getMerchantId(), false, 2);
        }
    }
}
