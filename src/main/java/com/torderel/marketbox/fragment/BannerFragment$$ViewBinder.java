/*
 * Finds the banner layout and the progress bar in the inflated view by id and stores them in the
 * fragment's fields. findRequiredView fails with an error naming the field if an id is missing.
 * unbind nulls both fields, which BannerRealNameCallback checks before it touches them.
 */
package com.torderel.marketbox.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.torderel.marketbox.R;

public class BannerFragment$$ViewBinder<T extends BannerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bl_banner_bannerlayout, "field 'mBanner'");
    target.mBanner = finder.castView(view, R.id.bl_banner_bannerlayout, "field 'mBanner'");
    view = finder.findRequiredView(source, R.id.pb_banner_progressbar, "field 'mProgressbar'");
    target.mProgressbar = finder.castView(view, R.id.pb_banner_progressbar, "field 'mProgressbar'");
  }

  @Override public void unbind(T target) {
    target.mBanner = null;
    target.mProgressbar = null;
  }
}
