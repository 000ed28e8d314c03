/*
 * Loads one page of rent assessment history into RentAssessmentRecordsFragment: on success the
 * returned items are appended to the fragment's records, the total goes into the header and the
 * adapter is refreshed. Finishing closes the host's progress dialog and stops the pull-to-refresh
 * spinner. An invalid token sends the user to login through the host activity, and network errors
 * and server failures show as toasts.
 */
package com.torderel.marketbox;

import android.text.Html;

import com.android.volley.VolleyError;
import com.torderel.marketbox.model.RentAssessmentDetailModel;
import com.torderel.marketbox.network.NetworkErrors;
import com.torderel.marketbox.network.callback.LoadingListener;
import com.torderel.marketbox.network.model.RentAssessmentDetailResponseModel;
import com.torderel.marketbox.util.DialogUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 历史详情回调
 */
class RentAssessmentDetailsCallback implements LoadingListener<RentAssessmentDetailResponseModel> {
    final RentAssessmentRecordsFragment fragment;

    RentAssessmentDetailsCallback(RentAssessmentRecordsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
    }

    /**
     * The fragment has to sit in a RentAssessmentRecordsActivity or the cast fails; the same holds
     * in onFinish.
     */
    @Override
    public void onTokenInvalid() {
        ((RentAssessmentRecordsActivity) fragment.getActivity()).redirectToLogin();
    }

    @Override
    public void onFinish() {
        ((RentAssessmentRecordsActivity) fragment.getActivity()).dismissProgressDialog();
        fragment.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onSuccess(RentAssessmentDetailResponseModel rentAssessmentResponseModel) {
        // A null reply or null list shows a count of 0 and the empty view, without clearing
        // records already loaded.
        if (rentAssessmentResponseModel == null) {
            fragment.mDpSingleItemView.setLeftTextViewText(Html.fromHtml(fragment.getString(R.string.rent_assessment_num, 0)));
            fragment.adapter.showEmpty();
            return;
        } else {
            RentAssessmentDetailModel[] list = rentAssessmentResponseModel.getList();
            if (list != null) {
                // The total is stored in lastActionTime and shown in the header, e.g. a total of
                // 12 shows 12 even when this page holds fewer items.
                fragment.lastActionTime = rentAssessmentResponseModel.getTotal();
                fragment.mDpSingleItemView.setLeftTextViewText(Html.fromHtml(fragment.getString(R.string.rent_assessment_num, fragment.lastActionTime)));
                List<RentAssessmentDetailModel> listDetailArray = Arrays.asList(list);
                // Items are appended rather than replacing earlier pages, so records grows with
                // each successful call.
                fragment.records.addAll(listDetailArray);
                fragment.adapter.setData(fragment.records);
            } else {
                fragment.mDpSingleItemView.setLeftTextViewText(Html.fromHtml(fragment.getString(R.string.rent_assessment_num, 0)));
                fragment.adapter.showEmpty();
            }
        }

    }

    @Override
    public void onVolleyError(VolleyError volleyError) {
        // The message text comes from NetworkErrors for this error and the fragment's activity.
        DialogUtils.showLongToast(fragment.getActivity(), NetworkErrors.getErrorMessage(volleyError, fragment.getActivity()));
    }

    @Override
    public void onFailure(String s, String s1) {
        DialogUtils.showLongToast(fragment.getActivity(), s1 + "[" + s + "]");
    }
}
