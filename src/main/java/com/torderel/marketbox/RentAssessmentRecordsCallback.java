/*
 * Handles the response to the rent assessment records request for a RentAssessmentRecordsFragment.
 * A result with a non-null list is appended to the fragment's records and pushed to the adapter,
 * and the header shows the server's total. A null result or null list shows a count of 0 and
 * clears the adapter. onFinish closes the progress indicator and stops the refresh spinner, and
 * errors appear as long toasts. Two callbacks cast the host activity to
 * RentAssessmentRecordsActivity, so the fragment must be hosted by that activity.
 */
package com.torderel.marketbox;

import android.text.Html;

import com.android.volley.VolleyError;
import com.torderel.marketbox.model.RentAssessmentDetailModel;
import com.torderel.marketbox.network.ErrorMessages;
import com.torderel.marketbox.network.callback.ApiCallback;
import com.torderel.marketbox.network.model.RentAssessmentDetailResponseModel;
import com.torderel.marketbox.util.DialogUtil;

import java.util.Arrays;
import java.util.List;

/**
 * 租赁评估记录回调
 */

class RentAssessmentRecordsCallback implements ApiCallback<RentAssessmentDetailResponseModel> {

    final RentAssessmentRecordsFragment fragment;

    RentAssessmentRecordsCallback(RentAssessmentRecordsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTokenInvalid() {
        ((RentAssessmentRecordsActivity) fragment.getActivity()).logoutAndRedirect();
    }

    @Override
    public void onFinish() {
        ((RentAssessmentRecordsActivity) fragment.getActivity()).dismissProgress();
        fragment.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onSuccess(RentAssessmentDetailResponseModel result) {

        // An empty array still takes this branch: it shows the server's total and adds no rows.
        if (result != null && result.getList() != null) {

            RentAssessmentDetailModel[] modelArray = result.getList();

            // totalCount receives the total count from the response, and that value feeds the
            // count label.
            fragment.totalCount = result.getTotal();

            // The formatted count string is parsed as HTML before it is set on the header.
            fragment.mDpSingleItemView.setLeftTextViewText(Html.fromHtml(fragment.getString(R
                    .string.rent_assessment_num, fragment.totalCount)));

            List<RentAssessmentDetailModel> list = Arrays.asList(modelArray);

            // 添加到数据集
            fragment.records.addAll(list);
            fragment.adapter.setData(fragment.records);

        } else {
            fragment.mDpSingleItemView.setLeftTextViewText(Html.fromHtml(fragment.getString
                    (R.string.rent_assessment_num, 0)));

            // Only the adapter is cleared here; fragment.records keeps any rows added earlier.
            fragment.adapter.clear();

        }
    }

    @Override
    public void onError(VolleyError error) {
        DialogUtil.showLongToast(fragment.getActivity(),
                ErrorMessages.getMessage(error, fragment.getActivity()));
    }

    @Override
    public void onFailure(String code, String message) {
        //失败信息
        DialogUtil.showLongToast(fragment.getActivity(), message
                + "[" + code + "]");

    }

}
