/*
 * Shows one terminal's rental assessment detail for a month, built from the argument bundle given
 * to newInstance. If the arguments already carry a detail model it is rendered at once. Otherwise
 * a loading dialog is created and, when both the summary item and the month are present,
 * MarketApi.queryRentAssessmentDetailByMonth is called with the item's sn code and a
 * RentAssessmentDetailCallback. showDetail fills every bound row from a detail model, using three
 * private helpers that map status codes to a drawable or string. Views are unbound in
 * onDestroyView, and the dialog is dismissed in onDestroy.
 */
package com.torderel.marketbox;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.torderel.marketbox.adapter.CheckListAdapter;
import com.torderel.marketbox.base.BaseFragment;
import com.torderel.marketbox.base.MarketApi;
import com.torderel.marketbox.model.AssessmentSimpleModel;
import com.torderel.marketbox.model.RentAssessmentDetailModel;
import com.torderel.marketbox.model.RentAssessmentPartModel;
import com.torderel.marketbox.ui.CommonItemView;
import com.torderel.marketbox.util.DialogUtil;

import java.util.List;

public class RentAssessmentDetailFragment extends BaseFragment {

    public static RentAssessmentDetailFragment newInstance(Bundle bundle) {

        RentAssessmentDetailFragment fragment = new RentAssessmentDetailFragment();
        // The bundle becomes the fragment's arguments unchanged. initData and loadSimpleModel read
        // the detail model, summary item and month keys from it.
        fragment.setArguments(bundle);
        return fragment;
    }

