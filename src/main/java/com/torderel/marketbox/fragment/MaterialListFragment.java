/*
 * Shows the paged list of merchants returned for status "3" in a pull-to-refresh list.
 * MaterialListRefreshListener calls loadMaterials, and MaterialListCallback writes the results
 * into materials, adapter, emptyView and pageIndex. A long press goes through
 * MaterialLongClickListener to a confirm dialog; deleteMerchant sends the delete request.
 * MerchantDeleteCallback then dismisses progressDialog and removes the item at selectedPosition.
 * onCreateView must create the adapter and the empty view before onActivityCreated attaches the
 * listeners that use them.
 */
package com.torderel.marketbox.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.torderel.marketbox.R;
import com.torderel.marketbox.AuditMaterialFragment;
import com.torderel.marketbox.adapter.SubmitListAdapter2;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.model.AuditMaterialModel;
import com.torderel.marketbox.mymerchant.MaterialInfoV2Activity;
import com.torderel.marketbox.network.callback.ResponseListener;
import com.torderel.marketbox.ui.XListView;
import com.torderel.marketbox.util.DialogUtils;

import java.util.List;

@SuppressLint("ValidFragment")
public class MaterialListFragment extends AuditMaterialFragment implements AbsListView.OnScrollListener {
    /**
     * Set in onActivityCreated; null before that.
     */
    XListView listView;
    SubmitListAdapter2 adapter;
    TextView emptyView;
    /**
     * The list the adapter shows; it starts as the base class's list and the load callback
     * replaces it.
     */
    List<AuditMaterialModel> materials;
    MaterialDialog progressDialog;
    /**
     * Index into materials that MerchantDeleteCallback removes once a delete succeeds.
     */
    int selectedPosition;
    /**
     * Pages are counted from 1. Refresh resets pageIndex to 1, and load more increments it before
     * asking.
     */
    int pageSize = 10, pageIndex = 1;//数据长度

    public MaterialListFragment() {
    }

    /**
     * Gives the list to the base class; onCreateView reads it back into materials.
     */
    public MaterialListFragment(List<AuditMaterialModel> materials) {
        super.setAuditMaterials(materials);
    }

    /**
     * One callback serves every delete, so its state lives on this fragment.
     */
    private ResponseListener deleteCallback = new MerchantDeleteCallback(this);

    /**
     * A null list is ignored. The adapter must exist, so this only works after onCreateView.
     */
    public void setMaterials(List<AuditMaterialModel> materials) {
        if (materials != null) {
            this.materials = materials;
            adapter.setItems(this.materials);
        }
    }

    /**
     * LOAD_MORE is the mode the callback uses to choose between replacing and appending. "3"
     * selects which merchants the server returns.
     */
    final void loadMaterials(int pageSize, int pageNum, int LOAD_MORE) {
        MaterialListCallback callback = new MaterialListCallback(this, LOAD_MORE);
        MarketApi.getInstance().queryMerchantList(pageSize, pageNum, "3", callback);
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
        // The content list must be an XListView for this cast to work.
        listView = (XListView) getContentListView();
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(loadMoreListener);
        listView.setOnItemLongClickListener(new MaterialLongClickListener(this));
    }

    /**
     * Created when the fragment is constructed, so it is ready when onActivityCreated attaches it.
     */
    private XListView.XListViewListener loadMoreListener = new MaterialListRefreshListener(this);

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Menu.NONE is the id 0 this branch handles.
            case Menu.NONE:
                if (materials != null && materials.size() > 0) {
                    int position = ((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position;
                    // List positions run one ahead of materials indexes, as onItemClicked also
                    // shows by skipping position 0. Position 3 deletes materials.get(2).
                    deleteMerchant(materials.get(position - 1).getMerchantId());
                }
                break;
        }
        return super.onContextItemSelected(item);
    }

    void deleteMerchant(String merchantId) {
        // Shown until a MerchantDeleteCallback path dismisses it.
        progressDialog = DialogUtils.createDialog(getActivity(), R.string.load_waiting, true);
        // The delete is sent through the detail query with the "delete_merchant" action.
        MarketApi.getInstance().queryMerchantDetail(IApplication.getInstance().getUserModel().getAccessToken(),
                "delete_merchant", merchantId, deleteCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_my_merchant_list, container, false);
        emptyView = (TextView) rootView.findViewById(R.id.tv_data_null);
        materials = super.getAuditMaterials();
        adapter = new SubmitListAdapter2(getActivity());
        // The default empty text; load errors overwrite it.
        emptyView.setText(R.string.no_merchant_need_update);
        attachAdapter(adapter);
        return rootView;
    }

    @Override
    public void onItemClicked(ListView l, View v, int position, long id) {
        super.onItemClicked(l, v, position, id);
        // Position 0 is not a merchant row, so taps on it open nothing.
        if (position != 0) {
            MaterialInfoV2Activity.start(this, (((AuditMaterialModel) l.getAdapter().getItem(position)).getMerchantId()), 2);
        }
    }
}
