/*
 * Fills a list row holder's four item views and status image from the row's view tree, and clears
 * all five on unbind.
 */
package com.torderel.marketbox;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.torderel.marketbox.ui.CommonItemView;

public class RentAssessmentRecordsFragment$ViewHolder$$ViewBinder<T extends RentAssessmentRecordsFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The row layout must hold every one of these ids; binding stops with an error naming the
    // field when one is absent or of another type.
    target.mRentSn = (CommonItemView) finder.castView((View) finder.findRequiredView(source, R.id.rent_sn, "field 'mRentSn'"), R.id.rent_sn, "field 'mRentSn'");
    target.mAssessmentMethod = (CommonItemView) finder.castView((View) finder.findRequiredView(source, R.id.assessment_method, "field 'mAssessmentMethod'"), R.id.assessment_method, "field 'mAssessmentMethod'");
    // This field has no m prefix, so the description string quotes it as assessmentPerson to
    // match.
    target.assessmentPerson = (CommonItemView) finder.castView((View) finder.findRequiredView(source, R.id.assessment_person, "field 'assessmentPerson'"), R.id.assessment_person, "field 'assessmentPerson'");
    target.mRentCycle = (CommonItemView) finder.castView((View) finder.findRequiredView(source, R.id.rent_cycle, "field 'mRentCycle'"), R.id.rent_cycle, "field 'mRentCycle'");
    target.mRentStatusIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_rent_status, "field 'mRentStatusIv'"), R.id.iv_rent_status, "field 'mRentStatusIv'");
  }

  @Override
  public void unbind(T target) {
    // After nulling, the holder's fields are unusable until it is bound again.
    target.mRentSn = null;
    target.mAssessmentMethod = null;
    target.assessmentPerson = null;
    target.mRentCycle = null;
    target.mRentStatusIv = null;
  }
}