    private String queryMonth;
    private AssessmentSimpleModel assessmentModel;
    MaterialDialog loadingDialog;
    @Bind(R.id.assessment_status)
    ImageView mAssessmentStatus;
    @Bind(R.id.rent_sn)
    CommonItemView mRentSn;
    @Bind(R.id.assessment_method)
    CommonItemView mAssessmentMethod;
    @Bind(R.id.terminal_status)
    CommonItemView mTermStatus;
    @Bind(R.id.rent_cycle)
    CommonItemView mRentCycle;
    @Bind(R.id.accumulative_assessment_month)
    CommonItemView mAccumulativeAssessmentMonth;
    @Bind(R.id.accumulative_unbind_num)
    CommonItemView mAccumulativeUnbindNum;
    @Bind(R.id.accumulative_debit_amount)
    CommonItemView mAccumulativeDebitAmount;
    @Bind(R.id.accumulative_transaction_amount)
    CommonItemView mAccumulativeTransactionAmount;
    @Bind(R.id.delivery_time)
    CommonItemView mDeliveryTime;
    @Bind(R.id.lv_rent_assessment_history)
    ListView mLvRentHistory;
    @Bind(R.id.sv_scrollView)
    ScrollView mSvScrollView;
    @Bind(R.id.civ_username)
    CommonItemView mCivUsername;
    @Bind(R.id.civ_mchtName)
    CommonItemView mCivMchtName;
    @Bind(R.id.civ_isCheckSelf)
    CommonItemView mCivIsCheckSelf;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        // The host activity's title is set when the fragment is created, before any detail is
        // known.
        getActivity().setTitle(R.string.rent_assessment_detail);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rent_assessment_details, container, false);
        ButterKnife.bind(this, view);
        // loadSimpleModel and initData both read the summary item key. initData reads it again
        // before building the request.
        loadSimpleModel();
        initData();
        return view;
    }

    private void loadSimpleModel() {
        Bundle arguments = getArguments();
        assessmentModel = arguments.getParcelable("extras_rent_assessment_model_item");
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            RentAssessmentDetailModel rentAssessmentDetailModel = bundle.getParcelable(
                    "extras_rent_assessment_detail_model");
            if (rentAssessmentDetailModel != null) {
                // A detail model already in the arguments skips the loading dialog and the network
                // request entirely.
                showDetail(rentAssessmentDetailModel);
                return;
            }
        }
        // The dialog is created even when the checks below stop before any request. requestDetail
        // calls show on it, and onDestroy dismisses it.
        loadingDialog = DialogUtil.showDialogMessageRes(getActivity(), R.string.loading_wait, true);
        if (null != bundle) {
            assessmentModel = bundle.getParcelable(
                    "extras_rent_assessment_model_item");
            if (null != assessmentModel) {
                queryMonth = bundle.getString("extras_rent_assessment_model_month");

                // A request is made only when both the summary item and the month are present.
                // Without them the fields stay unfilled.
                if (null != queryMonth) {
                    requestDetail(assessmentModel);
                }
            }
        }
    }

    private void requestDetail(AssessmentSimpleModel model) {
        // The month comes from the queryMonth field set in initData, not from the model passed in.
        loadingDialog.show();
        RentAssessmentDetailCallback historyDetailCallback = new RentAssessmentDetailCallback(this);
        MarketApi.getInstance().queryRentAssessmentDetailByMonth(model.getSnCode(), queryMonth, historyDetailCallback);
    }


    final void showDetail(RentAssessmentDetailModel model) {

        mAssessmentStatus.setImageDrawable(getActivity().getResources().
                getDrawable(statusIcon(model.getShowStatus())));
        mRentSn.setMiddleText(model.getSnCode());
        mAssessmentMethod.setMiddleText(accessModeText(model.getAssessmentMethod()));
        mTermStatus.setMiddleText(terminalStatusText(model.getTermStatus()));
        mRentCycle.setMiddleText(model.getCheckDate());
        // Each count or amount goes through a formatting string resource rather than being shown
        // raw.
        mAccumulativeAssessmentMonth.setMiddleText(getString(R.string.month_whit_args, model.getSumCheckMonth()));
        mAccumulativeUnbindNum.setMiddleText(getString(R.string.count_whit_args, model.getUnbindNum()));
        mAccumulativeDebitAmount.setMiddleText(getString(R.string.money_whit_args, model.getDebitSum()));
        mAccumulativeTransactionAmount.setMiddleText(getString(R.string.money_whit_args, model.getCheckDateAmt()));
        mDeliveryTime.setMiddleText(model.getSendOutTime());
        mCivUsername.setMiddleText(model.getUsername());
        mCivMchtName.setMiddleText(model.getMchtName());
        // A null flag leaves this row unchanged. "1" shows the myself text, and any other non-null
        // value shows the others text.
        if (model.getIsCheckSelf() != null) {
            mCivIsCheckSelf.setMiddleText("1".equals(model.getIsCheckSelf()) ? getActivity().getString(R.string.rent_assessment_myself) : getActivity().getString(R.string.rent_assessment_others));
        }

        showCheckList(model);
    }

    private void showCheckList(RentAssessmentDetailModel model) {
        List<RentAssessmentPartModel> checkList = model.getCheckList();
        // The model's check list goes straight to a new adapter each time showDetail runs,
        // replacing any earlier one.
        CheckListAdapter checkListAdapter = new CheckListAdapter(checkList, getActivity());
        mLvRentHistory.setAdapter(checkListAdapter);
        // Brings the outer scroll view back to its top once the list content is set.
        mSvScrollView.smoothScrollTo(0, 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Maps the status codes "0" to "5" to their icons; for example, "3" gives
     * show_status_recordend. Null or any other code keeps the show_status_error default.
     */
    private int statusIcon(String showStatus) {
        int drawableId = R.drawable.show_status_error;
        if (showStatus != null) {
            switch (showStatus) {
                case "0":
                    drawableId = R.drawable.show_status_nostart;
                    break;
                case "1":
                    drawableId = R.drawable.show_status_nochange;
                    break;
                case "2":
                    drawableId = R.drawable.show_status_stopping;
                    break;
                case "3":
                    drawableId = R.drawable.show_status_recordend;

                    break;
                case "4":
                    drawableId = R.drawable.show_status_noachieved;
                    break;
                case "5":
                    drawableId = R.drawable.show_status_achieved;

                    break;
            }
        }
        return drawableId;
    }

    /**
     * Null or empty input gives the none text, because TextUtils.isEmpty covers both. "1" gives
     * monthly, "2" gives quarterly, and any other code also falls back to none.
     */
    private String accessModeText(String assessMethod) {
        String modeText;

        if (TextUtils.isEmpty(assessMethod)) {
            modeText = getString(R.string.access_mode_none);
        } else {
            switch (assessMethod) {
                case "1":
                    modeText = getString(R.string.access_mode_monthly);
                    break;
                case "2":
                    modeText = getString(R.string.access_mode_quarter);
                    break;
                default:
                    modeText = getString(R.string.access_mode_none);
                    break;
            }
        }
        return modeText;
    }

    /**
     * Returns a string resource id, not text. Null, empty or unknown codes give
     * terminal_status_never_bind, and "1" to "3" pick the examining, pause and examined strings.
     */
    private int terminalStatusText(String termStatus) {
        int id = R.string.terminal_status_never_bind;
        if (!TextUtils.isEmpty(termStatus)) {
            switch (termStatus) {
                case "1":
                    id = R.string.terminal_status_examining;
                    break;
                case "2":
                    id = R.string.terminal_status_pause;
                    break;
                case "3":
                    id = R.string.terminal_status_examined;
                    break;
                default:
                    id = R.string.terminal_status_never_bind;
                    break;
            }
        }
        return id;
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before super.onDestroy, so it does not stay on screen past the
        // fragment if a request is still pending.
        DialogUtil.dismissDialog(loadingDialog);
        super.onDestroy();
    }
}
