/*
 * Lists rent assessment history records page by page, with a header line showing the total debit.
 * onCreate sets up the toolbar, the list with its header, the month label and the callback, then
 * loads page 1. loadPage reads the month from the date view on each call and queries MarketApi
 * with the one shared RentHistoryCallback. showHistory appends each page to the list that the
 * adapter holds and refreshes the list. Pulling from the top clears the list and restarts at page
 * 1, pulling from the bottom asks for the next page, and tapping a row opens
 * RentAssessmentDetailActivity with that row and the month.
 */
package com.torderel.marketbox;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torderel.marketbox.adapter.AssessmentAdapter;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.model.AssessmentSimpleModel;
import com.torderel.marketbox.model.RentHistoryAssessmentModel;
import com.torderel.marketbox.network.callback.ApiCallback;
import com.torderel.marketbox.ui.DividerItemDecoration;
import com.torderel.marketbox.ui.SimpleDataView;
import com.torderel.marketbox.ui.swiperefreshlayout.SwipeRefreshLayout;
import com.torderel.marketbox.ui.swiperefreshlayout.SwipeRefreshLayoutDirection;

import java.util.ArrayList;
import java.util.List;

public class RentAssessmentRecordActivity extends BaseActivity implements AssessmentAdapter.OnItemClickListener, SwipeRefreshLayout.SwipeRefreshListener {
    /**
     * The current page number. It starts at 1, is reset to 1 by a top refresh, and goes up by one
     * with each bottom refresh.
     */
    int pageNo = 1;
    RentHistoryAssessmentModel historyModel;
    /**
     * The same list instance is given to the adapter. It is changed in place and the adapter is
     * then notified.
     */
    List<AssessmentSimpleModel> assessmentList = new ArrayList<>();
    @Bind(R.id.rv_rent_assessment_records)
    RecyclerView mRvRentAssessmentRecords;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.sdv_data)
    SimpleDataView mSdvData;
    TextView cutPaymentView;
    private AssessmentAdapter historyAdapter;
    private ApiCallback<RentHistoryAssessmentModel> requestCallback;
    private LinearLayoutManager layoutManager;
    private String queryMonth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_assessment_record_layout);
        ButterKnife.bind(this);
        setupToolbar();
        setupRecyclerView();
        showQueryMonth();
        setupImageClick();
        // Must run before loadPage, which passes requestCallback to the query.
        createCallback();

        loadPage(pageNo);
    }

    private void showQueryMonth() {
        Intent intent = getIntent();
        if (intent != null){
            String mQueryMonth = intent.getStringExtra("queryMonth");
            if (mQueryMonth != null) {
                // When the queryMonth extra is missing, the date view's own text is left as it is.
                mSdvData.getTextView().setText(mQueryMonth);
            }
        }
    }

    private void setupImageClick() {
        mSdvData.setOnImageClickListener(new DataImageClickListener(this));
    }

    private void setupRecyclerView() {
        historyAdapter = new AssessmentAdapter(assessmentList, this);
        historyAdapter.setOnItemClickListener(this);

        mRvRentAssessmentRecords.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        mRvRentAssessmentRecords.setLayoutManager(layoutManager);

        mRvRentAssessmentRecords.addItemDecoration(new DividerItemDecoration(this,
                LinearLayoutManager.VERTICAL));
        mRvRentAssessmentRecords.setAdapter(historyAdapter);

        // The header is attached through the adapter after setAdapter. Its total-debit TextView is
        // kept in cutPaymentView for showHistory.
        addHeaderView(mRvRentAssessmentRecords);
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }


    private void addHeaderView(RecyclerView mRvRentAssessmentRecords) {

        // Inflating with the RecyclerView as parent but attachToRoot false gives the header
        // correct layout params without adding it as a direct child.
        View headerView = LayoutInflater.from(this).inflate(R.layout.activity_rent_assessment_recycleview_header, mRvRentAssessmentRecords, false);
        cutPaymentView = (TextView) headerView.findViewById(R.id.tv_record_cut_payment);
        historyAdapter.setHeaderView(headerView);
    }

    private void createCallback() {
        requestCallback = new RentHistoryCallback(this);
    }


    final void showHistory(RentHistoryAssessmentModel historyAssessmentModel) {

        // The header total is overwritten with each loaded page's sum, while the rows below
        // accumulate across pages.
        cutPaymentView.setText(Html.fromHtml(getString(R.string.rent_cut_ayment, historyAssessmentModel.getSumDebitAmt())));
        assessmentList.addAll(historyAssessmentModel.getDebitList());
        historyAdapter.notifyDataSetChanged();
    }

    final void loadPage(int pageNo) {
        // The month is re-read on every load and kept in queryMonth, so a row click passes the
        // month of the most recent request.
        queryMonth = mSdvData.getCurentTimeStringNoPoint();
        MarketApi.getInstance().queryRentHistory(pageNo, queryMonth, requestCallback);
    }

    private void setupToolbar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle("考核历史查询");
    }

    @Override
    public void onRefreshDirection(SwipeRefreshLayoutDirection direction) {
        switch (direction) {
            case TOP:
                // After pages 1 to 3 are loaded, a top pull empties the list and sets pageNo back
                // to 1, so only the fresh first page is shown.
                assessmentList.clear();
                pageNo = 1;
                loadPage(pageNo);
                break;
            case BOTTOM:
                // For example, with pageNo at 2 a bottom pull requests page 3, and showHistory
                // appends its rows after the existing ones.
                pageNo++;
                loadPage(pageNo);
                break;
        }
    }

    @Override
    public void onItemClick(int position, AssessmentSimpleModel simpleModel) {
        Bundle bundle = new Bundle();
        // These keys are the same ones RentAssessmentDetailFragment reads from its arguments.
        bundle.putParcelable("extras_rent_assessment_model_item",simpleModel);
        bundle.putString("extras_rent_assessment_model_month",queryMonth);
        RentAssessmentDetailActivity.start(this,bundle);
    }

}
