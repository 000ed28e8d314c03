/*
 * Binds the record activity's data view, record list and refresh layout into its fields, and
 * clears them on unbind.
 */
package com.torderel.marketbox;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.torderel.marketbox.ui.SimpleDataView;
import com.torderel.marketbox.ui.swiperefreshlayout.SwipeRefreshLayout;

public class RentAssessmentRecordActivity$$ViewBinder<T extends RentAssessmentRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an error quoting the field text when the id is absent, and
    // castView does the same when the view has another type.
    target.mSdvData = (SimpleDataView) finder.castView((View) finder.findRequiredView(source, R.id.sdv_data, "field 'mSdvData'"), R.id.sdv_data, "field 'mSdvData'");
    target.mRvRentAssessmentRecords = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_rent_assessment_records, "field 'mRvRentAssessmentRecords'"), R.id.rv_rent_assessment_records, "field 'mRvRentAssessmentRecords'");
    target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'"), R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    // The fields read null after this until bind runs again.
    target.mSdvData = null;
    target.mRvRentAssessmentRecords = null;
    target.mSwipeRefreshLayout = null;
  }
}
