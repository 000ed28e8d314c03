/*
 * Connects a rent assessment detail fragment to its layout: bind() looks up fifteen views by
 * resource id in the given source and stores each in a field of the target, and unbind() clears
 * those same fifteen fields. The order of calls is bind first, then unbind when the view is torn
 * down. The two methods must list the same fields, or a released layout stays referenced after
 * unbind. Each lookup is paired with a description string naming the field, so a failed lookup or
 * cast reports which field it was.
 */
package com.torderel.marketbox;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torderel.marketbox.ui.CommonItemView;

public class RentAssessmentDetailFragment$$ViewBinder<T extends com.torderel.marketbox.RentAssessmentDetailFragment> implements ViewBinder<T> {
  /**
   * Each step reuses the one local view variable. findRequiredView looks up the id in source, and
   * castView then converts the result to the type of the target field. If any required id is
   * absent from the layout, binding stops with an error at that field, and the fields after it
   * stay unset.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The third argument does not affect the lookup. It is text for the error message, naming the
    // target field that the id was meant to fill.
    view = finder.findRequiredView(source, R.id.assessment_status, "field 'mAssessmentStatus'");
    target.mAssessmentStatus = finder.castView(view, R.id.assessment_status, "field 'mAssessmentStatus'");
    view = finder.findRequiredView(source, R.id.rent_sn, "field 'mRentSn'");
    target.mRentSn = finder.castView(view, R.id.rent_sn, "field 'mRentSn'");
    view = finder.findRequiredView(source, R.id.assessment_method, "field 'mAssessmentMethod'");
    target.mAssessmentMethod = finder.castView(view, R.id.assessment_method, "field 'mAssessmentMethod'");
    view = finder.findRequiredView(source, R.id.terminal_status, "field 'mTermStatus'");
    target.mTermStatus = finder.castView(view, R.id.terminal_status, "field 'mTermStatus'");
    view = finder.findRequiredView(source, R.id.rent_cycle, "field 'mRentCycle'");
    target.mRentCycle = finder.castView(view, R.id.rent_cycle, "field 'mRentCycle'");
    view = finder.findRequiredView(source, R.id.accumulative_assessment_month, "field 'mAccumulativeAssessmentMonth'");
    target.mAccumulativeAssessmentMonth = finder.castView(view, R.id.accumulative_assessment_month, "field 'mAccumulativeAssessmentMonth'");
    view = finder.findRequiredView(source, R.id.accumulative_unbind_num, "field 'mAccumulativeUnbindNum'");
    target.mAccumulativeUnbindNum = finder.castView(view, R.id.accumulative_unbind_num, "field 'mAccumulativeUnbindNum'");
    view = finder.findRequiredView(source, R.id.accumulative_debit_amount, "field 'mAccumulativeDebitAmount'");
    target.mAccumulativeDebitAmount = finder.castView(view, R.id.accumulative_debit_amount, "field 'mAccumulativeDebitAmount'");
    view = finder.findRequiredView(source, R.id.accumulative_transaction_amount, "field 'mAccumulativeTransactionAmount'");
    target.mAccumulativeTransactionAmount = finder.castView(view, R.id.accumulative_transaction_amount, "field 'mAccumulativeTransactionAmount'");
    view = finder.findRequiredView(source, R.id.delivery_time, "field 'mDeliveryTime'");
    target.mDeliveryTime = finder.castView(view, R.id.delivery_time, "field 'mDeliveryTime'");
    view = finder.findRequiredView(source, R.id.civ_username, "field 'mCivUsername'");
    target.mCivUsername = finder.castView(view, R.id.civ_username, "field 'mCivUsername'");
    view = finder.findRequiredView(source, R.id.civ_mchtName, "field 'mCivMchtName'");
    target.mCivMchtName = finder.castView(view, R.id.civ_mchtName, "field 'mCivMchtName'");
    view = finder.findRequiredView(source, R.id.civ_isCheckSelf, "field 'mCivIsCheckSelf'");
    target.mCivIsCheckSelf = finder.castView(view, R.id.civ_isCheckSelf, "field 'mCivIsCheckSelf'");
    // The history list and the scroll view are bound as required views like the others, so the
    // layout must contain both ids.
    view = finder.findRequiredView(source, R.id.lv_rent_assessment_history, "field 'mLvRentHistory'");
    target.mLvRentHistory = finder.castView(view, R.id.lv_rent_assessment_history, "field 'mLvRentHistory'");
    view = finder.findRequiredView(source, R.id.sv_scrollView, "field 'mSvScrollView'");
    target.mSvScrollView = finder.castView(view, R.id.sv_scrollView, "field 'mSvScrollView'");
  }

  /**
   * Setting every field to null drops the fragment's references to the old view tree, so those
   * views can be freed after the layout is destroyed. Nothing is looked up here, so this works
   * even if bind() failed part way.
   */
  @Override public void unbind(T target) {
    target.mAssessmentStatus = null;
    target.mRentSn = null;
    target.mAssessmentMethod = null;
    target.mTermStatus = null;
    target.mRentCycle = null;
    target.mAccumulativeAssessmentMonth = null;
    target.mAccumulativeUnbindNum = null;
    target.mAccumulativeDebitAmount = null;
    target.mAccumulativeTransactionAmount = null;
    target.mDeliveryTime = null;
    target.mCivUsername = null;
    target.mCivMchtName = null;
    target.mCivIsCheckSelf = null;
    target.mLvRentHistory = null;
    target.mSvScrollView = null;
  }
}
