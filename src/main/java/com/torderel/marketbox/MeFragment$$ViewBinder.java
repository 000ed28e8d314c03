/*
 * Attaches eight views from a MeFragment layout to the fragment's fields, and later detaches them.
 * bind looks up each view by resource id in the source, casts it to the field's type, and stores
 * it on the target. unbind sets the same fields back to null, so bind must run before the fragment
 * reads them.
 */
package com.torderel.marketbox;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // One scratch variable serves every lookup, so each find is cast and stored before the next
    // find replaces it.
    View view;
    // findRequiredView fails instead of returning null when the id is missing, and the quoted text
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.fl_my_account_info, "field 'mFlMyAccountInfo'");
    target.mFlMyAccountInfo = finder.castView(view, R.id.fl_my_account_info, "field 'mFlMyAccountInfo'");
    view = finder.findRequiredView(source, R.id.bt_logout, "field 'mLogoutTv'");
    target.mLogoutTv = finder.castView(view, R.id.bt_logout, "field 'mLogoutTv'");
    view = finder.findRequiredView(source, R.id.tv_invite_code, "field 'mInviteCodeTv'");
    target.mInviteCodeTv = finder.castView(view, R.id.tv_invite_code, "field 'mInviteCodeTv'");
    view = finder.findRequiredView(source, R.id.tv_real_name, "field 'mRealNameTv'");
    target.mRealNameTv = finder.castView(view, R.id.tv_real_name, "field 'mRealNameTv'");
    view = finder.findRequiredView(source, R.id.rl_root_user_info, "field 'mRootUserInfoRl'");
    target.mRootUserInfoRl = finder.castView(view, R.id.rl_root_user_info, "field 'mRootUserInfoRl'");
    view = finder.findRequiredView(source, R.id.fl_torderel_encyclopedia, "field 'mEncyclopaediaFl'");
    target.mEncyclopaediaFl = finder.castView(view, R.id.fl_torderel_encyclopedia, "field 'mEncyclopaediaFl'");
    view = finder.findRequiredView(source, R.id.fl_service_phone, "field 'mContactFl'");
    target.mContactFl = finder.castView(view, R.id.fl_service_phone, "field 'mContactFl'");
    view = finder.findRequiredView(source, R.id.fl_about, "field 'mAboutFl'");
    target.mAboutFl = finder.castView(view, R.id.fl_about, "field 'mAboutFl'");
  }

  @Override
  public void unbind(T target) {
    // Every field that bind sets is cleared here, so the target no longer holds the views it was
    // given.
    target.mFlMyAccountInfo = null;
    target.mLogoutTv = null;
    target.mInviteCodeTv = null;
    target.mRealNameTv = null;
    target.mRootUserInfoRl = null;
    target.mEncyclopaediaFl = null;
    target.mContactFl = null;
    target.mAboutFl = null;
  }
}
