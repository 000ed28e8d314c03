/*
 * Lists the user's account trade flow page by page in an XListView with pull-to-refresh and
 * load-more, and opens a detail screen for a tapped record. onCreate shows a progress dialog and
 * queries page 1 through MarketApi. onRefresh resets pageIndex to 1, and onLoadMore increments it
 * before querying again. All three queries use the same TradeRecordCallback, which is built with
 * this activity, and the list data lives in recordItems behind recordAdapter.
 */
package com.torderel.marketbox.useraccount;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.BaseStuffActivity;
import com.torderel.marketbox.R;
import com.torderel.marketbox.adapter.AccountRecordAdapter;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.model.AccountTradeDetailModel;
import com.torderel.marketbox.model.UserModel;
import com.torderel.marketbox.network.callback.ResponseCallback2;
import com.torderel.marketbox.ui.XListView;

import java.util.ArrayList;

public class UserAccountRecordActivity extends BaseStuffActivity implements AdapterView.OnItemClickListener, XListView.XListViewListener {

    XListView recordListView;
    private TextView emptyTipView;

    private UserModel userModel;

    /**
     * This is the 1-based page number sent with each query. A refresh resets it to 1 and each
     * load-more adds one, so three load-mores after a refresh ask for page 4.
     */
    private int pageIndex = 1;
    /**
     * 是否处于刷新或加载更多状态
     */
    boolean loading = false;
    ArrayList<AccountTradeDetailModel> recordItems;
    AccountRecordAdapter recordAdapter;
    /**
     * Cleared on the first item click and set again only in onResume, so further taps are ignored
     * until the screen returns to the foreground.
     */
    private boolean itemClickEnabled = true;

    ResponseCallback2 responseCallback = new TradeRecordCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_account_record);
        setupActionBar();
        initListView();

        showProgress(this.getString(R.string.user_account_record_loading), true);

        recordItems = new ArrayList<AccountTradeDetailModel>();
        loading = true;
        MarketApi.getInstance().queryTradeFlow(
                IApplication.getInstance().getUserModel().getAccessToken(),
                pageIndex, responseCallback);

        userModel = IApplication.getInstance().getUserModel();
        // The adapter is built on the same recordItems list, so records added to that list appear
        // once the adapter is notified.
        recordAdapter = new AccountRecordAdapter(this, recordItems, userModel);
        recordListView.setAdapter(recordAdapter);
        recordListView.setOnItemClickListener(this);
    }

    private void setupActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The title is set only when getSupportActionBar() is non-null.
            setTitle(R.string.user_account_info_record);
        }
    }

    private void initListView() {
        recordListView = (XListView) findViewById(R.id.trans_record_lv);
        emptyTipView = (TextView) findViewById(R.id.tv_data_null);
        recordListView.setPullRefreshEnable(true);
        emptyTipView.setText(R.string.user_account_record_info_tips);
        // The list shows this tip in place of rows while the adapter has no items.
        recordListView.setEmptyView(emptyTipView);
        recordListView.setXListViewListener(this);
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        MarketApi.getInstance().queryTradeFlow(
                IApplication.getInstance().getUserModel().getAccessToken(),
                pageIndex, responseCallback);
    }

    @Override
    public void onLoadMore() {
        pageIndex++;
        MarketApi.getInstance().queryTradeFlow(
                IApplication.getInstance().getUserModel().getAccessToken(),
                pageIndex, responseCallback);
    }

    @Override
    @Instrumented
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        if (itemClickEnabled) {
            itemClickEnabled = false;

            // position 0 is the list header
            if (position != 0) {

                Intent intent = new Intent(UserAccountRecordActivity.this, UserAccountRecordInfoActivity.class);
                Bundle bundle = new Bundle();
                AccountTradeDetailModel record = recordItems.get(position - 1);
                // The record travels as a Serializable inside a nested Bundle stored under
                // "AccountTradeDetailBundle". The detail screen must unpack that bundle and then
                // read the "AccountTradeDetailModel" key.
                bundle.putSerializable("AccountTradeDetailModel", record);
                intent.putExtra("AccountTradeDetailBundle", bundle);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-opens the click gate, so a tap works again after returning from the detail screen.
        itemClickEnabled = true;
    }
}
