/*
 * Binds InnerBrowserActivity's four @Bind fields to their views and clears them again. bind looks
 * up each id with findRequiredView, which fails with the quoted field description if the view is
 * missing, then casts the view to the field's type. unbind nulls the same fields so the activity
 * no longer holds the views.
 */
package com.torderel.marketbox.inner.browser;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.torderel.marketbox.R;
import com.torderel.marketbox.ui.AdvancedWebView;

public class InnerBrowserActivity$$ViewBinder<T extends InnerBrowserActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.web_view, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.web_view, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.rl_root_container, "field 'mRlRootContainer'");
    target.mRlRootContainer = finder.castView(view, R.id.rl_root_container, "field 'mRlRootContainer'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  /**
   * After this runs, all four fields are null, so any later access has to check for null first.
   */
  @Override public void unbind(T target) {
    target.mWebView = null;
    target.mProgressBar = null;
    target.mRlRootContainer = null;
    target.mToolbar = null;
  }
}
