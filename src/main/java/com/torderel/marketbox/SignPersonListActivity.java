/*
 * Lists the people who have sign-ins, one row per person, and opens SignPersonDailyRecordActivity
 * for the tapped person. Loading queries all locations for the logged-in user's systemId with an
 * empty date, then reduces the result to the first record seen for each systemId. The first load
 * and pull-to-refresh both go through reloadData. Load-more is disabled and its handler does
 * nothing. The child screen is told to run in proxy-admin mode.
 */
package com.torderel.marketbox;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.adapter.SignRecordAdapter;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.model.OLocationModel;
import com.torderel.marketbox.model.UserModel;
import com.torderel.marketbox.network.callback.ResponseCallback2;
import com.torderel.marketbox.ui.XListView;
import com.torderel.marketbox.util.DialogUtil;

import java.util.ArrayList;

/**
 * lists persons; tapping one opens their daily sign records
 */
public class SignPersonListActivity extends BaseActivity implements AdapterView.OnItemClickListener, XListView.XListViewListener
{

    private XListView listView;
    private TextView emptyView;

    private SignRecordAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_person_record);

        bindViews();
        setupList();
        setListeners();
        startLoading();
    }

    private void bindViews()
    {
        listView = (XListView) findViewById(R.id.xlv);
        emptyView = (TextView) findViewById(R.id.tv_data_null);
    }

    private void setupList()
    {
        setTitle(R.string.daily_record);
        listView.setEmptyView(emptyView);
        adapter = new SignRecordAdapter(this, 0);

        listView.setAdapter(adapter);
        listView.setPullRefreshEnable(true);
        // The whole list arrives in one response, so paging is never turned on.
        listView.setPullLoadEnable(false);
    }

    private void setListeners()
    {
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(this);
    }

    private void startLoading()
    {
        // The dialog is shown before the request so both callbacks can dismiss it.
        progressDialog = DialogUtil.showDialogMessage(this, getString(R.string.loading_wait), true);
        reloadData();
    }

    @Override
    public void onRefresh()
    {
        reloadData();
    }

    @Override
    public void onLoadMore()
    {

    }

    /**
     * The people with sign-ins (system_user_sign_list), one row each; a row opens all of that
     * person's sign-ins.
     */
    private void reloadData()
    {
        UserModel user = IApplication.getInstance().getUserModel();
        MarketApi.getInstance().queryLocations("" + user.getSystemId(), "", user.getAccessToken(),
                new ResponseCallback2<ArrayList<OLocationModel>>() {
                    @Override
                    public void onSuccess(ArrayList<OLocationModel> signs) {
                        DialogUtil.dismissDialog(progressDialog);
                        listView.stopRefresh();
                        // De-duplicates by systemId with a nested scan, keeping the first record
                        // per person. Example: records with systemIds 5, 7, 5 give two rows, 5 and
                        // 7, in that order.
                        ArrayList<OLocationModel> persons = new ArrayList<OLocationModel>();
                        for (OLocationModel sign : signs) {
                            boolean listed = false;
                            for (OLocationModel person : persons) {
                                // The OR keeps scanning after a match; compares the two systemIds
                                // with ==.
                                listed |= person.getSystemId() == sign.getSystemId();
                            }
                            if (!listed) {
                                // Sign time is cleared so the row stands for the person, not one
                                // sign-in.
                                sign.setSignTime(null);
                                persons.add(sign);
                            }
                        }
                        // Clearing first makes a refresh replace the rows instead of appending
                        // duplicates.
                        adapter.clearRecords();
                        adapter.addRecords(persons);
                    }

                    @Override
                    public void onFailure(String errorNo, String errorInfo) {
                        DialogUtil.dismissDialog(progressDialog);
                        listView.stopRefresh();
                        // The format string receives the error text first and the error code
                        // second.
                        DialogUtil.showFormattedToastRes(SignPersonListActivity.this, R.string.error_desc_code, errorInfo, errorNo);
                    }
                });
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        VdsAgent.onItemClick(this, parent, view, position, id);
        OLocationModel model = (OLocationModel) listView.getAdapter().getItem(position);
        startActivity(new Intent(this, SignPersonDailyRecordActivity.class)
                .putExtra("OLocationModel", model)
                .putExtra("proxyAdminFlag", true));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for request code 1 with result code 1.
        if (1 == requestCode && 1 == resultCode)
        {
            reloadData();
        }
    }
}
