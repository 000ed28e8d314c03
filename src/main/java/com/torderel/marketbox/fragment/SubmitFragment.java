/*
 * Lists the merchants queried with status "1" in an XListView that pages through them.
 * onCreateView creates the adapter and picks up any list given to the constructor, and
 * onActivityCreated turns on pull-to-refresh and load-more, with SubmitPullListener handling both.
 * loadPage sends the query together with a page mode, and SubmitListCallback receives the result;
 * updateList swaps a new list into the adapter.
 */
package com.torderel.marketbox.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.torderel.marketbox.BaseListFragment;
import com.torderel.marketbox.R;
import com.torderel.marketbox.adapter.SubmitListAdapter;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.model.AuditMaterialModel;
import com.torderel.marketbox.mymerchant.MaterialInfoV2Activity;
import com.torderel.marketbox.ui.XListView;

import java.util.List;

/**
 * The submitted tab of MyMerchantActivity: merchants queried with status "1", with pull-to-refresh
 * and paging. A row opens the material in take-back mode (flag 1).
 */
@SuppressLint("ValidFragment")
public class SubmitFragment extends BaseListFragment {

    TextView emptyView;
    XListView listView;
    SubmitListAdapter adapter;
    /**
     * Rows requested per page.
     */
    int pageSize = 10;
    /**
     * Pages count from 1.
     */
    int pageNumber = 1;
    List<AuditMaterialModel> materials;

    public SubmitFragment() {
        super();
    }

    /**
     * The list is stored through setAuditMaterials and read back in onCreateView.
     */
    public SubmitFragment(List<AuditMaterialModel> materials) {
        super();
        setAuditMaterials(materials);
    }

    /**
     * A null list is ignored and keeps the current rows; the adapter exists only after
     * onCreateView, so this must not run before it.
     */
    public void updateList(List<AuditMaterialModel> materials) {
        if (materials != null) {
            this.materials = materials;
            adapter.setItems(materials);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_my_merchant_list, container, false);
        emptyView = (TextView) view.findViewById(R.id.tv_data_null);
        materials = getAuditMaterials();
        adapter = new SubmitListAdapter(getActivity());
        setListAdapter(adapter);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getListView works only once the view exists, which is why the list is set up here and
        // not in onCreateView.
        listView = (XListView) getListView();
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(new SubmitPullListener(this));
    }

    final void loadPage(int pageSize, int pageNumber, int pageMode) {
        MarketApi.getInstance().queryMerchantList(pageSize, pageNumber, "1", new SubmitListCallback(this, pageMode));
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        super.onListItemClick(listView, view, position, id);
        // Position 0 opens nothing. Items are looked up through the list view's own adapter at the
        // same position, not through the fragment's adapter field.
        if (position != 0) {
            AuditMaterialModel model = (AuditMaterialModel) listView.getAdapter().getItem(position);
            // The boolean is true only when the level is exactly "4", so a null level gives false.
            MaterialInfoV2Activity.launch(this, model.getMerchantId(), "4".equals(model.getLevel()), 1);
        }
    }
}
