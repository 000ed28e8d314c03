/*
 * Wires PartnerFragment's layout views to the matching fields of a target fragment. bind looks up
 * each id in the source, casts the found view to the field's type and stores it. unbind clears the
 * same fourteen fields. The fields hold views only between a bind call and the next unbind call.
 */
package com.torderel.marketbox;

import android.view.View;

import butterknife.ButterKnife;

public class PartnerFragment$$ViewBinder<T extends PartnerFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout that lacks any of these ids stops binding at that id,
   * and the quoted field description appears in the error instead of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup; it only carries the found view into the cast on the following line.
    View view;
    view = finder.findRequiredView(source, R.id.tv_merchant_applied, "field 'mTvMerchantApplied'");
    // castView turns the plain View into the field's declared type, so changing a field's type in
    // the fragment needs a matching view class in the layout, or the cast fails.
    target.mTvMerchantApplied = finder.castView(view, R.id.tv_merchant_applied, "field 'mTvMerchantApplied'");
    view = finder.findRequiredView(source, R.id.tv_total_trade, "field 'mTvTotalTrade'");
    target.mTvTotalTrade = finder.castView(view, R.id.tv_total_trade, "field 'mTvTotalTrade'");
    view = finder.findRequiredView(source, R.id.tv_month, "field 'mTvMonth'");
    target.mTvMonth = finder.castView(view, R.id.tv_month, "field 'mTvMonth'");
    view = finder.findRequiredView(source, R.id.tv_num_of_applied, "field 'mTvNumOfApplied'");
    target.mTvNumOfApplied = finder.castView(view, R.id.tv_num_of_applied, "field 'mTvNumOfApplied'");
    // The description string names the target field, so a missing or mistyped id in the layout can
    // be traced straight to the field that needed it.
    view = finder.findRequiredView(source, R.id.ll_zero_board, "field 'mLlZeroBoard'");
    target.mLlZeroBoard = finder.castView(view, R.id.ll_zero_board, "field 'mLlZeroBoard'");
    view = finder.findRequiredView(source, R.id.tv_compare_rate, "field 'mTvCompareRate'");
    target.mTvCompareRate = finder.castView(view, R.id.tv_compare_rate, "field 'mTvCompareRate'");
    view = finder.findRequiredView(source, R.id.ll_none_zero_board, "field 'mLlNoneZeroBoard'");
    target.mLlNoneZeroBoard = finder.castView(view, R.id.ll_none_zero_board, "field 'mLlNoneZeroBoard'");
    view = finder.findRequiredView(source, R.id.fl_instant_num_of_user, "field 'mFlInstantNumOfUser'");
    target.mFlInstantNumOfUser = finder.castView(view, R.id.fl_instant_num_of_user, "field 'mFlInstantNumOfUser'");
    view = finder.findRequiredView(source, R.id.fl_instant_trade_total, "field 'mFlInstantTradeTotal'");
    target.mFlInstantTradeTotal = finder.castView(view, R.id.fl_instant_trade_total, "field 'mFlInstantTradeTotal'");
    view = finder.findRequiredView(source, R.id.ll_transaction_summary, "field 'mLlTransactionSummary'");
    target.mLlTransactionSummary = finder.castView(view, R.id.ll_transaction_summary, "field 'mLlTransactionSummary'");
    view = finder.findRequiredView(source, R.id.tv_ranking_list, "field 'mTvRankingList'");
    target.mTvRankingList = finder.castView(view, R.id.tv_ranking_list, "field 'mTvRankingList'");
    view = finder.findRequiredView(source, R.id.tv_query_bonus, "field 'mTvQueryBonus'");
    target.mTvQueryBonus = finder.castView(view, R.id.tv_query_bonus, "field 'mTvQueryBonus'");
    view = finder.findRequiredView(source, R.id.ll_bonus_query, "field 'mLlBonusQuery'");
    target.mLlBonusQuery = finder.castView(view, R.id.ll_bonus_query, "field 'mLlBonusQuery'");
    view = finder.findRequiredView(source, R.id.ll_rent_assessment_records, "field 'mRentAssessmentRecordsLl'");
    target.mRentAssessmentRecordsLl = finder.castView(view, R.id.ll_rent_assessment_records, "field 'mRentAssessmentRecordsLl'");
  }

  /**
   * Sets each field bound above to null so the fragment keeps no view references once its view is
   * gone. Any binding added to bind needs a matching line here, and the fields must not be read
   * after this until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mTvMerchantApplied = null;
    target.mTvTotalTrade = null;
    target.mTvMonth = null;
    target.mTvNumOfApplied = null;
    target.mLlZeroBoard = null;
    target.mTvCompareRate = null;
    target.mLlNoneZeroBoard = null;
    target.mFlInstantNumOfUser = null;
    target.mFlInstantTradeTotal = null;
    target.mLlTransactionSummary = null;
    target.mTvRankingList = null;
    target.mTvQueryBonus = null;
    target.mLlBonusQuery = null;
    target.mRentAssessmentRecordsLl = null;
  }
}
