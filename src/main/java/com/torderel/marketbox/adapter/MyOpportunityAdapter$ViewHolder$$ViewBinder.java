/*
 * Fills the five text views of a MyOpportunityAdapter.ViewHolder from a row view through
 * ButterKnife's Finder, and clears them on unbind. Each field is found by resource id, then cast
 * to the field's declared type.
 */
package com.torderel.marketbox.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.torderel.marketbox.R;

public class MyOpportunityAdapter$ViewHolder$$ViewBinder<T extends MyOpportunityAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * findRequiredView fails when the id is absent from source, and the quoted field name labels
   * that failure; castView likewise reports a view of the wrong type.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'mTipTv'");
    target.mTipTv = finder.castView(view, R.id.tv_tip, "field 'mTipTv'");
    view = finder.findRequiredView(source, R.id.tv_merchant_name, "field 'mMerchantNameTv'");
    target.mMerchantNameTv = finder.castView(view, R.id.tv_merchant_name, "field 'mMerchantNameTv'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'mShopNameTv'");
    target.mShopNameTv = finder.castView(view, R.id.tv_shop_name, "field 'mShopNameTv'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTimeTv'");
    target.mTimeTv = finder.castView(view, R.id.tv_time, "field 'mTimeTv'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mStatusTv'");
    target.mStatusTv = finder.castView(view, R.id.tv_status, "field 'mStatusTv'");
  }

  /**
   * Drops every reference set in bind so the holder stops holding the row's views.
   */
  @Override public void unbind(T target) {
    target.mTipTv = null;
    target.mMerchantNameTv = null;
    target.mShopNameTv = null;
    target.mTimeTv = null;
    target.mStatusTv = null;
  }
}
