/*
 * Bottom-tab fragment that shows the signed-in user's monthly performance board and opens ranking
 * and report pages in the in-app browser. Each onStart and each tab selection calls
 * loadUserPerformance, which asks MarketApi for the current month's figures. PartnerListCallback
 * holds the fragment weakly and hands the returned list to showRanking, which picks the zero or
 * non-zero board and passes the values to showPerformance for formatting. The system type in the
 * application's UserModel decides which boards, labels and page URLs apply. ButterKnife binds the
 * views in onCreateView and unbinds them in onDestroyView, after which the callback skips updates.
 */
package com.torderel.marketbox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.base.IApplication;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.base.TabFragment;
import com.torderel.marketbox.inner.browser.InnerBrowserActivity;
import com.torderel.marketbox.model.UserModel;
import com.torderel.marketbox.network.callback.ResponseCallback2;
import com.torderel.marketbox.ui.BottomTabView;
import com.torderel.marketbox.util.StringUtils;
import com.orhanobut.logger.Logger;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.TreeMap;

/**
 * 合作伙伴排行榜主页面
 */
public class PartnerFragment extends TabFragment implements View.OnClickListener {
    /**
     * Single shared instance handed out by getInstance.
     */
    private static PartnerFragment instance;
    private BottomTabView bottomTab;
    @Bind(R.id.fl_instant_num_of_user)
    FrameLayout mFlInstantNumOfUser;
    @Bind(R.id.fl_instant_trade_total)
    FrameLayout mFlInstantTradeTotal;
    @Bind(R.id.ll_zero_board)
    LinearLayout mLlZeroBoard;
    @Bind(R.id.ll_none_zero_board)
    LinearLayout mLlNoneZeroBoard;
    @Bind(R.id.tv_month)
    TextView mTvMonth;
    @Bind(R.id.tv_merchant_applied)
    TextView mTvMerchantApplied;
    @Bind(R.id.tv_total_trade)
    TextView mTvTotalTrade;
    @Bind(R.id.tv_compare_rate)
    TextView mTvCompareRate;
    @Bind(R.id.tv_num_of_applied)
    TextView mTvNumOfApplied;
    @Bind(R.id.tv_ranking_list)
    TextView mTvRankingList;
    @Bind(R.id.tv_query_bonus)
    TextView mTvQueryBonus;
    @Bind(R.id.ll_bonus_query)
    LinearLayout mLlBonusQuery;
    //交易汇总
    @Bind(R.id.ll_transaction_summary)
    LinearLayout mLlTransactionSummary;
    @Bind(R.id.ll_rent_assessment_records)
    LinearLayout mRentAssessmentRecordsLl;

    private View rootView;

    /**
     * Creates the fragment on the first call and returns that same object on every later call.
     */
    public static PartnerFragment getInstance() {
        if (null == instance) {
            synchronized (PartnerFragment.class) {
                instance = new PartnerFragment();
            }
        }
        return instance;
    }

    @Override
    public View createTabView(Context context, LayoutInflater inflater, View parent) {
        // Inflated with attachToRoot false, so the view is returned unattached to parent for the
        // caller to place.
        bottomTab = (BottomTabView) inflater.inflate(R.layout.layout_bottom_tab_view, (ViewGroup) parent, false);
        bottomTab.setIconRes(R.drawable.ic_partner_selector);
        bottomTab.setTypeName(R.string.tab_data);
        return bottomTab;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_partner, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Visibility is set before listeners are attached; both use the fields ButterKnife bound
        // in onCreateView.
        handleVisivilityForSystem();//判断是否隐藏下级顶级榜
        bindListeners();
    }

    /**
     * 根据类型判断TextView的隐藏与否
     * systemType 属于 1 的时候 不显示 排行榜 和 零案数据看板
     */
    private void handleVisivilityForSystem() {
        // Direct-sale users get the bonus query link instead of the ranking list, and neither data
        // board is shown; other users get the ranking list, and showRanking later picks their
        // board.
        if (UserModel.SYSTEM_TYPE_DIRECT_SALE == (IApplication.getInstance().getUserModel().getSystemType())) {
            mTvRankingList.setVisibility(View.GONE);
            mTvQueryBonus.setVisibility(View.VISIBLE);
            mLlZeroBoard.setVisibility(View.GONE);
            mLlNoneZeroBoard.setVisibility(View.GONE);
        } else {
            mTvRankingList.setVisibility(View.VISIBLE);
            mTvQueryBonus.setVisibility(View.GONE);
        }
    }

    private void bindListeners() {
        mFlInstantNumOfUser.setOnClickListener(this);
        mFlInstantTradeTotal.setOnClickListener(this);
        mLlTransactionSummary.setOnClickListener(this);
        mTvRankingList.setOnClickListener(this);
        mTvQueryBonus.setOnClickListener(this);
        mLlBonusQuery.setOnClickListener(this);
        mRentAssessmentRecordsLl.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        loadUserPerformance();
    }

