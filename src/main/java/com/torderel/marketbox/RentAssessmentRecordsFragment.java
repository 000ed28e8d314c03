/*
 * Shows a paged, filterable list of rent assessment records inside a drop-down menu view. The menu
 * panel holds status and person radio groups, and the content area holds a pull-to-refresh
 * RecyclerView. The radio-group callbacks and the search box write filter values into
 * filterParams, and loadRecords passes them with the page number to MarketApi together with a
 * callback built with this fragment. A top pull or a filter button goes through
 * reloadFromFirstPage, which clears the list and restarts at page 1, while a bottom pull requests
 * the next page. The reset path arms one-shot ignore flags, so the checked-change callback caused
 * by clearing the groups writes nothing.
 */
package com.torderel.marketbox;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.torderel.marketbox.base.BaseFragment;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.model.AssessmentMethod;
import com.torderel.marketbox.model.RentAssessmentDetailModel;
import com.torderel.marketbox.ui.CommonItemView;
import com.torderel.marketbox.ui.DropSingleItemView;
import com.torderel.marketbox.ui.swiperefreshlayout.SwipeRefreshLayout;
import com.torderel.marketbox.ui.swiperefreshlayout.SwipeRefreshLayoutDirection;
import com.torderel.marketbox.util.StringUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 起租考核记录Fragment
 */
public class RentAssessmentRecordsFragment extends BaseFragment implements View.OnClickListener, View.OnFocusChangeListener, RadioGroup.OnCheckedChangeListener, DropSingleItemView.OnMenuToggleListener, SwipeRefreshLayout.SwipeRefreshListener {

    /**
     * These three views come from a separately inflated layout, not from the ButterKnife-bound
     * main layout, so onCreateView finds them with findViewById.
     */
    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView recyclerView;
    Button gotopButton;

    List<RentAssessmentDetailModel> records;
    RentAssessmentRecordsAdapter adapter;

    /**
     * Index into records of the row that gets the new assessment method when the result for
     * request code 43777 arrives. It must still be a valid index into records at that moment.
     */
    int selectedIndex;
    /**
     * Read by updateGotopButton to decide the go-to-top button's visibility. reloadFromFirstPage
     * sets it to 0.
     */
    int firstVisiblePosition;

    /**
     * Current page number, starting at 1. A bottom pull increments it before requesting, so the
     * first bottom pull asks for page 2 and the second for page 3.
     */
    private int page = 1;
    LinearLayoutManager layoutManager;
    long totalCount;

    @Bind(R.id.dp_single_item_view)
    DropSingleItemView mDpSingleItemView;
    @Bind(R.id.bt_rent_status_person_ensure_filter)
    Button mBtFilterEnsure;
    @Bind(R.id.et_rent_sn_or_name)
    EditText mEtRentSnOrName;
    @Bind(R.id.bt_rent_filter)
    Button mBtRentFilter;

    //过滤面板-需要用到的UI对象
    Button resetButton;
    /**
     * Both groups are found in the filter panel layout, and their checked changes are routed to
     * onCheckedChanged.
     */
    RadioGroup statusRadioGroup, personRadioGroup;

    //过滤参数
    private Map<String, String> filterParams = new HashMap<>();
    //重置时忽略一次RadioGroup的选中回调
    private boolean ignoreStatusChange = false, ignorePersonChange = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        //需要传递菜单项给Activity
        setHasOptionsMenu(true);

        getActivity().setTitle(R.string.rent_assessment_records);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework attaches the returned view itself.
        View v = inflater.inflate(R.layout.fragment_rent_assessment_records, container, false);

        // Only the main layout's @Bind fields are filled here. Views in the two layouts inflated
        // below are looked up by hand.
        ButterKnife.bind(this, v); //绑定主布局

        //绑定结果列表容器布局
        View dataListLayout = View.inflate(getActivity(), R.layout.fragment_rent_assessment_datalist, null);

