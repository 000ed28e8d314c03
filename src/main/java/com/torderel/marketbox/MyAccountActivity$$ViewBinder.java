/*
 * Finds five views of the account screen by resource id in the given source and stores them in
 * fields of the target activity, and unbind later clears those same fields. bind has to run after
 * the layout holding these ids exists in the source, and the fields are only usable between bind
 * and unbind.
 */
package com.torderel.marketbox;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class MyAccountActivity$$ViewBinder<T extends MyAccountActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id goes through a lookup and then a cast. findRequiredView fails with a message naming
   * the quoted field if the id is not found in the source. castView fails if the view does not
   * match the field's declared type.
   */
  @Override 
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_account_balance, "field 'mAccountBalanceFl'");
    target.mAccountBalanceFl = finder.castView(view, R.id.fl_account_balance, "field 'mAccountBalanceFl'");
    view = finder.findRequiredView(source, R.id.fl_my_order, "field 'mMyOrderFl'");
    target.mMyOrderFl = finder.castView(view, R.id.fl_my_order, "field 'mMyOrderFl'");
    view = finder.findRequiredView(source, R.id.fl_my_rent_pos, "field 'mMyRentPosFl'");
    target.mMyRentPosFl = finder.castView(view, R.id.fl_my_rent_pos, "field 'mMyRentPosFl'");
    view = finder.findRequiredView(source, R.id.fl_my_circulation, "field 'mMyCirculation'");
    target.mMyCirculation = finder.castView(view, R.id.fl_my_circulation, "field 'mMyCirculation'");
    view = finder.findRequiredView(source, R.id.tv_my_account_status, "field 'mMyAccountStatusTv'");
    target.mMyAccountStatusTv = finder.castView(view, R.id.tv_my_account_status, "field 'mMyAccountStatusTv'");
  }

  /**
   * Nulling all five fields drops the activity's references to the view tree, so any use before
   * the next bind meets null.
   */
  @Override public void unbind(T target) {
    target.mAccountBalanceFl = null;
    target.mMyOrderFl = null;
    target.mMyRentPosFl = null;
    target.mMyCirculation = null;
    target.mMyAccountStatusTv = null;
  }
}