    /**
     * 调用rest接口查询用户排行
     */
    private void loadUserPerformance() {
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so 1 is added before padTwoDigits; in March this gives 3,
        // appended after the four-digit year.
        String queryMonth = cal.get(Calendar.YEAR) + StringUtils.padTwoDigits(cal.get(Calendar.MONTH) + 1);
        Logger.d("getUserPerformance queryMonth = ", queryMonth);
        String accessToken = IApplication.getInstance().getUserModel().getAccessToken();


        // The response arrives later through the callback, which calls showRanking only while the
        // fragment and its views still exist.
        MarketApi.getInstance().queryMonthlyDates(queryMonth, accessToken, createPerformanceCallback());
    }

    private ResponseCallback2<List<String>> createPerformanceCallback() {
        // A static callback holding a weak reference keeps a pending request from keeping the
        // fragment alive.
        return new PartnerListCallback(this);
    }

    /**
     * 处理用户排行显示
     *
     * @param values
     */
    void showRanking(List<String> values) {
        Logger.e("-----排行榜-----返回的list----" + values.toString());

        // The list is read by position, so it needs at least five entries: 0 new users, 1 growth
        // rate, 2 date string, 4 month trade total.
        String monthUserSize = values.get(0); // 当月新增用户数
        String compateRate = values.get(1); // 同比增长率
        String monthInfo = values.get(2); // 月份string 判断月初月中月末 从而获取月份
        String totalTrade = values.get(4); //月成交额
        int month = parseMonth(monthInfo);
        // A non-empty count other than "0" selects the non-zero board; an empty or "0" count
        // selects the zero board.
        if (StringUtils.isNotEmpty(monthUserSize) && !"0".equals(monthUserSize)) {


            mLlZeroBoard.setVisibility(View.GONE);//不显示零案数据看板，显示 ll_none_zero_board
            mLlNoneZeroBoard.setVisibility(View.VISIBLE);

            if (!"0".equals(compateRate)) {
                // The growth rate keeps only its integer part, e.g. "12.75" becomes "12"; this
                // trimming happens only when the user count is non-zero.
                if (compateRate.indexOf('.') != -1) {
                    compateRate = (String) compateRate.subSequence(0, compateRate.indexOf('.'));
                }
            }

        } else {
            mLlZeroBoard.setVisibility(View.VISIBLE);
            mLlNoneZeroBoard.setVisibility(View.GONE);
        }

        //systemType 属于 1 的时候 两个数据看板都不显示
        if (UserModel.SYSTEM_TYPE_DIRECT_SALE == (IApplication.getInstance().getUserModel().getSystemType())) {
            mLlZeroBoard.setVisibility(View.GONE);
            mLlNoneZeroBoard.setVisibility(View.GONE);
        }

        showPerformance(monthUserSize, compateRate, totalTrade, month);
    }

    private void showPerformance(String monthUserSize, String compateRate, String totalTrade, int month) {
        try {
            // 显示月份信息
            showMonthLabel(month);
            // A "0" count is shown as is; any other count goes through StringUtils.formatCount.
            if (!"0".equals(monthUserSize)) {

                monthUserSize = StringUtils.formatCount(monthUserSize);
            }
            mTvNumOfApplied.setText(monthUserSize);

            mTvCompareRate.setText(compateRate + "%");

            // 本月已新增4家
            String userSizeStr = String.format(getResources().getString(R.string.merchant_applied_this_month), month, monthUserSize);
            mTvMerchantApplied.setText(userSizeStr);
            // Below 10000 the amount is shown in yuan; from 10000 up it is divided by 10000 and
            // shown with the wan-yuan text, e.g. "25000" becomes "2.5".
            if (10000 > (Double.parseDouble(totalTrade))) {
                //10000以下
                String total = StringUtils.formatAmount(totalTrade);

                String totalTradeStr = String.format(getResources().getString(R.string.total_trade_this_month), month) +
                        String.format(getResources().getString(R.string.total_trade_this_month_yuan), total);

                mTvTotalTrade.setText(totalTradeStr);
            } else { //10000以上
                String total = StringUtils.formatAmount(String.valueOf((Double.parseDouble(totalTrade)) / 10000.00));


                String totalTradeWanStr = String.format(getResources().getString(R.string.total_trade_this_month), month) +
                        String.format(getResources().getString(R.string.total_trade_this_month_wan_yuan), total);
                mTvTotalTrade.setText(totalTradeWanStr);
            }

        } catch (ParseException e) {
            // Reached when a StringUtils formatter throws ParseException: the count is shown as
            // received, and the trade total is cut to its integer part, e.g. "1234.56" gives 1234
            // before formatNumber.
            mTvMerchantApplied.setText(monthUserSize);
            mTvTotalTrade.setText(StringUtils.formatNumber("" + new Double(totalTrade).intValue()));
            e.printStackTrace();
        }
    }

