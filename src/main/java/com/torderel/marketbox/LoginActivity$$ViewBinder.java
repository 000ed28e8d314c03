/*
 * Implements ButterKnife's view binding for a login screen. bind looks up ten required views by
 * resource id in the source and casts each into the matching field of the target. unbind sets
 * those same ten fields back to null. bind has to run before the activity reads these fields, and
 * after unbind they no longer refer to the views.
 */
package com.torderel.marketbox;

import android.view.View;

/**
 * The type bound lets bind and unbind assign the activity's view fields directly, so those fields
 * cannot be private.
 */
public class LoginActivity$$ViewBinder<T extends com.torderel.marketbox.LoginActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each value is cast and stored before the next
        // lookup overwrites it.
        View view;
        // The quoted description names the target field, so a failed lookup can report which field
        // had no matching view.
        view = finder.findRequiredView(source, R.id.et_login_account, "field 'mLoginAccountEt'");
        // castView converts the found View to the field's declared type, so a layout widget of
        // another type makes binding fail here.
        target.mLoginAccountEt = finder.castView(view, R.id.et_login_account, "field 'mLoginAccountEt'");
        view = finder.findRequiredView(source, R.id.et_login_pwd, "field 'mLoginPwdEt'");
        target.mLoginPwdEt = finder.castView(view, R.id.et_login_pwd, "field 'mLoginPwdEt'");
        view = finder.findRequiredView(source, R.id.cb_login_remember_me, "field 'mLoginRememberMeCb'");
        target.mLoginRememberMeCb = finder.castView(view, R.id.cb_login_remember_me, "field 'mLoginRememberMeCb'");
        view = finder.findRequiredView(source, R.id.tv_find_password, "field 'mFindPwdTv'");
        target.mFindPwdTv = finder.castView(view, R.id.tv_find_password, "field 'mFindPwdTv'");
        view = finder.findRequiredView(source, R.id.btn_login, "field 'mLoginBtn'");
        target.mLoginBtn = finder.castView(view, R.id.btn_login, "field 'mLoginBtn'");
        view = finder.findRequiredView(source, R.id.btn_register, "field 'mRegisterBtn'");
        target.mRegisterBtn = finder.castView(view, R.id.btn_register, "field 'mRegisterBtn'");
        view = finder.findRequiredView(source, R.id.iv_switch_system_type_close, "field 'mSwitchSystemTypeCloseIv'");
        target.mSwitchSystemTypeCloseIv = finder.castView(view, R.id.iv_switch_system_type_close, "field 'mSwitchSystemTypeCloseIv'");
        view = finder.findRequiredView(source, R.id.btn_open_system_1_0, "field 'mOpenSystem1_0Btn'");
        target.mOpenSystem1_0Btn = finder.castView(view, R.id.btn_open_system_1_0, "field 'mOpenSystem1_0Btn'");
        view = finder.findRequiredView(source, R.id.btn_open_system_2_0, "field 'mOpenSystem2_0Btn'");
        target.mOpenSystem2_0Btn = finder.castView(view, R.id.btn_open_system_2_0, "field 'mOpenSystem2_0Btn'");
        view = finder.findRequiredView(source, R.id.rl_switch_system_type, "field 'mSwitchSystemTypeRl'");
        target.mSwitchSystemTypeRl = finder.castView(view, R.id.rl_switch_system_type, "field 'mSwitchSystemTypeRl'");
    }

    @Override
    public void unbind(T target) {
        // These ten assignments must list the same fields bind sets, so any field added to bind
        // needs a matching line here.
        target.mLoginAccountEt = null;
        target.mLoginPwdEt = null;
        target.mLoginRememberMeCb = null;
        target.mFindPwdTv = null;
        target.mLoginBtn = null;
        target.mRegisterBtn = null;
        target.mSwitchSystemTypeCloseIv = null;
        target.mOpenSystem1_0Btn = null;
        target.mOpenSystem2_0Btn = null;
        target.mSwitchSystemTypeRl = null;
    }
}
