/*
 * Attaches seven FrameLayout views of a MoreBoxEncyclopediaActivity layout to the activity's
 * fields. bind finds each view by resource id in the source, casts it, and assigns it to the
 * target in a fixed order. unbind sets the same seven fields to null, so they only hold views
 * between a bind and the next unbind.
 */
package com.torderel.marketbox;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

public class MoreBoxEncyclopediaActivity$$ViewBinder<T extends MoreBoxEncyclopediaActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // If this id is absent or the view has the wrong type, binding stops with an error that names
    // mBoxQualifyfl. Later fields then stay unset.
    view = finder.findRequiredView(source, R.id.fl_box_qualify, "field 'mBoxQualifyfl'");
    target.mBoxQualifyfl = finder.castView(view, R.id.fl_box_qualify, "field 'mBoxQualifyfl'");
    view = finder.findRequiredView(source, R.id.fl_product_show, "field 'mProductShowfl'");
    target.mProductShowfl = finder.castView(view, R.id.fl_product_show, "field 'mProductShowfl'");
    view = finder.findRequiredView(source, R.id.fl_product_video, "field 'mProductVideofl'");
    target.mProductVideofl = finder.castView(view, R.id.fl_product_video, "field 'mProductVideofl'");
    view = finder.findRequiredView(source, R.id.fl_tutorial, "field 'mTutorialfl'");
    target.mTutorialfl = finder.castView(view, R.id.fl_tutorial, "field 'mTutorialfl'");
    view = finder.findRequiredView(source, R.id.fl_support_devices, "field 'mSupportDevicesfl'");
    target.mSupportDevicesfl = finder.castView(view, R.id.fl_support_devices, "field 'mSupportDevicesfl'");
    view = finder.findRequiredView(source, R.id.fl_follow_box, "field 'mFollowBoxfl'");
    target.mFollowBoxfl = finder.castView(view, R.id.fl_follow_box, "field 'mFollowBoxfl'");
    view = finder.findRequiredView(source, R.id.fl_flowmeter_card_step, "field 'mFlowmeterCardStep'");
    target.mFlowmeterCardStep = finder.castView(view, R.id.fl_flowmeter_card_step, "field 'mFlowmeterCardStep'");
  }

  @Override
  public void unbind(T target) {
    // Adding a field to bind without clearing it here would keep that view referenced after
    // unbind.
    target.mBoxQualifyfl = null;
    target.mProductShowfl = null;
    target.mProductVideofl = null;
    target.mTutorialfl = null;
    target.mSupportDevicesfl = null;
    target.mFollowBoxfl = null;
    target.mFlowmeterCardStep = null;
  }
}
