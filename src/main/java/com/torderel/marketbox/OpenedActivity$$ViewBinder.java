/*
 * Fills three view fields of an OpenedActivity target by resource id from a Butter Knife finder,
 * and clears the same three fields on unbind. bind must run before the activity uses these fields.
 */
package com.torderel.marketbox;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

public class OpenedActivity$$ViewBinder<T extends OpenedActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted field name goes
    // into that failure message.
    view = finder.findRequiredView(source, R.id.btn_fast_register, "field 'mFastRegisterBtn'");
    // castView converts the found View to the field's declared type, which here is Button or
    // RelativeLayout.
    target.mFastRegisterBtn = finder.castView(view, R.id.btn_fast_register, "field 'mFastRegisterBtn'");
    view = finder.findRequiredView(source, R.id.rl_not_commit, "field 'mNotCommitRl'");
    target.mNotCommitRl = finder.castView(view, R.id.rl_not_commit, "field 'mNotCommitRl'");
    view = finder.findRequiredView(source, R.id.rl_my_merchant, "field 'mMyMerchantRl'");
    target.mMyMerchantRl = finder.castView(view, R.id.rl_my_merchant, "field 'mMyMerchantRl'");
  }

  /**
   * Setting the fields to null drops the target's references to the views, which then read as
   * null.
   */
  @Override public void unbind(T target) {
    target.mFastRegisterBtn = null;
    target.mNotCommitRl = null;
    target.mMyMerchantRl = null;
  }
}
