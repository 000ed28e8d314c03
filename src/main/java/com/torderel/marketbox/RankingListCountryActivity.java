/*
 * Shows one month's ranking and lets the user move between months with the arrow buttons. The
 * displayed title text ("yyyy年MM月") holds the current month: each click parses it back to a
 * timestamp, moves it into the previous or next month, then redraws the title and calls
 * loadRankData with the "yyyyMM" month. rank_type chooses between two MarketApi queries, and both
 * report to the same RankCountryCallback. The next arrow is kept off for months at or beyond the
 * month in which the screen was opened, and the previous arrow is tied to a fixed earliest month.
 */
package com.torderel.marketbox;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.adapter.RankAdapter;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.model.PerformanceRankModel;
import com.torderel.marketbox.network.callback.ResponseCallback2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RankingListCountryActivity extends BaseActivity implements View.OnClickListener {

    RankAdapter rankAdapter;

    private ImageButton prevButton, nextButton;
    private TextView dateText;
    TextView noticeText, noDataText;
    ListView listView;
    private SimpleDateFormat titleFormat;

    /**
     * Both are set to the moment the screen opened. selectedTime is never changed after that and
     * is the upper bound for the next arrow.
     */
    private long selectedTime, startTime;
    private SimpleDateFormat monthFormat;
    int rankType;

    private Date currentDate;
    private String titleText, monthText;
    PerformanceRankModel rankModel;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rankinglist);
        // Views must be found first, because initData writes the title and initDates disables
        // nextButton.
        initViews();
        initData();
        setListeners();

        loadInitial();

    }


    private void initViews() {
        prevButton = (ImageButton) findViewById(R.id.ibtn_left_arrow);
        nextButton = (ImageButton) findViewById(R.id.ibtn_right_arrow);
        dateText = (TextView) findViewById(R.id.tv_date);
        noDataText = (TextView) findViewById(R.id.tv_data_null);
        noticeText = (TextView) findViewById(R.id.tv_notice);
        listView = (ListView) findViewById(R.id.lv);
    }

    private void initData() {
        // 1 means nationwide ranking; any other value, including a missing extra (0), means the
        // total trade ranking.
        rankType = getIntent().getIntExtra("rank_type", 0);
        if (1 == rankType) {
            setTitle(R.string.rank_nationwide);
        } else {
            setTitle(R.string.title_total_trade_rank);
        }
        initDates();
        dateText.setText(titleText);
    }

    private void initDates() {
        currentDate = new Date();
        startTime = currentDate.getTime();
        selectedTime = startTime;
        // "yyyyMM" is the month format sent to the API, and "yyyy年MM月" is the format shown on
        // screen and parsed back in parseDisplayedMonth.
        monthFormat = new SimpleDateFormat("yyyyMM");
        titleFormat = new SimpleDateFormat("yyyy年MM月");
        titleText = titleFormat.format(currentDate);
        monthText = monthFormat.format(currentDate);
        // 当前月已经选择，故把下一步设为不可用
        nextButton.setEnabled(false);
    }

    private void setListeners() {
        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    private void loadInitial() {
        loadRankData();
    }


    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        boolean result = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(result));
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 查询排行榜数据
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void loadRankData() {
        // Whatever the rank type, the request carries the signed-in user's token and the month
        // from monthText.
        this.showProgress(this.getString(R.string.load_waiting), true);
        String month = monthText;

        if (1 == rankType) {
            MarketApi.getInstance().queryMonthlyStatement(IApplication.getInstance()
                    .getUserModel()
                    .getAccessToken(), month, rankCallback);
        } else {
            MarketApi.getInstance().queryMonthlyReport(IApplication.getInstance()
                    .getUserModel()
                    .getAccessToken(), month, rankCallback);
        }
    }

    /**
     * This is a field initializer, so it runs when the activity is constructed, before onCreate
     * calls loadRankData.
     */
    ResponseCallback2 rankCallback = new RankCountryCallback(this);

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int viewId = v.getId();
        // This yields the first instant of the displayed month. If parsing fails it is 0, and the
        // step below is applied to that value.
        long tempDate = parseDisplayedMonth();
        switch (viewId) {
            case R.id.ibtn_left_arrow:
                // 3 days early than the start day of this month
                tempDate -= (long) 24 * 3 * 3600 * 1000;
                break;

            case R.id.ibtn_right_arrow:
                // 31 days later than the start day of this month
                tempDate += 2678400000L;
                break;
            default:
                break;
        }

        if (null != prevButton) {
            // Previous stays enabled only while the new month's timestamp is strictly later than
            // the start of a fixed earliest month.
            if (isBeyondLimit(tempDate)) {
                prevButton.setEnabled(true);
            } else {
                prevButton.setEnabled(false);
            }
        }

        if (null != nextButton) {
            // selectedTime is the moment the screen opened; next is disabled once the target
            // month reaches that moment's month.
            if (monthFormat.format(new Date(tempDate))
                    .compareTo(monthFormat.format(new Date(selectedTime))) >= 0) {
                nextButton.setEnabled(false);
            } else {
                nextButton.setEnabled(true);
            }
        }

        // The displayed text is the only stored position, and the next click parses it again.
        monthText = monthFormat.format(new Date(tempDate));
        titleText = titleFormat.format(new Date(tempDate));

        dateText.setText(titleText);

        loadRankData();
    }


    /**
     * 时间转换（文本转成long型）
     *
     * @return long
     */
    private long parseDisplayedMonth() {
        // 0 is returned when the title text cannot be parsed as "yyyy年MM月".
        long displayedDate = 0;

        try {
            String strDisplayedMonth = dateText.getText().toString().trim();

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月");
            Date displayedMonth = dateFormat.parse(strDisplayedMonth);
            displayedDate = displayedMonth.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return displayedDate;
    }

    /**
     * 月份是否大于最小月
     *
     * @param dateLong
     * @return boolean
     */
    private boolean isBeyondLimit(long dateLong) {
        // This returns false when the fixed month cannot be parsed, which disables the previous
        // arrow.
        boolean dateExceed = false;

        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月");
            Date originDate = dateFormat.parse("2014年07月");
            long originDateLong = originDate.getTime();

            Log.d("dateExceed", "dateExceed: " + originDateLong + "_____" + dateLong);

            if (originDateLong < dateLong) {
                dateExceed = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateExceed;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The ranking is reloaded only for request code 1 returning result code 1.
        if (1 == requestCode && 1 == resultCode) loadRankData();
    }

}
