/*
 * Butter Knife binder that sets TagFragment's view pager and tab bar fields from the inflated
 * views on bind and sets both to null on unbind.
 */
package com.torderel.marketbox.base;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.torderel.marketbox.R;

// Generated code from Butter Knife. Do not modify!
public class TagFragment$$ViewBinder<T extends com.torderel.marketbox.base.TagFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time when either id is missing from the layout.
    view = finder.findRequiredView(source, R.id.vp_container, "field 'mVpContainer'");
    target.mVpContainer = finder.castView(view, R.id.vp_container, "field 'mVpContainer'");
    view = finder.findRequiredView(source, R.id.ll_tab_bar, "field 'mLlTabBar'");
    target.mLlTabBar = finder.castView(view, R.id.ll_tab_bar, "field 'mLlTabBar'");
  }

  @Override public void unbind(T target) {
    target.mVpContainer = null;
    target.mLlTabBar = null;
  }
}