    private void showMonthLabel(int month) {
        // Only months 2 to 11 get a numbered label; 0 from a failed parse, 1 and 12 all use the
        // generic this-month label.
        if (1 < month && 12 > month) {
            //如果月份真实有效，则显示是几月
            mTvMonth.setText(String.valueOf(month) + getResources().getString(R.string.monthly_merchants_applied));
            return;
        }
        //如果月份是0或者1、12月，则用默认的统称
        mTvMonth.setText(getResources().getString(R.string.this_monthly_merchants_applied));
    }

    /**
     * 获取当月月份
     * 如果当前今天为该月1号，则显示上月数据。
     * 如果当前是3月17号，则显示3月的数据。
     *
     * @param monthInfo 日期字符串
     * @return
     */
    private int parseMonth(String monthInfo) {
        Calendar calendar = Calendar.getInstance();
        int month = 0;
        // "0" means no date was sent, so the month comes from today instead of from monthInfo.
        if (!"0".equals(monthInfo)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                // monthInfo must match yyyy-MM-dd HH:mm:ss; if parsing fails, month stays 0 and
                // the generic label is shown.
                calendar.setTime(sdf.parse(monthInfo));
                month = (calendar.get(Calendar.MONTH) + 1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            // On any day but the 1st the current month is used; on the 1st the previous month is
            // shown.
            if (1 != calendar.get(Calendar.DAY_OF_MONTH)) {
                month = (calendar.get(Calendar.MONTH) + 1);
            } else {
                // Because MONTH is zero-based, its raw value is already last month's number: on
                // the 1st of March MONTH is 2, giving February; in January MONTH is 0, so 12 is
                // used.
                month = 0 < calendar.get(Calendar.MONTH) ? calendar.get(Calendar.MONTH) : 12;
            }
        }
        return month;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields, and PartnerListCallback checks mTvMonth for that
        // before updating.
        ButterKnife.unbind(this);
        rootView = null;
    }

    @Instrumented
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The user is read once per click and passed to the page launchers, which take tokens and
        // ids from it.
        UserModel user = IApplication.getInstance().getUserModel();
        switch (v.getId()) {
            //新增商户排名
            case R.id.fl_instant_num_of_user:
                openNewMerchantRank(user);
                break;
            //交易额排名
            case R.id.fl_instant_trade_total:
                openTradeRank(user);
                break;
            //交易额汇总
            case R.id.ll_transaction_summary:
                openGatherTrade(user);
                break;
            //排行榜
            case R.id.tv_ranking_list:
                // The ranking list is a native screen, while most other entries open web pages.
                Intent toRankingIntent = new Intent();
                toRankingIntent.setClass(getActivity(), RankingListActivity.class);
                startActivity(toRankingIntent);
                break;

            //代理商分润查询
            case R.id.tv_query_bonus:
                openBonusQuery(user, false);
                break;
            //佣金排行
            case R.id.ll_bonus_query:
                openBonusRank(user);
                break;
            //租金考核表
            case R.id.ll_rent_assessment_records:
                startActivity(new Intent(getActivity(), RentAssessmentRecordsActivity.class));
                break;
            default:
                break;
        }
    }

    private void openBrowserWithToken(UserModel user,
                                      String url, String title, int titleId, boolean isLandscape) {
        // TreeMap keeps the header names sorted; access_token and systemId are sent for every
        // user, and proxy users also send proxyAdminFlag and proxyId.
        TreeMap<String, String> headers = new TreeMap<>();
        headers.put("access_token", user.getAccessToken());
        headers.put("systemId", "" + user.getSystemId());
        switch (user.getSystemType()) {
            case UserModel.SYSTEM_TYPE_PROXY://业务员
                headers.put("proxyAdminFlag", user.getProxyAdminFlag());
                headers.put("proxyId", "" + user.getProxyId());
                break;
            default:
                break;
        }
        // title is a page route such as "#/bonus" or null, forwarded with the resolved titleId
        // string and the orientation flag.
        InnerBrowserActivity.launchFull(getActivity(), url, title,
                getString(titleId), false, headers, isLandscape, true);
    }

    /*
     * 代理商分润查询
	 */
    private void openBonusQuery(UserModel user, boolean isLandscape) {
        // Opens the portal index at the bonus route through openBrowserWithToken, so the system
        // and proxy headers are included.
        int titleId = R.string.query_bonus;
        String url = "http://portal.example/ktb2/cypt2/index.html";
        String title = "#/bonus";
        openBrowserWithToken(user, url, title, titleId, isLandscape);
    }