        //构造界面包括下拉刷新和结果数据列表
        swipeRefreshLayout = (SwipeRefreshLayout) dataListLayout.findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) dataListLayout.findViewById(R.id.rv_rent_assessment_records);
        gotopButton = (Button) dataListLayout.findViewById(R.id.bt_fragment_gotop);

        //绑定过滤面板布局
        View filtrateLayout = View.inflate(getActivity(), R.layout.layout_rent_filtrate, null);

        //过滤面板UI交互对象
        resetButton = (Button) filtrateLayout.findViewById(R.id.bt_rent_status_person_reset);
        statusRadioGroup = (RadioGroup) filtrateLayout.findViewById(R.id.rg_rent_status);
        personRadioGroup = ((RadioGroup) filtrateLayout.findViewById(R.id.rg_rent_status_person));

        //结果数据列表
        records = new ArrayList<>();
        adapter = new RentAssessmentRecordsAdapter();
        // Fixed size tells RecyclerView that changes to the items do not resize the RecyclerView
        // itself.
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        initRecyclerListener();

        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(this);
        // The first load uses whatever filterParams holds. On a recreated view it is empty,
        // because onDestroyView clears it.
        loadRecords(page);

        //绑定点击事件
        bindClickListeners();

        //Popup菜单-初始化显示
        String recordsCountStr = "" + Html.fromHtml(getString(R.string.rent_assessment_num, 0));
        // The drop-down view takes the filter panel as its menu content and the list layout as its
        // main content, both inflated above.
        mDpSingleItemView.setDropDownMenu(getActivity().getString(R.string.rent_assessment_filter), recordsCountStr, filtrateLayout, dataListLayout);

        return v;
    }

    /**
     * 初始化【结果数据容器】事件监听器
     */
    private void initRecyclerListener() {
        // The listener is given this fragment, so it can reach updateGotopButton and the
        // fragment's package-visible fields.
        recyclerView.addOnScrollListener(new RentRecordsScrollListener(this));
    }

    /**
     * 更新回到顶部按钮
     */
    final void updateGotopButton() {
        //检查是否需要显示返回顶端按钮，否则应该隐藏
        Logger.d("initRecyclerViewEvent_____" + firstVisiblePosition);
        // The button state is switched from its current visibility, so the in or out animation
        // plays only on an actual change.
        if (View.GONE == gotopButton.getVisibility()) {
            // The threshold is 5: firstVisiblePosition 4 keeps the button hidden and 5 shows it.
            // The same value hides it again below.
            if (firstVisiblePosition >= 5) {
                gotopButton.setVisibility(View.VISIBLE);
                gotopButton.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_view_in));
            }
            return;
        }

        //检查是否要隐藏返回顶端按钮
        if (firstVisiblePosition < 5) {
            gotopButton.setVisibility(View.GONE);
            gotopButton.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_view_out));
        }
    }

    /**
     * Fragment子组件绑定监听器
     */
    private void bindClickListeners() {

        //过滤面板-重置按钮
        resetButton.setOnClickListener(this);

        //回到顶部按钮
        gotopButton.setOnClickListener(this);
        //底部过滤按钮
        mBtRentFilter.setOnClickListener(this);
        //编辑框
        mEtRentSnOrName.setOnClickListener(this);
        mEtRentSnOrName.setOnFocusChangeListener(this);
        //关闭菜单按钮
        mBtFilterEnsure.setOnClickListener(this);
        //状态切换-RadioGroups
        statusRadioGroup.setOnCheckedChangeListener(this);
        personRadioGroup.setOnCheckedChangeListener(this);
        //PopupMenu+DropMenuView
        mDpSingleItemView.setOnPopupMenuViewIsShow(this);
    }

    /**
     * 从网络加载页面数据
     * @param page 页码
     */
    private void loadRecords(int page) {
        ((RentAssessmentRecordsActivity)getActivity()).showProgress(getString(R.string.loading_wait), false);

        //异步获取数据
        RentAssessmentRecordsCallback cb = new RentAssessmentRecordsCallback(this);

        //过滤条件
        String snOrName = filterParams.get("snOrName");

        // A key that is absent and a key mapped to null both yield null and are passed on
        // unchanged. snOrName is stored trimmed by onClick and may be an empty string.
        String isAchieved = filterParams.get("isAchieved");
        String isCheckSelf = filterParams.get("isCheckSelf");
        String assessmentMethod  = filterParams.get("assessmentMethod");
        MarketApi.getInstance().queryRentAssessmentDetail(page, snOrName, isAchieved, isCheckSelf, assessmentMethod, cb);

    }

    @Override
    public void onRefreshDirection(SwipeRefreshLayoutDirection direction) {
        // TOP restarts from page 1. BOTTOM increments the field before the call, so with page at
        // 1, page 2 is requested.
        switch (direction) {
            case TOP:
                reloadFromFirstPage();
                break;
            case BOTTOM:
                loadRecords(++page);
                break;
        }
    }

    /**
     * firstVisiblePosition is zeroed before updateGotopButton so the button hides at once. The
     * list is then refilled from page 1 with the current filterParams.
     */
    private void reloadFromFirstPage() {
        records.clear();
        page = 1;
        firstVisiblePosition = 0;
        updateGotopButton();
        loadRecords(page);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Only an OK result that carries a non-null AssessmentMethod changes anything. Other
            // request codes go to the superclass.
            case 43777:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    AssessmentMethod assessmentMethod = (AssessmentMethod) data.getSerializableExtra("extra_selected_assessment_method");
                    if (assessmentMethod != null) {
                        //保存新达成值
                        RentAssessmentDetailModel model = records.get(selectedIndex);
                        model.setAssessmentMethod(assessmentMethod.getAssesMethod());

                        //显示结果
                        adapter.setData(records);
                    }
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Maps the assessment method key to a label. "1" gives monthly and "2" gives quarter; null,
     * empty or any other value, such as "3", keeps the none label.
     */
    private int getAccessModeRes(String key) {
        int res = R.string.access_mode_none;
        if (!TextUtils.isEmpty(key)) {
            switch (key) {
                case "1":
                    res = R.string.access_mode_monthly;
                    break;
                case "2":
                    res = R.string.access_mode_quarter;
                    break;
            }
        }

        return res;
    }

    /**
     * Maps showStatus values "0" through "5" to their status drawables. null or any other value,
     * for example "6", keeps the error drawable.
     */
    private int getShowStatusDrawable(String key) {
        int res = R.drawable.show_status_error; //use as default
        if (key != null) {
            switch (key) {
                case "0":
                    res = R.drawable.show_status_nostart;
                    break;
                case "1":
                    res = R.drawable.show_status_nochange;
                    break;
                case "2":
                    res = R.drawable.show_status_stopping;
                    break;
                case "3":
                    res = R.drawable.show_status_recordend;
                    break;
                case "4":
                    res = R.drawable.show_status_noachieved;
                    break;
                case "5":
                    res = R.drawable.show_status_achieved;
                    break;
            }
        }

        return res;
    }

    @Override
    public void onMenuToggled(boolean visible) {
        // Both opening and closing take focus from the search box and hide the keyboard first, so
        // the keyboard does not stay over the panel.
        mEtRentSnOrName.clearFocus();
        StringUtils.hideKeyboard(getActivity());
        // The ensure button is visible only while the menu is open.
        if (visible) {
            mBtFilterEnsure.setVisibility(View.VISIBLE);
            mBtFilterEnsure.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_view_in));
        } else {
            mBtFilterEnsure.setVisibility(View.GONE);
            mBtFilterEnsure.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_view_out));
        }
    }

    /**
     * 重置过滤条件
     */
    private void resetFilter() {
        // Closes the menu, clears both radio groups, and removes isAchieved and isCheckSelf.
        // assessmentMethod and snOrName stay in filterParams.
        mDpSingleItemView.closeMenu();
        clearFilterChecks();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();

        //公共处理
        mEtRentSnOrName.clearFocus();

        switch (id) {
            case R.id.bt_fragment_gotop:
                // The button is hidden immediately rather than waiting for the scroll to bring
                // firstVisiblePosition below 5.
                recyclerView.scrollToPosition(0);
                gotopButton.setVisibility(View.GONE);
                gotopButton.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.bottom_view_out));
                break;
            case R.id.bt_rent_status_person_reset:
                //重置过滤条件
                clearFilterParams();
                clearRadioGroups();
                break;
            case R.id.bt_rent_status_person_ensure_filter:
            case R.id.bt_rent_filter:
                // The panel's ensure button and the bottom filter button do the same thing: close
                // the menu, store the trimmed search text, and reload from page 1 with all current
                // filters.
                mDpSingleItemView.closeMenu(); //close menu
                //保存过滤条件: sn或姓名输入框

                filterParams.put("snOrName", mEtRentSnOrName.getText().toString().trim());

                //从第一页加载
                reloadFromFirstPage();
                break;
        }
    }

    /**
     * 监听器: et_sn_or_name-获得焦点
     * @param v View
     * @param hasFocus boolean
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.et_rent_sn_or_name:
                // Focusing the search box closes the drop-down menu; losing focus hides the soft
                // input for that view.
                if (hasFocus) {
                    mDpSingleItemView.closeMenu();
                    mEtRentSnOrName.requestFocus();
                } else {
                    //隐藏软键盘
                    StringUtils.hideSoftInput(v);
                }
                break;
        }
    }

    /**
     * 清除RadioGroup已选项
     */
    private void clearFilterChecks() {
        // clearCheck fires onCheckedChanged with -1, which matches no case in the apply methods,
        // so the two keys are removed explicitly afterwards.
        statusRadioGroup.clearCheck();
        personRadioGroup.clearCheck();
        filterParams.remove("isAchieved");
        filterParams.remove("isCheckSelf");
    }

    @Override
    @Instrumented
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        VdsAgent.onCheckedChanged(this, group, checkedId);
        // Dispatches by group id, so each group writes only its own keys.
        switch (group.getId()) {
            case R.id.rg_rent_status:
                applyStatusCheck(checkedId);
                break;
            case R.id.rg_rent_status_person:
                applyPersonCheck(checkedId);
                break;
        }
    }

    /**
     * 选项切换-是否本人考核
     * @param checkedId int
     */
    private void applyPersonCheck(int checkedId) {
        // When the flag is set, this one callback is skipped and the flag goes back to false, so
        // exactly one callback is ignored.
        if (ignorePersonChange) {
            ignorePersonChange = !ignorePersonChange; //防止重复应用
        } else {
            switch (checkedId) {
                case R.id.rb_rent_status_person_mine:
                    // Mine stores "1" and other stores "0". All stores null, which loadRecords
                    // passes on as no person filter.
                    filterParams.put("isCheckSelf", "1");
                    break;
                case R.id.rb_rent_status_person_other:
                    filterParams.put("isCheckSelf", "0");
                    break;
                case R.id.rb_rent_status_person_all:
                    filterParams.put("isCheckSelf", null);
                    break;
            }
        }
    }

    /**
     * 选项切换-达成/未达成
     * @param checkedId int
     */
    private void applyStatusCheck(int checkedId) {
        if (ignoreStatusChange) {
            ignoreStatusChange = !ignoreStatusChange;
        } else {
            switch (checkedId) {
                // Standard and substandard set isAchieved to "1" or "0" and clear
                // assessmentMethod. unslecte sets assessmentMethod to "3" and leaves isAchieved as
                // it was. All clears both.
                case R.id.rb_rent_status_standard:
                    filterParams.put("assessmentMethod", null);
                    filterParams.put("isAchieved", "1");
                    break;
                case R.id.rb_rent_status_substandard:
                    filterParams.put("assessmentMethod", null);
                    filterParams.put("isAchieved", "0");
                    break;
                case R.id.rb_rent_status_unslecte:
                    filterParams.put("assessmentMethod", "3");
                    break;
                case R.id.rb_rent_status_all:
                    filterParams.put("isAchieved", null);
                    filterParams.put("assessmentMethod", null);
                    break;
            }
        }
    }

    /**
     * 重置过滤条件
     */
    private void clearFilterParams() {
        // Empties every key, snOrName included, and arms both ignore flags for the clearCheck
        // calls that onClick makes next.
        filterParams.clear();
        ignoreStatusChange = true;
        ignorePersonChange = true;
    }

    /**
     * 清除所有已选项
     */
    private void clearRadioGroups() {
        statusRadioGroup.clearCheck();
        personRadioGroup.clearCheck();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        //清除过滤条件
        filterParams.clear();

        //重置Drop菜单
        resetFilter();

        //解除绑定
        ButterKnife.unbind(this);
    }

    /**
     * Static holder whose fields are bound by ButterKnife from each inflated item view.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.assessment_person)
        CommonItemView assessmentPerson;
        @Bind(R.id.assessment_method)
        CommonItemView mAssessmentMethod;
        @Bind(R.id.rent_sn)
        CommonItemView mRentSn;
        @Bind(R.id.rent_cycle)
        CommonItemView mRentCycle;
        @Bind(R.id.iv_rent_status)
        ImageView mRentStatusIv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 为结果提供1)单个项目ItemView的Holder, 2)数据绑定到UI Item的方法
     */
    public class RentAssessmentRecordsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<RentAssessmentDetailModel> items;

        final RentAssessmentRecordsFragment fragment = RentAssessmentRecordsFragment.this;

        /**
         * 创建Holder对象和返回此holder
         * @param parent ViewGroup
         * @param viewType int
         * @return Holder
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        /**
         * 绑定数据到holder对象
         * @param holder Holder
         * @param position int
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((ViewHolder) holder, position);
        }

        /**
         * Keeps the given list itself. After setData(records), the adapter and the fragment share
         * one list, so clearing records also empties the adapter's items.
         */
        public void setData(List<RentAssessmentDetailModel> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        /**
         * Clears the stored list in place; after setData(records) that is also the fragment's
         * records list.
         */
        public void clear() {
            if (items != null) {
                items.clear();
            }
            notifyDataSetChanged();
        }
        /**
         * 创建holder
         * @param parent ViewGroup
         * @param viewType int
         * @return Holder
         */
        public ViewHolder createItemHolder(ViewGroup parent, int viewType) {

            //渲染item view
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_rent_assessment_record, parent, false); //必须false

            //创建holder
            return new ViewHolder(itemView);
        }

        /**
         * 绑定data到holder
         * @param holder Holder
         * @param position int
         */
        public void bindItem(final ViewHolder holder, final int position) {
            // With no list set, nothing is bound. getItemCount returns 0 in that case, so no rows
            // are requested.
            if (items != null) {
                //数据绑定
                RentAssessmentDetailModel model = items.get(position);

                //达成标准
                holder.mAssessmentMethod.setMiddleText(getAccessModeRes(model.getAssessmentMethod()));

                //本人考核
                if (model.getIsCheckSelf() != null) {
                    // "1" shows the yes text and any other non-null value shows the no text. null
                    // shows an empty string.
                    String assessmentPersonStr = "1".equals(model.getIsCheckSelf()) ? getActivity().getString(R.string.is_check_self_yes) : getActivity().getString(R.string.is_check_self_no);
                    holder.assessmentPerson.setMiddleText(assessmentPersonStr);
                } else {
                    holder.assessmentPerson.setMiddleText("");
                }

                //设备SN
                holder.mRentSn.setMiddleText(model.getSnCode());

                //考核周期
                holder.mRentCycle.setMiddleText(model.getCheckDate());

                //状态
                holder.mRentStatusIv.setBackgroundResource(getShowStatusDrawable(model.getShowStatus()));

                //条目点击事件
                holder.itemView.setOnClickListener(new RentAssessmentRecordClickListener(RentAssessmentRecordsAdapter.this, model, position));

            }
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }
    }
}
