/*
 * Shows one person's sign-in records as a pull-to-refresh list fetched through a SignRecordRequest
 * in pages of 10. onCreate reads the OLocationModel from the launching intent, builds the list and
 * sends the first page. onResponse appends each page, advances the page counter and enables
 * load-more only when a full page came back. onRefresh resends page 1 and onLoadMore sends the
 * current page, and both do nothing while a request is still running. Tapping a row copies that
 * row's sign time into the shared locationModel and queries locations for that date through
 * MarketApi.
 */
package com.torderel.marketbox;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.adapter.SignRecordAdapter;
import com.torderel.marketbox.api.SignRecordRequest;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.http.ResponseCallback;
import com.torderel.marketbox.http.ResponseModel;
import com.torderel.marketbox.model.OLocationModel;
import com.torderel.marketbox.model.UserModel;
import com.torderel.marketbox.ui.XListView;
import com.torderel.marketbox.util.DialogUtil;

import java.util.ArrayList;

/**
 * @description 显示打卡记录
 */
public class SignPersonDailyRecordActivity extends BaseActivity implements AdapterView.OnItemClickListener, ResponseCallback, XListView.XListViewListener
{

    private XListView listView;
    private TextView emptyView;

    private SignRecordAdapter adapter;
    SignRecordRequest recordRequest;
    /**
     * Next page number to request; it starts at 1 and only grows after a non-empty page arrives.
     */
    private int page = 1;
    OLocationModel locationModel;
    ResultCallback responseCallback = new SignPersonDailyRecordCallback(this);

    @Override
    public void onResponse(ResponseModel model)
    {
        dismissProgress();
        switch (model.enumStatus)
        {
            case SUCCESS:
                // On a refresh the old rows are dropped and the counter is reset before the new
                // rows are added, so after page 1 is added the counter becomes 2.
                if (listView.isRefreshing())
                {
                    adapter.clearRecords();
                    page = 1;
                }
                ArrayList pager = (ArrayList) model.data;
                if (pager != null && pager.size() > 0)
                {
                    adapter.addRecords(pager);
                    page++;
                    // The threshold matches the page size of 10 sent in loadRecords. Example: 10
                    // rows move page from 1 to 2 and keep load-more on; 7 rows turn it off and
                    // show the no-more-data toast.
                    if (pager.size() >= 10)
                    {// 当前页返回数据量大于等于请求量表示还有更多
                        listView.setPullLoadEnable(true);
                    }
                    else
                    {
                        listView.setPullLoadEnable(false);
                        DialogUtil.showLongToastRes(this, R.string.records_toast_nomoredata);
                    }
                }
                else
                {
                    listView.setPullLoadEnable(false);
                    DialogUtil.showLongToastRes(this, R.string.records_toast_nomoredata);
                }
                break;
            case LOGINTIMEOUT:
                logoutAndRedirect();
                break;
            case FAILURE:
                DialogUtil.showFormattedToastRes(this, R.string.error_desc_code, model.data, model.errorCode);
                break;
            default:
                DialogUtil.showLongToastRes(this, R.string.error_network_connection);
                break;
        }
        // Stops the indicator of whichever gesture triggered this response, whatever the status,
        // so failures do not leave the list spinning.
        if (listView.isRefreshing())
            listView.stopRefresh();
        else
            listView.stopLoadMore();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_person_daily_record);
        bindViews();
        setupList();
        setListeners();
        loadRecords();
    }

    private void bindViews()
    {
        listView = (XListView) findViewById(R.id.xlv);
        emptyView = (TextView) findViewById(R.id.tv_data_null);
    }

    private void setupList()
    {
        // The intent must carry an "OLocationModel" parcelable, or the next line dereferences
        // null. With proxyAdminFlag true, as the person list sends it, the title becomes that
        // person's name.
        locationModel = getIntent().getParcelableExtra("OLocationModel");
        locationModel.setHasAdmin(getIntent().getBooleanExtra("proxyAdminFlag", false));
        if (locationModel.getHasAdmin())
        {
            setTitle(locationModel.getUserName());
        }
        else
        {
            setTitle(R.string.daily_record);
        }
        adapter = new SignRecordAdapter(this, 1);
        listView.setAdapter(adapter);
        listView.setPullRefreshEnable(true);
        // Load-more stays off until the first response shows a full page.
        listView.setPullLoadEnable(false);
        listView.setEmptyView(emptyView);
    }

    private void setListeners()
    {
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(this);
    }

    private void loadRecords()
    {
        // onRefresh and onLoadMore reuse this request object, so this must run before either
        // gesture can fire.
        recordRequest = new SignRecordRequest(10, page, locationModel);
        recordRequest.setCallback(this);
        recordRequest.send();
        progressDialog = DialogUtil.showDialogMessageRes(this, R.string.loading_wait, true);
    }

    @Override
    public void onRefresh()
    {
        // While a request is in flight, the refresh gesture is stopped at once instead of being
        // queued. The page counter is not reset here; onResponse resets it because the list is
        // still refreshing.
        if (!recordRequest.isRunning())
        {
            recordRequest.setPage(Integer.valueOf(1));
            recordRequest.send();
        }
        else
        {
            listView.stopRefresh();
        }
    }

    @Override
    public void onLoadMore()
    {
        // No stopLoadMore here; the running request's response stops the indicator instead.
        if (!recordRequest.isRunning())
        {
            recordRequest.setPage(Integer.valueOf(page));
            recordRequest.send();
        }
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        VdsAgent.onItemClick(this, parent, view, position, id);
        OLocationModel model = (OLocationModel) listView.getAdapter().getItem(position);
        // Overwrites the shared model's sign time so requestSignDetail and the query below use the
        // tapped row's date.
        locationModel.setSignTime(model.getSignTime());
        requestSignDetail(locationModel.getSignTime());
    }

    private void requestSignDetail(String date)
    {
        showProgress(getString(R.string.load_waiting), true);
        SignDetailCallback callback = new SignDetailCallback(this, date);
        UserModel user = IApplication.getInstance().getUserModel();
        // The system id is turned into a string by concatenation, and the result goes to a
        // SignDetailCallback that carries the same date.
        MarketApi.getInstance().queryLocations("" + locationModel.getSystemId(), locationModel.getSignTime(), user.getAccessToken(), callback);
    }

}
