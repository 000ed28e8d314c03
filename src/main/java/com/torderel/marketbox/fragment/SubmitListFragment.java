/*
 * Shows the paged list of merchants returned for status "1". It has the same refresh and load-more
 * flow as MaterialListFragment: SubmitListRefreshListener calls loadMaterials, and
 * SubmitListCallback gets the results. It uses SubmitListAdapter, keeps its list in the base
 * class's shared slot, and has no delete action. onCreateView must create the adapter and empty
 * view before onActivityCreated attaches the refresh listener.
 */
package com.torderel.marketbox.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.torderel.marketbox.AuditMaterialFragment;
import com.torderel.marketbox.R;
import com.torderel.marketbox.adapter.SubmitListAdapter;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.model.AuditMaterialModel;
import com.torderel.marketbox.mymerchant.MaterialInfoV2Activity;
import com.torderel.marketbox.ui.XListView;

import java.util.List;

@SuppressLint("ValidFragment")
public class SubmitListFragment extends AuditMaterialFragment implements AbsListView.OnScrollListener {
    XListView listView;
    SubmitListAdapter adapter;
    TextView emptyView;
    /**
     * Starts as the base class's shared list; setMaterials replaces it.
     */
    List<AuditMaterialModel> materials;
    /**
     * Pages are counted from 1. Refresh resets pageIndex, and load more increments it before
     * asking.
     */
    int pageSize = 10, pageIndex = 1;//数据长度

    public SubmitListFragment() {
    }

    /**
     * Stores the list in the shared slot that onCreateView reads back.
     */
    public SubmitListFragment(List<AuditMaterialModel> materials) {
        super.setSharedAuditMaterials(materials);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The content list must be an XListView for this cast to work.
        listView = (XListView) getContentListView();
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(loadMoreListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_my_merchant_list, container, false);
        emptyView = (TextView) rootView.findViewById(R.id.tv_data_null);
        materials = super.getSharedAuditMaterials();
        adapter = new SubmitListAdapter(getActivity());
        attachAdapter(adapter);
        return rootView;
    }

    /**
     * A null list is ignored. The adapter must already exist, so call this only after
     * onCreateView.
     */
    public void setMaterials(List<AuditMaterialModel> materials) {
        if (materials != null) {
            this.materials = materials;
            adapter.setItems(this.materials);
        }
    }

    /**
     * LOAD_MORE goes to the callback as its mode. "1" selects which merchants the server returns.
     */
    final void loadMaterials(int pageSize, int pageNum, int LOAD_MORE) {
        SubmitListCallback callback = new SubmitListCallback(this, LOAD_MORE);
        MarketApi.getInstance().queryMerchantList(pageSize, pageNum, "1", callback);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Built when the fragment is constructed, so it is set before onActivityCreated attaches it.
     */
    private XListView.XListViewListener loadMoreListener = new SubmitListRefreshListener(this);

    @Override
    public void onItemClicked(ListView l, View v, int position, long id) {
        super.onItemClicked(l, v, position, id);
        // Position 0 is not a merchant row. The last argument is 1 here and 2 in
        // MaterialListFragment.
        if (position != 0) {
            MaterialInfoV2Activity.start(this, (((AuditMaterialModel) l.getAdapter().getItem(position)).getMerchantId()), 1);
        }
    }
}