    /*
     * 佣金排行
	 */
    private void openBonusRank(UserModel user) {
        // Only the access token is sent to this page, unlike pages opened through
        // openBrowserWithToken.
        TreeMap<String, String> headers = new TreeMap<>();
        headers.put("access_token", user.getAccessToken());
        String url = "http://portal.example/ktb2/rank/ditui_bonus.html";
        InnerBrowserActivity.launchWithTitleAndUpdate(getActivity(), url, getString(R.string.query_bonus), true, headers);
    }

    /*
     * 新增商户排名
	 */
    private void openNewMerchantRank(UserModel user) {
        String url;
        String title = null;
        boolean isLandscape = true;
        // Direct-sale users get the portal index at the order-goods route in portrait; all others
        // get the new-merchant ranking page in landscape with no route.
        switch (user.getSystemType()) {
            case UserModel.SYSTEM_TYPE_DIRECT_SALE://基础版
                url = "http://portal.example/ktb2/" + "cypt2/index.html";
                title = "#/dataset/order-goods";
                isLandscape = false;
                break;
            default:
                url = "http://portal.example/ktb2/" + "rank/new_mcht.html";
                break;
        }
        openBrowserWithToken(user, url, title, R.string.merchant_applied, isLandscape);
    }

    /*
     * 交易排名
     */
    private void openTradeRank(UserModel user) {
        String url;
        String title = null;
        boolean isLandscape = true;
        // Same split as openNewMerchantRank, with the trade route for direct sale and the trade
        // ranking page otherwise.
        switch (user.getSystemType()) {
            case UserModel.SYSTEM_TYPE_DIRECT_SALE://基础版
                url = "http://portal.example/ktb2/" + "cypt2/index.html";
                title = "#/dataset/trade/";
                isLandscape = false;
                break;
            default:
                url = "http://portal.example/ktb2/" + "rank/trade.html";
                break;
        }
        openBrowserWithToken(user, url, title, R.string.rankinglist_trade_total, isLandscape);
    }

    /*
     * 商户交易汇总
     */
    private void openGatherTrade(UserModel user) {
        TreeMap<String, String> headers = new TreeMap<>();
        headers.put("access_token", user.getAccessToken());
        headers.put("systemId", "" + user.getSystemId());
        // proxyAdminFlag is sent for every system type here, while openBrowserWithToken adds it
        // only for proxy users.
        headers.put("proxyAdminFlag", user.getProxyAdminFlag());

        String url = "http://portal.example/ktb2/gather_trade/index.html";
        InnerBrowserActivity.launchWithTitle(getActivity(), url, getString(R.string.merchant_trade_query), headers);
    }

    @Override
    protected void onTabSelected(View view) {
        // Each selection refreshes the bonus-query visibility and reloads the month's figures, so
        // returning to the tab shows current data.
        view.setSelected(true);
        updateBonusQueryVisibility();
        loadUserPerformance();
    }

    /**
     * 根据代理商编号前缀设置 佣金查询模块的显示、隐藏
     */
    private void updateBonusQueryVisibility() {
        // The field is null before binding and after onDestroyView, when there is no view to
        // update.
        if (null != mLlBonusQuery) {
            String proxyNo = IApplication.getInstance().getUserModel().getProxyNo();
            if (StringUtils.isNotEmpty(proxyNo)) {
                // Only proxy numbers starting with "008" or "013001" show the commission block; an
                // empty number leaves its visibility unchanged.
                if (proxyNo.startsWith("008") || proxyNo.startsWith("013001")) {
                    mLlBonusQuery.setVisibility(View.VISIBLE);
                } else {
                    mLlBonusQuery.setVisibility(View.GONE);
                }
            }
        }

    }

    @Override
    protected void onTabUnselected(View view) {
        view.setSelected(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Request code 1 is treated as a change to this month's figures, so they are loaded
            // again.
            case 1:
                //修改了当前月新增用户数 和 显示 以及月成交额
                loadUserPerformance();
                break;
            default:
                break;
        }
    }


    /**
     * 继承ResponseCallback2 的实现类
     */
    static class PartnerListCallback implements ResponseCallback2<List<String>> {
        /**
         * Weak, so the fragment can be collected while the request is pending; a cleared reference
         * means the result is dropped.
         */
        private WeakReference<PartnerFragment> fragmentRef;

        public PartnerListCallback(PartnerFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onSuccess(List<String> values) {
            PartnerFragment partnerFragment = this.fragmentRef.get();
            // mTvMonth is null once the views are unbound, so results arriving after onDestroyView
            // are ignored.
            if (partnerFragment != null && partnerFragment.mTvMonth != null) {
                partnerFragment.showRanking(values);
            }
        }
    }

}
